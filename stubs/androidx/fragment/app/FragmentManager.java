/**
 * Stand-in for AndroidX fragment: keeps the fragments of an activity (or of a parent fragment),
 * puts their views into their container views and moves each one through its lifecycle as far
 * as its host has got.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<Fragment> active = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FragmentFactory fragmentFactory = new FragmentFactory();
    private int state = INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent, int state) {
        this.activity = activity;
        this.parent = parent;
        this.state = state;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        for (Fragment f : active) {
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        for (Fragment f : active) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    public boolean executePendingTransactions() {
        boolean ran = false;
        while (true) {
            FragmentTransaction next;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return ran;
                }
                next = pending.remove(0);
            }
            execute(next);
            ran = true;
        }
    }

    void enqueue(FragmentTransaction transaction) {
        synchronized (pending) {
            pending.add(transaction);
            if (pending.size() > 1) {
                return;
            }
        }
        handler.post(this::executePendingTransactions);
    }

    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f, op.containerId, op.container, op.tag);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            removeFragment(old);
                        }
                    }
                    if (!f.mAdded) {
                        addFragment(f, op.containerId, null, op.tag);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    if (!f.mHidden) {
                        f.mHidden = true;
                        if (f.mView != null) {
                            f.mView.setVisibility(View.GONE);
                        }
                        f.onHiddenChanged(true);
                    }
                    break;
                case FragmentTransaction.OP_SHOW:
                    if (f.mHidden) {
                        f.mHidden = false;
                        if (f.mView != null) {
                            f.mView.setVisibility(View.VISIBLE);
                        }
                        f.onHiddenChanged(false);
                    }
                    break;
                case FragmentTransaction.OP_DETACH:
                    if (!f.mDetached) {
                        f.mDetached = true;
                        added.remove(f);
                        f.mAdded = false;
                        moveToState(f, Math.min(state, CREATED));
                    }
                    break;
                case FragmentTransaction.OP_ATTACH:
                    if (f.mDetached) {
                        f.mDetached = false;
                        if (!added.contains(f)) {
                            added.add(f);
                        }
                        f.mAdded = true;
                        moveToState(f, state);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addFragment(Fragment f, int containerId, ViewGroup container, String tag) {
        if (f.mAdded) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (tag != null) {
            f.mTag = tag;
        }
        if (containerId != 0) {
            f.mContainerId = containerId;
            f.mFragmentId = containerId;
        }
        f.mContainerView = container;
        f.mFragmentManager = this;
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
        added.add(f);
        if (!active.contains(f)) {
            active.add(f);
        }
        moveToState(f, state);
    }

    private void removeFragment(Fragment f) {
        added.remove(f);
        active.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        moveToState(f, INITIALIZING);
    }

    /** Adds a fragment named by a fragment tag of a layout being inflated and returns its view. */
    View addFromLayout(Fragment f, int id, int containerId, String tag, ViewGroup parentView) {
        f.mFromLayout = true;
        f.mFragmentId = id != View.NO_ID ? id : containerId;
        f.mContainerId = containerId;
        f.mTag = tag;
        f.mFragmentManager = this;
        f.mAdded = true;
        added.add(f);
        active.add(f);
        f.performAttach(this);
        f.performCreate();
        f.performCreateView(parentView);
        if (state > CREATED) {
            moveToState(f, state);
        }
        return f.mView;
    }

    /** Moves every fragment to the host's new state. */
    void dispatchState(int newState) {
        state = newState;
        executePendingTransactions();
        List<Fragment> fragments = new ArrayList<>(active);
        if (newState == INITIALIZING) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                moveToState(fragments.get(i), newState);
            }
        } else {
            for (Fragment f : fragments) {
                moveToState(f, newState);
            }
        }
    }

    int getState() {
        return state;
    }

    FragmentActivity getHostActivity() {
        return parent != null ? parent.mActivity : activity;
    }

    Fragment getParent() {
        return parent;
    }

    private void moveToState(Fragment f, int newState) {
        if (f.mDetached && newState > CREATED) {
            newState = CREATED;
        }
        while (f.mState < newState) {
            switch (f.mState) {
                case INITIALIZING:
                    f.performAttach(this);
                    f.performCreate();
                    break;
                case CREATED:
                    if (!(f.mFromLayout && f.mView != null)) {
                        f.performCreateView(findContainer(f));
                    }
                    f.performActivityCreated();
                    break;
                case ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case RESUMED:
                    f.performPause();
                    break;
                case STARTED:
                    f.performStop();
                    break;
                case ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    f.performDetach();
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerView != null) {
            return f.mContainerView;
        }
        if (f.mContainerId == 0) {
            return null;
        }
        View view = null;
        if (parent != null) {
            if (parent.mView != null) {
                view = parent.mView.findViewById(f.mContainerId);
            }
        } else if (activity != null) {
            view = activity.findViewById(f.mContainerId);
        }
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(f.mContainerId) + " for fragment " + f);
        }
        return (ViewGroup) view;
    }
}
