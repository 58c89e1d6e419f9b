/*
 * Lets the user pick a session length of 1 to 90 minutes on a non-cyclic wheel, then opens
 * BreathPlayActivity with that length. It also passes on the DiscoverBreathInfo it received in its
 * own "data" extra. The back button closes the screen, and no presenter is used.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.widgets.pickerview.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

import adapter.ListWheelAdapter;

public class BreathSetActivity extends BaseActivity {

    private ImageButton backButton;

    private TextView titleView;

    private WheelView optionsWheel;

    private Button nextButton;

    /**
     * Raw list holding Integers, where index i holds i + 1; onClick casts entries back to int.
     */
    List minuteOptions;

    private DiscoverBreathInfo breathInfo;

    private void loadIntentExtras() {

        Intent intent = getIntent();

        if (intent != null) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                // May stay null when no extras arrive; it is then passed on as is to the play
                // screen.
                breathInfo = bundle.getParcelable("data");
            }

        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    public static void startActivity(Context context, DiscoverBreathInfo itemBean) {

        Intent intent = new Intent();
        intent.setClass(context, BreathSetActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", itemBean);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breath_set;
    }

    @Override
    protected void initData2() {

        backButton = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_title);
        optionsWheel = findViewById(R.id.options1);
        nextButton = findViewById(R.id.btn_next);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        loadIntentExtras();

        if(breathInfo != null){
            titleView.setText(breathInfo.getTitle());
        }

        optionsWheel.setDividerColor(getResources().getColor(R.color.cl_adjust_thumb));
        optionsWheel.setTextColorOut(getResources().getColor(R.color.cl_breath_des));
        optionsWheel.setTextColorCenter(getResources().getColor(R.color.cl_breath_des));
        optionsWheel.setCyclic(false);

        minuteOptions = new ArrayList<>();
        // The wheel position maps directly to minutes: position 0 is 1 minute and position 89 is
        // 90.
        for (int i = 1; i <= 90; i++) {
            minuteOptions.add(i);
        }

        ListWheelAdapter adapter = new ListWheelAdapter(minuteOptions);

        optionsWheel.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.btn_next) {

            // Reads the wheel's current position, e.g. position 4 gives 5 minutes.
            int currentItem = optionsWheel.getCurrentItem();

            int minValue = (int) minuteOptions.get(currentItem);

            // This screen stays open underneath, so backing out of the play screen returns here.
            BreathPlayActivity.startActivity(context, minValue, breathInfo);
        }
    }
}
