/*
 * A LinearLayoutCompat subclass with no added behavior: each of its three constructors passes its
 * arguments to the matching superclass constructor, so it lays out children as LinearLayoutCompat
 * does.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

public class MyLinearLayoutCompat extends LinearLayoutCompat {

    public MyLinearLayoutCompat(@NonNull Context context) {
        super(context);
    }

    public MyLinearLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
