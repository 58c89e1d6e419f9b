/** Stand-in for AndroidX core: marks a view that takes part in nested scrolling (the framework's own). */
package androidx.core.view;

public interface NestedScrollingChild3 {
}
