package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: the answer a native module method gives back to its
 * JavaScript caller, either a value or a failure.
 */
public interface Promise {

    void resolve(Object value);

    void reject(String message);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
