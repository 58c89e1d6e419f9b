/*
 * Declares a runtime-retained annotation with two int constants, VIDEO = 1 and AUDIO = 2, which
 * are also exposed as static fields of the nested singleton Companion, marked @CompanionField.
 */
package com.coder.ffmpeg.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.CompanionField;

@Retention(RetentionPolicy.RUNTIME)
public @interface CodecProperty {

    @CompanionField
    Companion companion = Companion.$$INSTANCE;

    final static class Companion {

        static final Companion $$INSTANCE = new Companion();

        public static final int VIDEO = 1;

        public static final int AUDIO = 2;

        private Companion() {
        }
    }

    int VIDEO = 1;

    int AUDIO = 2;
}
