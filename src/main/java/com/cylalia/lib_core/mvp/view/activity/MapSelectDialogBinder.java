/*
 * Binds the map-choice dialog after its layout is inflated: the list shows the labels held by the
 * adapter, whose own listener handles row taps, while a tap on tv_pos or on the rl_bg background
 * dismisses the dialog. The activity is used only for its context.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GPSMapSelectAdapter;
import com.cylalia.lib_core.widgets.CustomViewDialog;

class MapSelectDialogBinder implements CustomViewDialog.OnViewListener {
    final GPSMainActivity activity;
    final GPSMapSelectAdapter adapter;
    final CustomViewDialog dialog;

    MapSelectDialogBinder(GPSMainActivity activity, GPSMapSelectAdapter adapter, CustomViewDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onView(View view) {
        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        TextView tv_pos = view.findViewById(R.id.tv_pos);
        rv_list.setLayoutManager(new LinearLayoutManager(activity.context));
        rv_list.setAdapter(adapter);
        // Both taps only dismiss; choosing a map goes through the adapter listener set in
        // GPSMainActivity.onNavigationClick.
        tv_pos.setOnClickListener(v -> {
            dialog.dismiss();
        });
        rl_bg.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
