package inject;

/**
 * Hands out an instance when asked, so a factory gets its dependencies only when it builds.
 */
public interface InstanceProvider<T> {

    T get();
}
