package com.yd.saas.common.util.feature;

import java.util.function.Function;

/** Stand-in for the YD ad SaaS: a value that may be absent. */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? (Optional<T>) EMPTY : new Optional<>(value);
    }

    public <R> Optional<R> map(Function<? super T, ? extends R> mapper) {
        return value == null ? ofNullable(null) : ofNullable(mapper.apply(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
