/*
 * Runs a three-page weight-loss plan wizard inside a NoSwipeViewPager. Page one shows gender,
 * birthday, height and weight loaded from UserOperationManager, page two sets a goal weight on a
 * RulerView, and page three picks a duration in weeks. initData2 inflates the pages and binds
 * their views, and initSavedState attaches them to the adapter and fills them. onClick drives
 * paging, the picker dialogs and the week rows. Height is kept in centimetres and weight and
 * goalWeight in kilograms; the metric preference only chooses which unit the texts, ruler and
 * pickers display. The last step passes weight, goal weight and the chosen weeks as days to
 * WeightPlanResultActivity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WeightPlanAddAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.NoSwipeViewPager;
import com.cylalia.lib_core.widgets.RulerView;

import app.contract.UpdateView;
import app.contract.VersionView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 减脂计划添加页面
 */
public class WeightPlanAddActivity extends BaseActivity<UpdateView> implements VersionView {
    /**
     * Log tag for the goal-weight trace in the ruler listener and for the version failure message.
     */
    private static final String TAG = "WeightPlanAddActivity";

    private ImageView ivBack;
    /**
     * Holds the three inflated pages; pages change through the setCurrentItem calls in onClick.
     */
    private NoSwipeViewPager viewPager;
    private Button nextButton;

    // Page views
    private View weightPage1;
    /**
     * Page one rows: each RelativeLayout opens a picker or dialog, and the matching TextView shows
     * the current value in the active unit system.
     */
    private RelativeLayout genderLayout;
    private TextView genderText;
    private RelativeLayout birthdayLayout;
    private TextView birthdayText;
    private RelativeLayout heightLayout;
    private TextView heightText;
    private RelativeLayout weightLayout;
    private TextView weightText;

    /**
     * Page two: the ruler reading, the reduction from the starting weight, and the unit labels,
     * which are set once in initSavedState.
     */
    private View weightPage2;
    private TextView weightValueText;
    private TextView weightUnitText;
    private TextView reduceWeightText;
    private TextView reduceWeightUnitText;
    /**
     * Ruler values are tenths of the displayed unit, so 705 means 70.5 kg in metric mode.
     */
    private RulerView weightRuler;

    /**
     * Page three: three rows offering baseWeek, baseWeek + 1 and baseWeek + 2 weeks, whatever
     * their 3/4/5 names suggest. The check ImageViews mark the chosen row through setSelected.
     */
    private View weightPage3;
    private RelativeLayout week3Layout;
    private TextView week3Text;
    private ImageView week3Check;
    private RelativeLayout week4Layout;
    private TextView week4Text;
    private ImageView week4Check;
    private RelativeLayout week5Layout;
    private TextView week5Text;
    private ImageView week5Check;

    /**
     * Raw list of the three page views in pager order; index 1 is the goal-weight page that
     * onClick validates.
     */
    private List pages;
    private WeightPlanAddAdapter adapter;

    // State
    private int height;
    /**
     * Current weight in kilograms, even in imperial mode, where picker values are converted with
     * poundsToKilograms. The height field above is kept in whole centimetres.
     */
    private float weight;
    private boolean male;
    private String birthDate;
    /**
     * Target weight in kilograms, set by the ruler. It starts equal to weight and is reset to
     * weight whenever a new weight is picked, so the reduction restarts from zero.
     */
    private float goalWeight;
    /**
     * Weeks handed to the result screen as days. onClick overwrites it with baseWeek before moving
     * to page three.
     */
    private int selectedWeeks = 3;
    /**
     * Smallest duration offered, derived from the weight difference in onClick: 1 for up to 1 kg,
     * rising to 5 for differences above 4 kg.
     */
    private int baseWeek = 1;

    /**
     * Pickers are built lazily on first open and then reused, so their option lists and initial
     * selection reflect the state at that first opening.
     */
    private TimePickerView birthPicker;
    private OptionsPickerView heightPicker;
    private OptionsPickerView weightPicker;

