package com.yd.saas.common.util;

import java.lang.reflect.Method;

/** Stand-in for the YD ad SaaS: calls a method by name, when the object has one. */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** Calls the first public method of that name taking that many arguments; null when there is none. */
    public static Object callMethodByName(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
