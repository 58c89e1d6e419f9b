package com.cylalia.lib_core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** Resources: every id lib_core's R names is the one aapt gives it in the app's generated R. */
public class RTest {

    @Test
    public void libCoreIdsAreTheGeneratedOnes() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            Class<?> generated = Class.forName(com.lanremex.WearPro.R.class.getName() + "$" + type.getSimpleName());
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                Object want = generated.getField(field.getName()).get(null);
                if (want instanceof int[]) {
                    assertArrayEquals(name, (int[]) want, (int[]) field.get(null));
                } else {
                    assertEquals(name, want, field.get(null));
                }
            }
        }
    }
}
