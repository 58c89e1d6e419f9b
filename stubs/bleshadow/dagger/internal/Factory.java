package bleshadow.dagger.internal;

/**
 * Stand-in for RxAndroidBle 2's shaded Dagger: a factory that provides one kind of object.
 */
public interface Factory<T> {

    T get();
}
