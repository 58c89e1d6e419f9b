package com.qumeng.advlib.core;

import android.content.Context;

/** Stand-in for the Qumeng ad SDK: start-up settings. */
public final class QMConfig {

    private final QMCustomControl customControl;

    private QMConfig(QMCustomControl customControl) {
        this.customControl = customControl;
    }

    /** Builds the start-up settings. */
    public static final class Builder {

        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl control) {
            this.customControl = control;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(customControl);
        }
    }
}
