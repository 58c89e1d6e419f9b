/*
 * Shows a single wheel picker of sport goal values and forwards each pick to the hosting activity.
 * newInstance stores sportType and goalType as arguments. initData reads them, fills the value
 * list for that goal type, selects its middle entry and sizes the wheel to the screen. The
 * activity, cast to OnValueChangeListener on attach, receives goalType with the chosen string on
 * each selection and again whenever the page becomes visible.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.CustomerNumberPicker;

import java.util.ArrayList;
import java.util.List;

import app.mvp.AppStorePresenter;

public class SetSportGoalFragment extends BaseFragment {

    private CustomerNumberPicker wheelView;

    private int sportType;
    private int goalType;

    /**
     * Display strings for the wheel, filled once by one of the fill methods, and selectedIndex
     * points into this list.
     */
    private List<String> values = new ArrayList<>();
    private int selectedIndex = 0;

    private OnValueChangeListener listener;

    private void fillStepValues() {
        // Builds 30 step counts from 50 to 1500 in steps of 50, and the middle index 15 selects
        // 800.
        int num = 50;
        for (int i = 0; i < 30; i++) {
            int item = 50 + i * num;
            values.add(item + "");
        }
        selectedIndex = values.size() / 2;
    }

    /**
     * 填充运动距离
     */
    private void fillDistanceValues() {
        // Adds 0.50 and then 1.00 to 19.00, followed by four fixed longer distances, for 24
        // entries in all, so size / 2 = 12 selects 12.00.
        for (int i = 0; i < 20; i++) {
            if (i == 0) {
                values.add("0.50");
            } else {
                values.add(i + ".00");
            }
        }
        values.add("21.0975");
        values.add("42.195");
        values.add("100.00");
        values.add("168.00");
        selectedIndex = values.size() / 2;
    }

    private void fillCalorieValues() {
        int num = 300;
        // Builds 30 calorie values from 300 to 9000 in steps of 300, with text from
        // DateUtils.formatValue, and index 15 holds the value 4800.
        for (int i = 0; i < 30; i++) {
            values.add(DateUtils.formatValue(300 + i * num));
        }
        selectedIndex = values.size() / 2;
    }

    private void onValueSelected(String value) {
        // Finds the index by string match, which picks the right entry because each fill method
        // adds distinct strings.
        selectedIndex = values.indexOf(value);
        if (listener != null) {
            listener.onChangeValue(goalType, value);
        }
    }

    @Override
    protected AppStorePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_sport_goal;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        wheelView = rootView.findViewById(R.id.set_sport_goal_wheelView);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();

        // Without arguments both fields stay 0 and no list is filled, while with arguments a
        // missing key falls back to 2 or 1001.
        if (arguments != null) {
            sportType = arguments.getInt("sportType", 2);
            goalType = arguments.getInt("goalType", 1001);
        }

        String name = getClass().getSimpleName();
        Logger.logTagged(name, "sportType = " + sportType + " ; goalType = " + goalType);

        switch (goalType) {
            case 1001:
                //填充距离
                fillDistanceValues();
                break;
            case 1002:
                fillCalorieValues();
                break;
            case 1003:
                fillStepValues();
                break;
        }
        wheelView.setData(values);
        wheelView.setSelected(selectedIndex);
        wheelView.setOnSelectListener(this::onValueSelected);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = wheelView.getLayoutParams();
        // Height is the screen minus the status bar and three 50dp rows, and width is 80% of the
        // screen, so 1080px gives 864px.
        layoutParams.height = ScreenUtils.getScreenHeight(context) - statusBarHeight - ScreenUtils.dp2px(context, 50.0F) * 3;
        layoutParams.width = (ScreenUtils.getScreenWidth(context) * 8 / 10);
        wheelView.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnValueChangeListener, or this cast throws
        // ClassCastException.
        listener = (OnValueChangeListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selections made after detaching are not sent to the old activity.
        listener = null;
    }

    public static SetSportGoalFragment newInstance(int sportType, int goalType) {
        SetSportGoalFragment fragment = new SetSportGoalFragment();
        Bundle args = new Bundle();
        args.putInt("sportType", sportType);
        args.putInt("goalType", goalType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the current value when the page becomes visible, so the host also gets the
        // default middle value if the user never scrolls.
        if (isVisibleToUser && listener != null) {
            listener.onChangeValue(goalType, values.get(selectedIndex));
        }
    }

    public interface OnValueChangeListener {
        void onChangeValue(int type, String value);
    }

}
