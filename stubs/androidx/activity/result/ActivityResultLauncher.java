/** Stand-in for AndroidX activity: starts the activity of a registered contract with an input. */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
