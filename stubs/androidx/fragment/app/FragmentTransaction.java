/** Stand-in for AndroidX fragment: a list of fragment operations its FragmentManager runs together. */
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    /** One operation on one fragment. */
    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final ViewGroup container;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, ViewGroup container, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.container = container;
            this.tag = tag;
        }
    }

    private final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        ops.add(new Op(OP_ADD, fragment, 0, null, tag));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Op(OP_ADD, fragment, containerViewId, null, null));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(OP_ADD, fragment, containerViewId, null, tag));
        return this;
    }

    /** Adds the fragment with its view straight into the given container (for the pager adapters). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        ops.add(new Op(OP_ADD, fragment, container.getId(), container, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(OP_REPLACE, fragment, containerViewId, null, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ops.add(new Op(OP_DETACH, fragment, 0, null, null));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ops.add(new Op(OP_ATTACH, fragment, 0, null, null));
        return this;
    }

    /** Runs the operations on the main thread after the current message, as the real one does. */
    public int commit() {
        markCommitted();
        manager.enqueue(this);
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    /** Runs the operations at once. */
    public void commitNow() {
        markCommitted();
        manager.execute(this);
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }
}
