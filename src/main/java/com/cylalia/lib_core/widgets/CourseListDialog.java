/*
 * Shows a list of courses in a RecyclerView dialog that spans the full display width, with one
 * entry marked by an index. build() must be called before any other method, because it creates the
 * adapter and the Dialog that those methods use. Item clicks go from CourseListAdapter to whatever
 * listener is stored when the click happens. A tap on the root layout dismisses the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.CourseListAdapter;

import java.util.List;

public class CourseListDialog {

    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;

    /**
     * Written only by setPosition, which also passes the value to the adapter.
     */
    private int position = 0;

    private Context context;
    private Dialog dialog;
    private Display display;

    public CourseListDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * This is read when a click happens, so setListener works whether it is called before or after
     * build.
     */
    private CourseListAdapter.OnItemClickListener listener;
    private CourseListAdapter adapter;

    public CourseListDialog build(List list, int index) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_list, null);

        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcy_course_list);

        // The list is passed as a raw List together with the starting index that the adapter
        // treats as selected.
        adapter = new CourseListAdapter(context, list, index);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Item clicks are forwarded only and never close the dialog, so the caller must call
        // dismiss itself.
        adapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After this call the root layout is set to the full display width, with its height
        // wrapping the content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 1.0), ViewGroup.LayoutParams.WRAP_CONTENT));

        // A tap on the root layout closes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public CourseListDialog setCancelable(boolean cancel) {
        // Back-key cancelling and outside-touch cancelling are always switched on or off together.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
        // The adapter must already exist, so this requires a prior build.
        adapter.setSelectedIndex(position);
    }

    public CourseListDialog setListener(CourseListAdapter.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