    // Unit settings
    boolean metricUnits = true;
    /**
     * Minimum length in characters for the centred unit label; shorter unit strings are
     * right-padded with spaces up to this length.
     */
    private int unitPadLength = 7;


    /**
     * Launches the wizard with no extras; all starting values come from UserOperationManager in
     * initSavedState.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WeightPlanAddActivity.class);
        context.startActivity(starter);
    }


    /**
     * Binds the activity views and inflates the three page layouts without a parent so the adapter
     * can add them later. initSavedState dereferences these fields, so they must be set first.
     */
    @Override
    protected void initData2() {

        ivBack = findViewById(R.id.iv_back);

        viewPager = findViewById(R.id.vp_weight);

        nextButton = findViewById(R.id.btn_next);

        // With a null root and attachToRoot false, inflate returns the page's own root view, ready
        // to be handed to WeightPlanAddAdapter.
        weightPage1 = LayoutInflater.from(context).inflate(R.layout.view_weight_item1, null, false);
        genderLayout = (RelativeLayout) weightPage1.findViewById(R.id.rl_gender);
        genderText = (TextView) weightPage1.findViewById(R.id.tv_gender);
        birthdayLayout = (RelativeLayout) weightPage1.findViewById(R.id.rl_birthday);
        birthdayText = (TextView) weightPage1.findViewById(R.id.tv_birthday);
        heightLayout = (RelativeLayout) weightPage1.findViewById(R.id.rl_height);
        heightText = (TextView) weightPage1.findViewById(R.id.tv_height);
        weightLayout = (RelativeLayout) weightPage1.findViewById(R.id.rl_weight);
        weightText = (TextView) weightPage1.findViewById(R.id.tv_weight);

        weightPage2 = LayoutInflater.from(context).inflate(R.layout.view_weight_item2, null, false);
        weightValueText = (TextView) weightPage2.findViewById(R.id.tv_weight_value);
        weightUnitText = (TextView) weightPage2.findViewById(R.id.tv_weight_unit);
        reduceWeightText = (TextView) weightPage2.findViewById(R.id.tv_reduce_weight);
        reduceWeightUnitText = (TextView) weightPage2.findViewById(R.id.tv_reduce_weight_unit);
        weightRuler = (RulerView) weightPage2.findViewById(R.id.rv_weight);

        weightPage3 = LayoutInflater.from(context).inflate(R.layout.view_weight_item3, null, false);
        week3Layout = (RelativeLayout) weightPage3.findViewById(R.id.rl_week3);
        week3Text = (TextView) weightPage3.findViewById(R.id.tv_week3);
        week3Check = (ImageView) weightPage3.findViewById(R.id.iv_right3);
        week4Layout = (RelativeLayout) weightPage3.findViewById(R.id.rl_week4);
        week4Text = (TextView) weightPage3.findViewById(R.id.tv_week4);
        week4Check = (ImageView) weightPage3.findViewById(R.id.iv_right4);
        week5Layout = (RelativeLayout) weightPage3.findViewById(R.id.rl_week5);
        week5Text = (TextView) weightPage3.findViewById(R.id.tv_week5);
        week5Check = (ImageView) weightPage3.findViewById(R.id.iv_right5);

        // Marks the first week row as chosen, so one check is visible before page three is ever
        // reached.
        updateWeekSelection(0);

        // Every clickable row routes to this activity's onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        week3Layout.setOnClickListener(this);
        week4Layout.setOnClickListener(this);
        week5Layout.setOnClickListener(this);

    }



    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * The base toolbar is hidden; this layout supplies its own iv_back button.
     */
    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * VersionPresenter is bound to this activity, which also implements VersionView, whose two
     * callbacks appear further down.
     */
    @Override
    protected UpdateView createPresenter() {
        return new VersionPresenter(this);
    }


