/*
 * Shows a wheel picker of goal values for one goal type and reports the chosen value to the host
 * activity through GoalSelectListener. newInstance stores the sport and goal types as arguments;
 * loadData reads them, fills goalValues with one of three lists, selects its middle entry and
 * sizes the picker to the screen. The listener is taken from the activity in onAttach, dropped in
 * onDetach, and called on each picker change and whenever the page becomes visible.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseFragment;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.util.LogUtils;
import com.lanremex.WearPro.util.ScreenUtils;
import com.lanremex.WearPro.util.TimeUtils;
import com.lanremex.WearPro.widgets.CustomerNumberPicker;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SetSportGoalFragment extends BaseFragment {

    /**
     * selectedIndex is always a position in goalValues; the picker callback and setUserVisibleHint
     * both rely on that.
     */
    private List<String> goalValues = new ArrayList<>();
    private CustomerNumberPicker goalPicker;
    private int goalType;
    private int sportType;
    private int selectedIndex = 0;
    private GoalSelectListener listener;

    /**
     * Thirty step values from 50 to 1500 in steps of 50; the middle index 15 selects "800".
     */
    private void loadStepGoals() {
        for (int i = 0; i < 30; i++) {
            goalValues.add((i * 50 + 50) + "");
        }
        selectedIndex = goalValues.size() / 2;
    }

    /**
     * "0.50", then "1.00" to "19.00", then four fixed values, 24 entries in all; the middle index
     * 12 selects "12.00".
     */
    private void loadDistanceGoals() {
        for (int i = 0; i < 20; i++) {
            if (i == 0) {
                goalValues.add("0.50");
            } else {
                goalValues.add(i + ".00");
            }
        }
        goalValues.add("21.0975");
        goalValues.add("42.195");
        goalValues.add("100.00");
        goalValues.add("168.00");
        selectedIndex = goalValues.size() / 2;
    }

    /**
     * Thirty durations of 300 + 300·i seconds, from 300 to 9000; the middle index 15 is 4800
     * seconds, shown as TimeUtils formats it.
     */
    private void loadDurationGoals() {
        for (int i = 0; i < 30; i++) {
            int second = 5 * 60 * i + 300;
            goalValues.add(TimeUtils.formatDuration(second));
        }
        selectedIndex = goalValues.size() / 2;
    }

    public static SetSportGoalFragment newInstance(int sportType, int goalType) {
        SetSportGoalFragment fragment = new SetSportGoalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportType", sportType);
        bundle.putInt("goalType", goalType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement GoalSelectListener, otherwise this cast throws
        // ClassCastException.
        listener = (GoalSelectListener) getActivity();
    }

    @Override
    protected BasePresenter createPresenter() {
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
    protected void loadData() {
        // Missing keys default to sportType 2 and goalType 1001; with no bundle both stay 0, no
        // case below matches and the picker gets an empty list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sportType = bundle.getInt("sportType", 2);
            goalType = bundle.getInt("goalType", 1001);
        }

        LogUtils.d(SetSportGoalFragment.class.getSimpleName(), "sportType = " + sportType + " ; goalType = " + goalType);

        switch (goalType) {
            case 1001:
                loadDistanceGoals();
                break;
            case 1002:
                loadDurationGoals();
                break;
            case 1003:
                loadStepGoals();
                break;
        }

        goalPicker.setData(goalValues);
        goalPicker.setSelected(selectedIndex);
        goalPicker.setOnSelectListener(goal -> {
            // Maps the picked string back to its position so a later visibility change reports the
            // same value.
            selectedIndex = goalValues.indexOf(goal);
            if (listener != null) {
                listener.onGoalSelected(goalType, goal);
            }
        });

        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = goalPicker.getLayoutParams();
        // Height is the screen height minus the status bar and three 50dp rows; width is 80% of
        // the screen, e.g. 1080px gives 864px.
        layoutParams.height = ScreenUtils.getScreenHeight(context) - statusBarHeight - 3 * ScreenUtils.dp2px(context, 50.0F);
        layoutParams.width = ScreenUtils.getScreenWidth(context) * 8 / 10;
        goalPicker.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        goalPicker = rootView.findViewById(R.id.set_sport_goal_wheelView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (listener != null) {
                listener.onGoalSelected(goalType, goalValues.get(selectedIndex));
            }
        }
    }

    @Override
    protected void onFragmentHidden() {

    }

    public interface GoalSelectListener {
        void onGoalSelected(int goalType, String goal);
    }
}
