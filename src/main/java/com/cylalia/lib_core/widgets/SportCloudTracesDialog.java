/*
 * Full-screen dialog listing sport categories from SportTypeManager in a RecyclerView. The confirm
 * text reports the adapter's chosen type to the listener and leaves the dialog open, while the
 * back and cancel views dismiss it. build() also styles the status bar through ImmersionBar
 * according to AppConfig2.connected and pads the bottom for the system bars. The context is cast
 * to Activity there, so it must be one.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportCloudTracesOtherTypeAdapter;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.AppConfig2;

import java.util.List;

public class SportCloudTracesDialog implements  View.OnClickListener{

    private Dialog dialog;
    private Context context;
    private Display display;
    private RecyclerView recyclerView;
    private SportCloudTracesListener listener;
    /**
     * Created with the object rather than in build(), so setSelectedType() and the confirm handler
     * always have an adapter to use.
     */
    private SportCloudTracesOtherTypeAdapter adapter = new SportCloudTracesOtherTypeAdapter();
    private ConstraintLayout rootLayout;
    private AppCompatImageView bgImage;


    public SportCloudTracesDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Lays content out behind the status and navigation bars, hides the navigation bar with sticky
     * immersive mode and requests dark status-bar icons; it needs the dialog's window to exist, so
     * it runs after setContentView.
     */
    private void setFullScreen(Dialog dialog){
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public SportCloudTracesDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sport_cloud_traces_other_type_dialog, null);
        rootLayout = view.findViewById(R.id.rl_bg);
        bgImage = view.findViewById(R.id.iv_bg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        setFullScreen(dialog);
        dialog.setCancelable(true);

        // Marks the status bar translucent, then replaces the window attributes with a fresh
        // LayoutParams carrying the system-bar-background flag.
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.setAttributes(layoutParams);
        Window dialogWindow = dialog.getWindow();
        // The enter and exit animation is set by changing the attributes object in place, after
        // the replacement above, so the replacement does not erase it.
        dialogWindow.getAttributes().windowAnimations = R.style.Dialog_Anim;

        view.findViewById(R.id.iv_back3).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_opt).setOnClickListener(this);


        recyclerView = view.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Clears the manager's categories before reading them and passing the list to the adapter.
        SportTypeManager.getInstance().clearCategories();
        List list = SportTypeManager.getInstance().getCategories();
        adapter.setData(list);

        // This local variable shadows the field but refers to the same view id.
        View rootLayout = view.findViewById(R.id.rl_bg);
        // The two branches differ only in the root background color and in the boolean passed to
        // statusBarDarkFont.
        if(AppConfig2.connected) {
            view.findViewById(R.id.rl_bg).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
            ImmersionBar.with((Activity) context, dialog)
                    .statusBarDarkFont(false)
                    .t0()
                    .s0()
                    .r(true)
                    .init();
        } else {
            ImmersionBar.with((Activity) context, dialog)
                    .statusBarDarkFont(true)
                    .t0()
                    .s0()
                    .r(true)
                    .init();
        }
        // Pads the bottom by the system window inset so the list stays clear of the navigation
        // bar; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            v.setPadding(0 , 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });

        return this;
    }

    /**
     * These null checks make dismiss(), isShowing() and show() do nothing, or return false, before
     * build() has run.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public SportCloudTracesDialog setSureListener(final SportCloudTracesListener childSelectListener) {
        this.listener = childSelectListener;
        return this;
    }

    /**
     * Passes the type straight to the adapter, which exists from construction, so this may be
     * called before build().
     */
    public void setSelectedType(int type) {
        adapter.setSelectedType(type);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface SportCloudTracesListener {
        void onSure(int type);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and cancel close the dialog. Confirm sends the adapter's current type to the
        // listener and leaves the dialog open; with no listener it does nothing.
        if (v.getId() == R.id.iv_back3 || v.getId() == R.id.tv_cancel){
            dismiss();
        } else if (v.getId() == R.id.tv_opt){
            if (listener != null){
                if (adapter != null){
                    int type = adapter.getType();
                    listener.onSure(type);
                }
            }
        }
    }
}
