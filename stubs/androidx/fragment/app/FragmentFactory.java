/** Stand-in for AndroidX fragment: makes a Fragment from its class name with the no-argument constructor. */
package androidx.fragment.app;

public class FragmentFactory {

    public Fragment instantiate(ClassLoader classLoader, String className) {
        try {
            Class<?> cls = Class.forName(className, false, classLoader);
            return (Fragment) cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
