package com.yd.saas.common.util.feature.joor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for the YD ad SaaS: walks an object's fields and methods by reflection. */
public final class Reflect {

    private final Object object;
    private final Class<?> type;

    private Reflect(Object object, Class<?> type) {
        this.object = object;
        this.type = type;
    }

    public static Reflect on(Object object) {
        return new Reflect(object, object == null ? Object.class : object.getClass());
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    public Class<?> type() {
        return type;
    }

    /** The value of the first field (of this class or its superclasses) that the filter accepts. */
    public Reflect findFirstField(Predicate<Field> filter) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (filter.test(f)) {
                    return new Reflect(read(f), f.getType());
                }
            }
        }
        throw new IllegalStateException("no matching field in " + type.getName());
    }

    /** The first field whose value, as a Reflect, the filter accepts. */
    public Reflect findFirstFieldByReflect(Predicate<Reflect> filter) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Reflect value = on(read(f));
                if (filter.test(value)) {
                    return value;
                }
            }
        }
        throw new IllegalStateException("no matching field in " + type.getName());
    }

    /** Calls every method the filter accepts with args, and answers their results. */
    public List<Reflect> filterMethod(Predicate<Method> filter, Object[] args) {
        List<Reflect> results = new ArrayList<>();
        for (Method m : type.getDeclaredMethods()) {
            if (filter.test(m)) {
                try {
                    m.setAccessible(true);
                    results.add(on(m.invoke(object, args)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return results;
    }

    private Object read(Field f) {
        try {
            f.setAccessible(true);
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