    /**
     * Dispatches clicks by view id after the base class has handled them. The next button depends
     * on the page: page 0 simply advances, page 1 validates the goal and sets the week range, and
     * page 2 or later opens the result screen and closes this one.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        else if (v.getId() == R.id.btn_next) {
            int currentItem = viewPager.getCurrentItem();

            if (currentItem == 1) {
                // The difference is rounded to one decimal, as the ruler listener does for the
                // displayed reduction, so the range test sees the value the user reads. Outside
                // 0.5 to 5 kg the user stays on page two with a hint.
                float weightDiff = AppUtils.roundToOneDecimal(weight - goalWeight);
                if (weightDiff < 0.5f || weightDiff > 5) {
                    showToast(getString(R.string.app_reduce_weight_hint));
                    return;
                }
                else if (weightDiff <= 1) {
                    baseWeek = 1;
                }
                else if (weightDiff <= 2) {
                    baseWeek = 2;
                }
                else if (weightDiff <= 3) {
                    baseWeek = 3;
                }
                else if (weightDiff <= 4) {
                    baseWeek = 4;
                }
                else {
                    baseWeek = 5;
                }
                // Example: 70.0 kg down to 67.3 kg gives 2.7, which fails the <= 2 test and passes
                // <= 3, so baseWeek is 3. The selection then defaults to that shortest option, and
                // the labels are refreshed before the page changes.
                selectedWeeks = baseWeek;
                updateWeekLabels();
                viewPager.setCurrentItem(currentItem + 1);
            }
            else {
                // Reached on the last page. The duration is sent in days, so choosing the second
                // row with baseWeek 3 passes 4 * 7 = 28. finish() removes the wizard, so going
                // back from the result screen does not return here.
                if (currentItem >= 2) {
                    WeightPlanResultActivity.start(context, weight, goalWeight, selectedWeeks * 7);
                    finish();
                }
                else {
                    // Page 0 has no validation and just moves to the goal-weight page.
                    viewPager.setCurrentItem(currentItem + 1);
                }
            }
        }
        else if (v.getId() == R.id.rl_gender) {
            showGenderDialog();
        }
        else if (v.getId() == R.id.rl_birthday) {
            showBirthPicker();
        }
        else if (v.getId() == R.id.rl_height) {
            // The first picker variant built is cached in heightPicker and reused by later clicks;
            // the weight row below works the same way with weightPicker.
            if (metricUnits) showHeightPicker();
            else showHeightImperialPicker();
        }
        else if (v.getId() == R.id.rl_weight) {
            if (metricUnits) showWeightPicker();
            else showWeightImperialPicker();
        }
        else if (v.getId() == R.id.rl_week3) {
            // Rows store an offset from baseWeek rather than a fixed count, and
            // updateWeekSelection moves the check to the tapped row.
            selectedWeeks = baseWeek;
            updateWeekSelection(0);
        }
        else if (v.getId() == R.id.rl_week4) {
            selectedWeeks = baseWeek + 1;
            updateWeekSelection(1);
        }
        else if (v.getId() == R.id.rl_week5) {
            selectedWeeks = baseWeek + 2;
            updateWeekSelection(2);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_plan;
    }


    /**
     * Builds the pager from the views inflated in initData2, reads the unit preference and fills
     * both editable pages from the stored user profile. It also installs the ruler listener that
     * keeps goalWeight and the reduction text in step with the ruler.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        // Order in this list is the page order, and onClick's index checks (1 for the goal page, 2
        // or more for the last) depend on it.
        pages = new ArrayList();
        pages.add(weightPage1);
        pages.add(weightPage2);
        pages.add(weightPage3);

        adapter = new WeightPlanAddAdapter(context, pages);
        viewPager.setAdapter(adapter);

        // The "metric" preference defaults to true and selects the unit for every text, ruler
        // bound and picker in this screen.
        metricUnits = (Boolean) SPUtils.getUserPreference(context, "metric", true);
        if (metricUnits) {
            weightUnitText.setText(R.string.app_weight_unit);
            reduceWeightUnitText.setText(R.string.app_weight_unit);
        }
        else {
            weightUnitText.setText(R.string.app_weight_unit2);
            reduceWeightUnitText.setText(R.string.app_weight_unit2);
        }

        // A gender value of 1 is shown as male; any other value shows female.
        male = UserOperationManager.get().getGander() == 1;
        height = UserOperationManager.get().getHeight();
        // goalWeight starts equal to weight, so page two opens with zero reduction until the ruler
        // moves.
        goalWeight = weight = UserOperationManager.get().getWeight();
        birthDate = UserOperationManager.get().getBirth();

        genderText.setText(getString(male ? R.string.male : R.string.Female));

        if (metricUnits) {
            heightText.setText(height + getString(R.string.string_sport_stride_unit));
        }
        else {
            // Imperial height is split into whole feet plus the rounded remaining inches. Rounding
            // can reach 12, which is clamped to 11 so the text stays within what the imperial
            // picker's 0 to 11 inch wheel can show.
            int feet = (int) AppUtils.centimetersToFeet(height);
            int inches = Math.round(AppUtils.centimetersToInches(height - AppUtils.feetToCentimeters(feet)));
            if (inches > 11) {
                inches = 11;
            }
            heightText.setText(feet + "'" + inches + "''");
        }


        if (metricUnits) {
            weightText.setText(weight + getString(R.string.app_weight_unit));
        }
        else {
            // Weight is stored in kilograms and only converted for display, rounded to one
            // decimal.
            weightText.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight)) + getString(R.string.app_weight_unit2));
        }

        birthdayText.setText(birthDate);

        if (metricUnits) {
            weightValueText.setText(weight + "");
        }
        else {
            weightValueText.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight)) + "");
        }


        // Ruler bounds are in tenths of the displayed unit: 20.0 to 250.0 kg, or 44.0 to 550.0 lb.
        if (metricUnits) {
            weightRuler.setMinValue(200);
            weightRuler.setMaxValue(2500);
        }
        else {
            weightRuler.setMinValue(440);
            weightRuler.setMaxValue(5500);
        }
        // The initial ruler position is the current weight times ten, so 70.5 kg becomes 705; the
        // int cast drops any further decimals.
        if (metricUnits) {
            weightRuler.setCurrentValue((int)((weight) * 10));
        }
        else {
            // Imperial mode rounds the pound value to one decimal before scaling, so the ruler
            // starts on the same value the weight text shows.
            weightRuler.setCurrentValue((int)(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight)) * 10));
        }

        // Only onChanged does any work; the scroll start and finish callbacks are empty.
        weightRuler.setScrollingListener(new RulerView.RulerScrollListener() {
            @Override
            public void onScrollingStarted(RulerView view) {
            }

            @Override
            public void onChanged(RulerView view, Object oldValue, Object newValue) {
                // newValue is cast to a String of tenths, so "673" becomes 67.3. In imperial mode
                // the pound value is converted back so that goalWeight stays in kilograms.
                if (metricUnits) {
                    goalWeight = Integer.parseInt((String) newValue) / 10f;
                }
                else {
                    goalWeight = AppUtils.roundToOneDecimal(AppUtils.poundsToKilograms(Integer.parseInt((String) newValue) / 10f));
                }

                // The value text shows the ruler reading in the displayed unit, without
                // conversion.
                weightValueText.setText((Integer.parseInt((String) newValue) / 10f) + "");

                // The reduction is computed in kilograms and converted to pounds only for display.
                // It is negative when the ruler is above the current weight, a case that onClick
                // rejects.
                float diff = AppUtils.roundToOneDecimal(weight - goalWeight);
                Logger.logInfo(TAG, "mWeight = " + weight + "goalWeight = " + goalWeight + "diff = " + diff);

                if (metricUnits) {
                    reduceWeightText.setText(diff + "");
                }
                else {
                    reduceWeightText.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(diff)) + "");
                }
            }

            @Override
            public void onScrollingFinished(RulerView view) {
            }
        });

    }


    /**
     * The version check result is only logged on failure; the success callback ignores its
     * payload.
     */
    @Override
    public void onResponseVersionFail() {
        Logger.logTagged(TAG, "checkUpdate fail");
    }

