/*
 * Builds and controls a full-screen search dialog that wraps a Dialog instead of extending it.
 * build must run first. Before it, show, dismiss and clear2's text reset do nothing, and isShowing
 * reports false. setAdapter attaches the adapter to the list only if build has already run,
 * because build never attaches it itself. Every edit of the input is passed to
 * SearchCallback.onTextChanged. The confirm button reports the adapter's selected position through
 * onSure, while the back icon only dismisses.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MapOfflineSearchAdapter;
import com.cylalia.lib_core.tool.AppConfig2;

public class MapSearchDialog implements View.OnClickListener {
    private Dialog dialog;
    private Display display;
    private AppCompatImageView bgImage;
    private ConstraintLayout rootLayout;
    private RecyclerView resultList;
    private EditText inputEdit;
    private Context context;
    private MapOfflineSearchAdapter adapter;
    private SearchCallback callback;

    public MapSearchDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Hides the navigation bar, lays content out under the status bar, keeps immersive mode sticky
     * and asks for dark status bar icons. It assumes the dialog has a window.
     */
    private void hideSystemUi(Dialog dialog) {
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public MapSearchDialog build() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.view_map_location_search, null);
        rootLayout = view.findViewById(R.id.rl_bg);
        bgImage = view.findViewById(R.id.iv_bg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        hideSystemUi(dialog);
        dialog.setCancelable(true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A fresh LayoutParams carrying only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is applied, which
        // lets the window draw behind the system bars.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        dialog.getWindow().setAttributes(params);
        // The animation style is set on the attributes object the window returns after
        // setAttributes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Anim;

        view.findViewById(R.id.iv_back3).setOnClickListener(this);
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        resultList = view.findViewById(R.id.listView);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        inputEdit = view.findViewById(R.id.input_edittext);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the full current text on every change, including programmatic ones. For
                // example, clear2's setText("") delivers an empty string.
                if (callback != null) callback.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This is the same rl_bg view already held in rootLayout.
        View constraintLayout = view.findViewById(R.id.rl_bg);
        // When connected is false, the root keeps the background defined in the layout.
        if (AppConfig2.connected) {
            constraintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
            // Casts the constructor's context to Activity, so this dialog must be created with an
            // Activity. Apart from the background colour, the two branches differ only in the flag
            // passed to statusBarDarkFont.
            ImmersionBar.with((Activity) context, dialog).statusBarDarkFont(false).t0()
                    .s0().r(true).init();
        } else {
            ImmersionBar.with((Activity) context, dialog).statusBarDarkFont(true).t0()
                    .s0().r(true).init();
        }

        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, (v, insets) -> {
            // Only the bottom is padded, by the bottom system window inset. For example, a
            // 48-pixel inset gives 48 pixels of bottom padding and zero on the other sides.
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            // Returned unconsumed so child views still receive the insets.
            return insets;
        });
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void clear2() {
        if (adapter != null) {
            // Requires the adapter's list to be mutable. The list is notified in full because
            // every row is removed.
            adapter.getBeans().clear();
            adapter.notifyDataSetChanged();
        }
        if (inputEdit != null) {
            // Also fires the TextWatcher, so the callback receives an empty query.
            inputEdit.setText("");
        }
    }

    // Reports false while the dialog has not been built yet
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * If called before build, the adapter is only stored and is never shown in the list.
     */
    public MapSearchDialog setAdapter(MapOfflineSearchAdapter adapter) {
        this.adapter = adapter;
        if (resultList != null) resultList.setAdapter(adapter);
        return this;
    }

    public MapSearchDialog setCallback(SearchCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back3) {
            dismiss();
        } else if (id == R.id.btn_sure) {
            // Nothing is reported unless both a callback and an adapter are set. The dialog stays
            // open after onSure.
            if (callback != null && adapter != null) {
                callback.onSure(adapter.getSelectedPosition());
            }
        }
    }

    public interface SearchCallback {
        void onTextChanged(String name);

        void onSure(int position);
    }
}
