/*
 * Pairs an Android View with an isFull flag so the two can be passed and stored as one value.
 */
package com.cylalia.lib_core.bean.health;

import android.view.View;

public class HealthOrder {
    private boolean isFull;
    private View view;

    public HealthOrder() {
    }

    public View getView() {
        return view;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        // The view part uses the View's own toString, which is long but enough to identify it in
        // logs.
        return "HealthOrder{" +
                "isFull=" + isFull +
                ", view=" + view +
                '}';
    }

    public HealthOrder(boolean isFull, View view) {
        this.isFull = isFull;
        this.view = view;
    }
}