    @Override
    public void onResponseVersionSuccess(ServerAppVersionBean serverAppVersionBean) {

    }


    /**
     * Runs the base setup, then replaces the inherited immersionBar with a new instance. Its
     * navigation bar colour and icon tint follow AppConfig2.darkMode: light icons when it is set,
     * dark icons otherwise.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        immersionBar = bar;
        if (AppConfig2.darkMode) {
            bar.navigationBarColor(R.color.color_toolbar_bg).navigationBarDarkIcon(false);
        } else {
            bar.navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }


    /**
     * Builds the birthday picker on first use and shows it. Only the year, month and day wheels
     * are enabled, and a pick reaches onBirthSelected.
     */
    private void showBirthPicker() {
        if (birthPicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            // Fallback start date used when birthDate has no '-'; Calendar months are zero-based,
            // so 9 is October.
            selectedDate.set(1993, 9, 1);

            // A birthDate containing '-' is read as year-month-day, and the month is reduced by
            // one for Calendar. A value with fewer than three parts or non-numeric parts throws
            // here.
            if (birthDate.contains("-")) {
                String[] birthParts = birthDate.split("-");
                selectedDate.set(Integer.parseInt(birthParts[0]), Integer.parseInt(birthParts[1]) - 1, Integer.parseInt(birthParts[2]));
            }

            // Date range
            Calendar startDate = Calendar.getInstance();
            // The selectable range ends at the moment the picker is first built, because endDate
            // is the current time and the picker is then cached.
            startDate.set(1900, 1, 1);
            Calendar endDate = Calendar.getInstance();

            // The lambda forwards the chosen date to onBirthSelected. The custom layout supplies
            // the title and the confirm view used below.
            TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> onBirthSelected(date, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setContentTextSize(20)
                    .setTitleText(getString(R.string.string_set_birth_year))
                    .isCyclic(true)
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setDate(selectedDate)
                    .setRangeDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_date_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            TextView tv_ok = (TextView) v.findViewById(R.id.tv_pos);

                            // The custom layout is pinned to the bottom at full width with no side
                            // margins, matching the bottom gravity set on the dialog window.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            v.setLayoutParams(layoutParams);

                            tv_title.setText(getString(R.string.string_set_birth_year));
                            // tv_pos acts as the confirm control: returnData pushes the wheel
                            // selection to the select listener, and then the dialog closes.
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    birthPicker.returnData();
                                    birthPicker.dismiss();
                                }
                            });
                        }
                    });

            birthPicker = builder.build();

            // Tapping the area around the content dismisses the picker without selecting anything.
            birthPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    birthPicker.dismiss();
                }
            });
            // The dialog window slides in at the bottom, and its width is widened to MATCH_PARENT
            // by copying the current attributes and overriding only the width.
            birthPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            birthPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = birthPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                wl.copyFrom(window.getAttributes());
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            }
        }
        birthPicker.show();
    }


    /**
     * Metric height picker: a single wheel of whole centimetres, preselected at the stored height,
     * whose choice goes to onHeightSelected.
     */
    private void showHeightPicker() {
        if (heightPicker == null) {
            List<Integer> options = new ArrayList();
            // Values run from 31 to 300 cm, giving 270 entries; indexOf(height) returns -1 when
            // the stored height lies outside that range.
            for (int i = 31; i < 301; i++) {
                options.add(i);
            }

            String unit = getString(R.string.string_sport_stride_unit);
            // Pads the unit label with spaces up to unitPadLength, so a 2-character unit gets 5
            // trailing spaces.
            StringBuffer unitBuffer = new StringBuffer(unit);
            if (unitPadLength > unit.length()) {
                for (int i = 0; i < unitPadLength - unit.length(); i++) {
                    unitBuffer.append(" ");
                }
            }

            // The lambda captures the same options list that setPicker receives, so the selected
            // index maps straight back to a centimetre value.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> onHeightSelected(options, option1, option2, option3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_height))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(options.indexOf(height))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true)
                    .setOutSideColor(0)
                    .isCenterLabel(true)
                    .setLabels(unitBuffer.toString(), "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            TextView tv_ok = (TextView) v.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            v.setLayoutParams(layoutParams);

                            tv_title.setText(getString(R.string.string_set_height));
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    heightPicker.returnData();
                                    heightPicker.dismiss();
                                }
                            });
                        }
                    });

            heightPicker = builder.build();
            heightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    heightPicker.dismiss();
                }
            });

            heightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            heightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = heightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                wl.copyFrom(window.getAttributes());
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            }

            // setPicker runs only in the first-build branch; later opens show the picker already
            // built.
            heightPicker.setPicker(options);
        }
        heightPicker.show();
    }


    /**
     * Imperial height picker with linked feet and inches wheels. It shares heightPicker with the
     * metric version, so whichever is built first is reused.
     */
    private void showHeightImperialPicker() {
        if (heightPicker == null) {
            // minHeightInches holds whole feet from centimetersToFeet, and minHeightInches2 holds
            // the rounded leftover inches, clamped to 11 to stay on the wheel. A height that
            // converts to 5 feet 7 inches preselects indices (3, 7).
            int minHeightInches = (int)AppUtils.centimetersToFeet(height);
            int minHeightInches2 = Math.round(AppUtils.centimetersToInches(height - AppUtils.feetToCentimeters(minHeightInches)));
            if (minHeightInches2 > 11) {
                minHeightInches2 = 11;
            }

            // Feet 2-7, each paired with inches 0-11
            List<Integer> height1Data = new ArrayList<>();
            List<List<Integer>> height2Data = new ArrayList<>();
            // Feet run from 2 to 7. Each feet entry gets its own inches list because the linked
            // options picker expects one second-level list per first-level item.
            for (int feet = 2; feet < 8; feet++) {
                height1Data.add(feet);
                List<Integer> inches = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    inches.add(i);
                }
                height2Data.add(inches);
            }

            // The initial indices are offsets into these lists: feet start at 2 and inches start
            // at 0.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> onHeightImperialSelected(height1Data, height2Data, option1, option2, option3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_height))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(minHeightInches - 2, minHeightInches2)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setOutSideColor(0)
                    .setLabels("'", "\"", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            TextView tv_ok = (TextView) v.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            v.setLayoutParams(layoutParams);

                            tv_title.setText(getString(R.string.string_set_height));
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    heightPicker.returnData();
                                    heightPicker.dismiss();
                                }
                            });
                        }
                    });

            heightPicker = builder.build();
            heightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    heightPicker.dismiss();
                }
            });

            heightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            heightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = heightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                wl.copyFrom(window.getAttributes());
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            }

            // Both lists are handed over here, and onHeightImperialSelected reads the same lists
            // through the lambda.
            heightPicker.setPicker(height1Data, height2Data);
        }
        heightPicker.show();
    }


    /**
     * Builds a new gender dialog on every open. male changes only when the confirm view is tapped;
     * tapping the dialog's root view dismisses it and keeps the old value.
     */
    private void showGenderDialog() {
        CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_sex_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View v) {
                RelativeLayout rl_male = (RelativeLayout) v.findViewById(R.id.male_layout);
                RelativeLayout rl_female = (RelativeLayout) v.findViewById(R.id.female_layout);
                AppCompatImageView iv_male = (AppCompatImageView) v.findViewById(R.id.male_iv);
                AppCompatImageView iv_female = (AppCompatImageView) v.findViewById(R.id.female_iv);

                TextView tv_ok = (TextView) v.findViewById(R.id.tv_pos);
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);

                tv_title.setText(getString(R.string.string_set_sex));

                iv_male.setVisibility(male ? View.VISIBLE : View.GONE);
                iv_female.setVisibility(!male ? View.VISIBLE : View.GONE);

                // A one-element array holds the pending choice, because the anonymous listeners
                // can only capture effectively final locals. It starts from the saved male value.
                final boolean[] gender = {male};
                rl_male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gender[0] = true;
                        iv_male.setVisibility(gender[0] ? View.VISIBLE : View.GONE);
                        iv_female.setVisibility(!gender[0] ? View.VISIBLE : View.GONE);
                    }
                });

                rl_female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gender[0] = false;
                        iv_male.setVisibility(gender[0] ? View.VISIBLE : View.GONE);
                        iv_female.setVisibility(!gender[0] ? View.VISIBLE : View.GONE);
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        genderText.setText(gender[0] ? getString(R.string.male) : getString(R.string.Female));

                        // Only the activity field and the label change; nothing here writes the
                        // gender back to UserOperationManager.
                        male = gender[0];

                        dialog.dismiss();
                    }
                });

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }


    /**
     * Metric weight picker: one wheel of kilograms from 5.0 to 199.9 in 0.1 steps, preselected at
     * the current weight, with picks going to onWeightSelected.
     */
    private void showWeightPicker() {
        if (weightPicker == null) {
            List<Float> weightList = new ArrayList<>();
            // i counts tenths, so i = 705 adds 70.5. indexOf matches with Float.equals, so the
            // current weight must equal one of these rounded values exactly to be preselected;
            // otherwise the index is -1.
            for (int i = 50; i < 2000; i++) {
                weightList.add((float) LanguageUtils.round(i / 10f, 1));
            }

            String unit = getString(R.string.app_weight_unit);
            StringBuffer unitBuffer = new StringBuffer(unit);
            if (unitPadLength > unit.length()) {
                for (int i = 0; i < unitPadLength - unit.length(); i++) {
                    unitBuffer.append(" ");
                }
            }

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> onWeightSelected(weightList, option1, option2, option3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_weight))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(weightList.indexOf(weight))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true)
                    .isCenterLabel(true)
                    .setLabels(unitBuffer.toString(), "", "")
                    .setOutSideColor(0)
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            TextView tv_ok = (TextView) v.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            v.setLayoutParams(layoutParams);

                            tv_title.setText(getString(R.string.string_set_weight));
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    weightPicker.returnData();
                                    weightPicker.dismiss();
                                }
                            });
                        }
                    });

            weightPicker = builder.build();
            weightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightPicker.dismiss();
                }
            });
            weightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            weightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = weightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                wl.copyFrom(window.getAttributes());
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            }

            weightPicker.setPicker(weightList);
        }
        weightPicker.show();
    }


    /**
     * Imperial weight picker built from the same 5.0 to 199.9 kg grid converted to pounds, so
     * index n here corresponds to index n in the metric list. It shares weightPicker with the
     * metric version.
     */
    private void showWeightImperialPicker() {
        if (weightPicker == null) {
            // The current weight is converted and rounded the same way as the list entries, so
            // indexOf can match it when the weight lies on the kilogram grid.
            float minWeightImperial = AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight));

            List<Float> weightList = new ArrayList<>();
            for (int i = 50; i < 2000; i++) {
                weightList.add(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds((float) LanguageUtils.round(i / 10f, 1))));
            }

            String unit = getString(R.string.app_weight_unit2);
            StringBuffer unitBuffer = new StringBuffer(unit);
            if (unitPadLength > unit.length()) {
                for (int i = 0; i < unitPadLength - unit.length(); i++) {
                    unitBuffer.append(" ");
                }
            }

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> onWeightImperialSelected(weightList, option1, option2, option3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_weight))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(weightList.indexOf(minWeightImperial))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true)
                    .isCenterLabel(true)
                    .setLabels(unitBuffer.toString(), "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            TextView tv_ok = (TextView) v.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            v.setLayoutParams(layoutParams);

                            tv_title.setText(getString(R.string.string_set_weight));
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    weightPicker.returnData();
                                    weightPicker.dismiss();
                                }
                            });
                        }
                    });

            weightPicker = builder.build();
            weightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightPicker.dismiss();
                }
            });
            weightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            weightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = weightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                wl.copyFrom(window.getAttributes());
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            }

            // Later opens skip this branch and reuse the pound list built on the first open.
            weightPicker.setPicker(weightList);
        }
        weightPicker.show();
    }


    /**
     * Fills the three week rows with baseWeek, baseWeek + 1 and baseWeek + 2, passed as strings to
     * the format resources. With baseWeek 2 the rows receive 2, 3 and 4.
     */
    private void updateWeekLabels() {
        week3Text.setText(getString(R.string.app_week3, baseWeek + ""));
        week4Text.setText(getString(R.string.app_week4, (baseWeek + 1) + ""));
        week5Text.setText(getString(R.string.app_week5, (baseWeek + 2) + ""));
    }


    /**
     * Moves the check mark using the selected state: 0 marks the first row, 1 the second, and any
     * other index the third. It leaves selectedWeeks alone; onClick sets that alongside.
     */
    private void updateWeekSelection(int index) {
        if (index == 0) {
            week3Check.setSelected(true);
            week4Check.setSelected(false);
            week5Check.setSelected(false);
        } else if (index == 1) {
            week3Check.setSelected(false);
            week4Check.setSelected(true);
            week5Check.setSelected(false);
        } else {
            week3Check.setSelected(false);
            week4Check.setSelected(false);
            week5Check.setSelected(true);
        }
    }


    /**
     * Converts the picked date's milliseconds to seconds for DateUtils.formatDate and shows the
     * result. The birthDate field keeps the value loaded in initSavedState.
     */
    private void onBirthSelected(Date date, View v) {
        birthdayText.setText(DateUtils.formatDate(date.getTime() / 1000, getString(R.string.app_date_format)));
    }


    /**
     * options1 indexes the centimetre list, so index 139 in the 31 to 300 list is 170 cm. The cast
     * unboxes the Integer element.
     */
    private void onHeightSelected(List heightList, int options1, int options2, int options3, View v) {
        height = (int)heightList.get(options1);
        heightText.setText(getString(R.string.string_height_data, heightList.get(options1)));
    }


    /**
     * The label uses the picked feet and inches. height is rebuilt as feetToCentimeters plus
     * inchesToCentimeters and truncated to whole centimetres. The inches list is looked up through
     * options1 because each feet entry owns its own inches list.
     */
    private void onHeightImperialSelected(List height1Data, List height2Data, int options1, int options2, int options3, View v) {
        heightText.setText(height1Data.get(options1)+"'"+ ((List)height2Data.get(options1)).get(options2)+"\"");
        height = (int)(AppUtils.feetToCentimeters((int)height1Data.get(options1)) + AppUtils.inchesToCentimeters((int)((List)height2Data.get(options1)).get(options2)));
    }


    /**
     * Stores the picked kilogram value and resets goalWeight to it, so the goal page starts from
     * zero reduction. The ruler moves to weight * 10, so 70.5 kg becomes 705. reduceWeightText is
     * not updated here.
     */
    private void onWeightSelected(List weightList, int options1, int options2, int options3, View v) {
        weight = (float)weightList.get(options1);
        goalWeight = weight;
        weightValueText.setText(weight + "");
        weightRuler.setCurrentValue((int)((weight) * 10));
        weightText.setText(weight + " " + getString(R.string.app_weight_unit));
    }


    /**
     * The picked entry is in pounds. It is shown as is, converted to kilograms for weight and
     * goalWeight, and placed on the ruler in tenths of a pound, matching the imperial ruler
     * bounds.
     */
    private void onWeightImperialSelected(List weightList, int options1, int options2, int options3, View v) {
        weightText.setText(weightList.get(options1) + " " + getString(R.string.app_weight_unit2));
        weight = AppUtils.poundsToKilograms((float)weightList.get(options1));
        goalWeight = weight;
        weightValueText.setText(weightList.get(options1) + "");
        weightRuler.setCurrentValue((int)((float)weightList.get(options1) * 10));
    }


}
