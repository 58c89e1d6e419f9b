/*
 * Shows a plan-settings screen with five collapsible groups of check boxes: coach gender, training
 * weekdays, duration, course type and difficulty. When opened with a PlanInfo, it pre-checks the
 * boxes from that plan's saved AddCoursePlanRequest. Each box's listener mirrors its state into a
 * boolean array. The complete button turns those arrays and the weekday boxes into comma-joined
 * strings plus a 21-day list of PlanWeek entries, then sends them through the presenter's
 * reviseCoursePlan. The revise callbacks hide the loading indicator, show a toast and, on success,
 * close the screen with RESULT_OK.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.AddCoursePlanRequest;
import com.cylalia.lib_core.http.bean.PlanWeek;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanSetActivity2 extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {

    /**
     * Filled by loadPlanInfo from the "data" extra; stays null when the screen is opened without a
     * plan, in which case nothing is restored and the complete button sends no request.
     */
    private PlanInfo planInfo;
    /**
     * 是否展开独立的
     */
    private boolean genderExpanded = true;
    /**
     * Every expanded flag starts true, matching initData2 making all five containers visible, so
     * the first tap on a header collapses its group.
     */
    private boolean weekExpanded = true;
    private boolean durationExpanded = true;
    private boolean typeExpanded = true;
    private boolean levelExpanded = true;

    /**
     * 0 表示男 ,1 表示女
     */
    private boolean[] genderSelected = {false, false};
    /**
     * Slot 0 is Monday through slot 6 Sunday, as the weekday listeners write them; saving reads
     * the weekday check boxes directly rather than this array.
     */
    private boolean[] weekSelected = {false, false, false, false, false, false, false};
    /**
     * Slot i is written on save as the i-th word of "one" to "six", e.g. slot 2 becomes "three".
     */
    private boolean[] durationSelected = {false, false, false, false, false, false};
    /**
     * Slot i is written on save as the number i + 1, e.g. slot 0 becomes "1".
     */
    private boolean[] typeSelected = {false, false, false, false, false, false};
    /**
     * Slot i is written on save as "L" followed by i + 1, e.g. slot 4 becomes "L5".
     */
    private boolean[] levelSelected = {false, false, false, false, false};

    /**
     * Attaches no extra, so planInfo stays null: no selections are restored and tapping complete
     * never reaches the revise request.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CoursePlanSetActivity2.class));
    }

    /**
     * Stores the plan as a Parcelable under "data", the same key loadPlanInfo reads back.
     */
    public static void startActivity(Context context, PlanInfo info) {
        Intent intent = new Intent();
        intent.setClass(context, CoursePlanSetActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_set;
    }

    /**
     * Binds every header, arrow, container and check box, opens all groups, routes header and
     * toolbar-right taps to onClick, and gives each check box a listener that keeps its selection
     * array in step.
     */
    @Override
    protected void initData2() {
        genderLayout = findViewById(R.id.rl_gender);
        genderArrow = findViewById(R.id.iv_open);
        genderContainer = findViewById(R.id.ll_gender);

        maleCheck = findViewById(R.id.cb_male);
        femaleCheck = findViewById(R.id.cb_female);

        weekLayout = findViewById(R.id.rl_week);
        weekArrow = findViewById(R.id.iv_open2);
        weekContainer = findViewById(R.id.ll_week);
        mondayCheck = findViewById(R.id.cb1);
        tuesdayCheck = findViewById(R.id.cb2);
        wednesdayCheck = findViewById(R.id.cb3);
        thursdayCheck = findViewById(R.id.cb4);
        fridayCheck = findViewById(R.id.cb5);
        saturdayCheck = findViewById(R.id.cb6);
        sundayCheck = findViewById(R.id.cb7);

        durationLayout = findViewById(R.id.rl_duration);
        durationArrow = findViewById(R.id.iv_open3);
        durationContainer = findViewById(R.id.ll_duration);
        oneCheck = findViewById(R.id.cb_duration_1);
        twoCheck = findViewById(R.id.cb_duration_2);
        threeCheck = findViewById(R.id.cb_duration_3);
        fourCheck = findViewById(R.id.cb_duration_4);
        fiveCheck = findViewById(R.id.cb_duration_5);
        sixCheck = findViewById(R.id.cb_duration_6);

        typeLayout = findViewById(R.id.rl_type);
        typeArrow = findViewById(R.id.iv_open4);
        typeContainer = findViewById(R.id.ll_type);
        type1Check = findViewById(R.id.cb_type1);
        type2Check = findViewById(R.id.cb_type2);
        type3Check = findViewById(R.id.cb_type3);
        type4Check = findViewById(R.id.cb_type4);
        type5Check = findViewById(R.id.cb_type5);
        type6Check = findViewById(R.id.cb_type6);

        levelLayout = findViewById(R.id.rl_level);
        levelArrow = findViewById(R.id.iv_open5);
        levelContainer = findViewById(R.id.ll_level);
        levelCheck1 = findViewById(R.id.cb_level1);
        levelCheck2 = findViewById(R.id.cb_level2);
        levelCheck3 = findViewById(R.id.cb_level3);
        levelCheck4 = findViewById(R.id.cb_level4);
        levelCheck5 = findViewById(R.id.cb_level5);


        // Showing all containers here matches the expanded flags, which all start true.
        genderContainer.setVisibility(View.VISIBLE);
        weekContainer.setVisibility(View.VISIBLE);
        durationContainer.setVisibility(View.VISIBLE);
        typeContainer.setVisibility(View.VISIBLE);
        levelContainer.setVisibility(View.VISIBLE);

        // onClick tells these apart by view id, so each header toggles only its own group and the
        // toolbar-right view triggers the save.
        genderLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        durationLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);

        // Each listener copies one box's checked state into one array slot; saving reads these
        // arrays for gender, duration, type and difficulty. Because setChecked fires an attached
        // listener, restoring a box also sets its slot.
        maleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    genderSelected[0] = true;
                } else {
                    genderSelected[0] = false;
                }
            }
        });
        femaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    genderSelected[1] = true;
                } else {
                    genderSelected[1] = false;
                }
            }
        });
        // Here Monday is slot 0 and Sunday slot 6, whereas getWeekIndex, used when restoring and
        // saving, gives 0 for Sunday and 1 for Monday.
        mondayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[0] = true;
                } else {
                    weekSelected[0] = false;
                }
            }
        });
        tuesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[1] = true;
                } else {
                    weekSelected[1] = false;
                }
            }
        });
        wednesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[2] = true;
                } else {
                    weekSelected[2] = false;
                }
            }
        });
        thursdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[3] = true;
                } else {
                    weekSelected[3] = false;
                }
            }
        });
        fridayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[4] = true;
                } else {
                    weekSelected[4] = false;
                }
            }
        });
        saturdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[5] = true;
                } else {
                    weekSelected[5] = false;
                }
            }
        });
        sundayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekSelected[6] = true;
                } else {
                    weekSelected[6] = false;
                }
            }
        });

        // Duration boxes one to six fill slots 0 to 5, which saving maps to "one" to "six".
        oneCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationSelected[0] = true;
                } else {
                    durationSelected[0] = false;
                }
            }
        });
        twoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationSelected[1] = true;
                } else {
                    durationSelected[1] = false;
                }
            }
        });
        threeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationSelected[2] = true;
                } else {
                    durationSelected[2] = false;
                }
            }
        });
        fourCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationSelected[3] = true;
                } else {
                    durationSelected[3] = false;
                }
            }
        });
        fiveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationSelected[4] = true;
                } else {
                    durationSelected[4] = false;
                }
            }
        });
        sixCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationSelected[5] = true;
                } else {
                    durationSelected[5] = false;
                }
            }
        });

        // Type boxes 1 to 6 fill slots 0 to 5, which saving writes as "1" to "6".
        type1Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeSelected[0] = true;
                } else {
                    typeSelected[0] = false;
                }
            }
        });
        type2Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeSelected[1] = true;
                } else {
                    typeSelected[1] = false;
                }
            }
        });
        type3Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeSelected[2] = true;
                } else {
                    typeSelected[2] = false;
                }
            }
        });
        type4Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeSelected[3] = true;
                } else {
                    typeSelected[3] = false;
                }
            }
        });
        type5Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeSelected[4] = true;
                } else {
                    typeSelected[4] = false;
                }
            }
        });
        type6Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeSelected[5] = true;
                } else {
                    typeSelected[5] = false;
                }
            }
        });

        // Level boxes 1 to 5 fill slots 0 to 4, which saving writes as "L1" to "L5".
        levelCheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelSelected[0] = true;
                } else {
                    levelSelected[0] = false;
                }
            }
        });
        levelCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelSelected[1] = true;
                } else {
                    levelSelected[1] = false;
                }
            }
        });
        levelCheck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelSelected[2] = true;
                } else {
                    levelSelected[2] = false;
                }
            }
        });
        levelCheck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelSelected[3] = true;
                } else {
                    levelSelected[3] = false;
                }
            }
        });
        levelCheck5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelSelected[4] = true;
                } else {
                    levelSelected[4] = false;
                }
            }
        });

    }

    /**
     * The presenter is built with this activity as its view; this class implements
     * HealthDataView9, whose callbacks are the onResponse methods below.
     */
    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Loads the plan, sets up the toolbar, then pre-checks boxes from the plan's saved request.
     * Any field that is null leaves its group unchecked, and restoring only ever checks boxes,
     * except weekdays, which can also be unchecked.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Must run before the restore below, which reads planInfo.
        loadPlanInfo();
        setToolbarTitle(getString(R.string.app_plan_set));
        toolbarRight.setText(R.string.app_complete);
        toolbarRight.setTextColor(getResources().getColor(R.color.cl_course_opt));
        toolbarRight.setVisibility(View.VISIBLE);

        if (planInfo != null) {
            AddCoursePlanRequest request = planInfo.getSetting();
            if (request != null) {
                String setCoachSex = request.getCoachSex();
                List<PlanWeek> setArray = request.getArray();
                String setDuration = request.getDuration();
                String setCourseType = request.getCourseType();
                String setCourseDifficulty = request.getCourseDifficulty();

                // The saved value is a comma-joined list; e.g. "male,female" splits into two
                // tokens and checks both boxes. A token other than "male" or "female" is skipped,
                // and an empty string splits into one empty token that matches nothing.
                if (setCoachSex != null) {
                    String[] items = setCoachSex.split(",");
                    if (items != null && items.length > 0) {
                        for (int i = 0; i < items.length; i++) {
                            String item = items[i];
                            if (item.equals("male")) {
                                maleCheck.setChecked(true);
                            } else if (item.equals("female")) {
                                femaleCheck.setChecked(true);
                            }
                        }
                    }
                }

                // Restores weekdays only when the list holds more than seven entries, and then
                // reads just the first seven. Each entry's date is mapped by getWeekIndex to a
                // box: an entry on a Wednesday (index 3) with offDay false checks wednesdayCheck,
                // and with offDay true unchecks it. An index outside 0 to 6 matches no case and is
                // skipped.
                if (setArray != null && setArray.size() > 7) {
                    for (int i = 0; i < 7; i++) {
                        PlanWeek week = setArray.get(i);
                        long timestamp = week.getDate();
                        int weekIndex = DateUtils.getWeekIndex(timestamp);
                        switch (weekIndex) {
                            case 0://周日
                                if (week.isOffDay()) {
                                    sundayCheck.setChecked(false);
                                } else {
                                    sundayCheck.setChecked(true);
                                }
                                break;
                            case 1:
                                if (week.isOffDay()) {
                                    mondayCheck.setChecked(false);
                                } else {
                                    mondayCheck.setChecked(true);
                                }
                                break;
                            case 2:
                                if (week.isOffDay()) {
                                    tuesdayCheck.setChecked(false);
                                } else {
                                    tuesdayCheck.setChecked(true);
                                }
                                break;
                            case 3:
                                if (week.isOffDay()) {
                                    wednesdayCheck.setChecked(false);
                                } else {
                                    wednesdayCheck.setChecked(true);
                                }
                                break;
                            case 4:
                                if (week.isOffDay()) {
                                    thursdayCheck.setChecked(false);
                                } else {
                                    thursdayCheck.setChecked(true);
                                }
                                break;
                            case 5:
                                if (week.isOffDay()) {
                                    fridayCheck.setChecked(false);
                                } else {
                                    fridayCheck.setChecked(true);
                                }
                                break;
                            case 6:
                                if (week.isOffDay()) {
                                    saturdayCheck.setChecked(false);
                                } else {
                                    saturdayCheck.setChecked(true);
                                }
                                break;
                        }
                    }
                }

                // Accepts exactly the words the save writes for duration slots 0 to 5; e.g.
                // "one,three" checks the first and third boxes.
                if (setDuration != null) {
                    String[] items = setDuration.split(",");
                    if (items != null && items.length > 0) {
                        for (int i = 0; i < items.length; i++) {
                            String item = items[i];
                            if (item.equals("one")) {
                                oneCheck.setChecked(true);
                            } else if (item.equals("two")) {
                                twoCheck.setChecked(true);
                            } else if (item.equals("three")) {
                                threeCheck.setChecked(true);
                            } else if (item.equals("four")) {
                                fourCheck.setChecked(true);
                            } else if (item.equals("five")) {
                                fiveCheck.setChecked(true);
                            } else if (item.equals("six")) {
                                sixCheck.setChecked(true);
                            }
                        }
                    }
                }

                // Accepts the numbers "1" to "6" that the save writes as slot + 1; e.g. "2,5"
                // checks type2Check and type5Check.
                if (setCourseType != null) {
                    String[] items = setCourseType.split(",");
                    if (items != null && items.length > 0) {
                        for (int i = 0; i < items.length; i++) {
                            String item = items[i];
                            if (item.equals("1")) {
                                type1Check.setChecked(true);
                            } else if (item.equals("2")) {
                                type2Check.setChecked(true);
                            } else if (item.equals("3")) {
                                type3Check.setChecked(true);
                            } else if (item.equals("4")) {
                                type4Check.setChecked(true);
                            } else if (item.equals("5")) {
                                type5Check.setChecked(true);
                            } else if (item.equals("6")) {
                                type6Check.setChecked(true);
                            }
                        }
                    }
                }

                // Accepts "L1" to "L5" as written by the save; e.g. "L2" checks levelCheck2 only.
                if (setCourseDifficulty != null) {
                    String[] items = setCourseDifficulty.split(",");
                    if (items != null && items.length > 0) {
                        for (int i = 0; i < items.length; i++) {
                            String item = items[i];
                            if (item.equals("L1")) {
                                levelCheck1.setChecked(true);
                            } else if (item.equals("L2")) {
                                levelCheck2.setChecked(true);
                            } else if (item.equals("L3")) {
                                levelCheck3.setChecked(true);
                            } else if (item.equals("L4")) {
                                levelCheck4.setChecked(true);
                            } else if (item.equals("L5")) {
                                levelCheck5.setChecked(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The base handler runs first; then a header tap toggles its group, and a toolbar-right tap
     * builds the request from the current selections and sends it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_gender) {
            // Collapsing hides the container and shows the down arrow, expanding does the reverse;
            // the flag is flipped after the branch so the next tap takes the other path.
            if (genderExpanded) {
                genderContainer.setVisibility(View.GONE);
                genderArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                genderArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
                genderContainer.setVisibility(View.VISIBLE);
            }
            genderExpanded = !genderExpanded;
        } else if (id == R.id.rl_week) {
            if (weekExpanded) {
                weekContainer.setVisibility(View.GONE);
                weekArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                weekContainer.setVisibility(View.VISIBLE);
                weekArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            weekExpanded = !weekExpanded;
        } else if (id == R.id.rl_duration) {
            if (durationExpanded) {
                durationContainer.setVisibility(View.GONE);
                durationArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                durationContainer.setVisibility(View.VISIBLE);
                durationArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            durationExpanded = !durationExpanded;
        } else if (id == R.id.rl_type) {
            if (typeExpanded) {
                typeContainer.setVisibility(View.GONE);
                typeArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                typeContainer.setVisibility(View.VISIBLE);
                typeArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            typeExpanded = !typeExpanded;
        } else if (id == R.id.rl_level) {
            if (levelExpanded) {
                levelContainer.setVisibility(View.GONE);
                levelArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                levelContainer.setVisibility(View.VISIBLE);
                levelArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            levelExpanded = !levelExpanded;
        } else if (id == R.id.toolbar_right) {
            // Gender, duration, type and difficulty come from the selection arrays; weekdays come
            // from the check boxes themselves in the 21-day loop below.
            AddCoursePlanRequest request = new AddCoursePlanRequest();
            StringBuffer genderContent = new StringBuffer();
            // With both slots set the buffer holds "male,female,", and removing the trailing comma
            // below gives "male,female".
            if (genderSelected[0]) {
                genderContent.append("male,");
            }
            if (genderSelected[1]) {
                genderContent.append("female,");
            }
            // An empty buffer means nothing was chosen, so the field is sent as null rather than
            // as an empty string, and restoring later skips that group.
            if (genderContent.length() > 0) {
                genderContent.deleteCharAt(genderContent.length() - 1);
                request.setCoachSex(genderContent.toString());
            } else {
                request.setCoachSex(null);
            }

            // Slots map to words by position; e.g. slots 0 and 2 set gives "one,three," and then
            // "one,three".
            StringBuffer durationContent = new StringBuffer();
            for (int i = 0; i < durationSelected.length; i++) {
                if (durationSelected[i]) {
                    if (i == 0) {
                        durationContent.append("one,");
                    } else if (i == 1) {
                        durationContent.append("two,");
                    } else if (i == 2) {
                        durationContent.append("three,");
                    } else if (i == 3) {
                        durationContent.append("four,");
                    } else if (i == 4) {
                        durationContent.append("five,");
                    } else if (i == 5) {
                        durationContent.append("six,");
                    }
                }
            }
            if (durationContent.length() > 0) {
                durationContent.deleteCharAt(durationContent.length() - 1);
                request.setDuration(durationContent.toString());
            } else {
                request.setDuration(null);
            }

            // Writes slot + 1; e.g. slots 0 and 3 set gives "1,4," and then "1,4".
            StringBuffer typeContent = new StringBuffer();
            for (int i = 0; i < typeSelected.length; i++) {
                if (typeSelected[i]) {
                    typeContent.append((i + 1) + ",");
                }
            }
            if (typeContent.length() > 0) {
                typeContent.deleteCharAt(typeContent.length() - 1);
                request.setCourseType(typeContent.toString());
            } else {
                request.setCourseType(null);
            }

            // Prefixes "L" to slot + 1; e.g. slots 1 and 4 set gives "L2,L5," and then "L2,L5".
            StringBuffer difficultyContent = new StringBuffer();
            for (int i = 0; i < levelSelected.length; i++) {
                if (levelSelected[i]) {
                    difficultyContent.append("L" + (i + 1) + ",");
                }
            }
            if (difficultyContent.length() > 0) {
                difficultyContent.deleteCharAt(difficultyContent.length() - 1);
                request.setCourseDifficulty(difficultyContent.toString());
            } else {
                request.setCourseDifficulty(null);
            }

            // Without a loaded plan there is no start time or plan id, so the request built so far
            // is dropped and neither loading nor the network call happens.
            if (planInfo == null) {
                return;
            }
            // The plan's start timestamp anchors the 21-day range built below.
            long curT = planInfo.getStartTimestamp();
            Logger.logInfo("hq", "curT = " + curT);

            List<PlanWeek> list = new ArrayList<>();
            // Builds one entry per day for 21 consecutive days: i = 0 is the start day and i = 20
            // the last.
            for (int i = 0; i < 21; i++) {
                long t = DateUtils.addDays(i, curT);
                Logger.logInfo("hq", "t = " + t);
                // addDays takes curT in milliseconds and returns seconds, so each stored date is t
                // times 1000, back in milliseconds like curT. getWeekIndex below is given this
                // value, the same one restore later reads back.
                long date = t * 1000;

                int weekIndex = DateUtils.getWeekIndex(date);
                Logger.logInfo("hq", "weekIndex = " + weekIndex);
                PlanWeek week = new PlanWeek();
                week.setDate(date);
                Logger.logInfo("hq", "date = " + date);
                // The box for the entry's weekday decides its flag: a checked box marks a training
                // day (offDay false), an unchecked one a rest day. E.g. a date with index 1 and
                // mondayCheck unchecked gives offDay true. An index outside 0 to 6 matches no case
                // and leaves setOffDay uncalled.
                switch (weekIndex) {
                    case 0:
                        if (sundayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                    case 1:
                        if (mondayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                    case 2:
                        if (tuesdayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                    case 3:
                        if (wednesdayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                    case 4:
                        if (thursdayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                    case 5:
                        if (fridayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                    case 6:
                        if (saturdayCheck.isChecked()) {
                            week.setOffDay(false);
                        } else {
                            week.setOffDay(true);
                        }
                        break;
                }
                list.add(week);
            }
            // The list saved here is the one initSavedState reads back when the screen is reopened
            // with this plan.
            request.setArray(list);
            // The start timestamp is curT itself, in milliseconds like each entry's date.
            request.setStartTimestamp(curT);
            // Uses the same addDays and times-1000 steps as the loop at i = 20, so the end
            // timestamp equals the date of the last list entry and the range covers all 21
            // entries.
            request.setEndTimestamp(DateUtils.addDays(20, curT) * 1000);

            // Every revise callback below calls hideLoading, on both success and failure.
            showLoading();
            // Carries the loaded plan's id, so the revise call refers to the plan this screen was
            // opened with.
            request.setPlanId(planInfo.getPlanId());
            presenter.reviseCoursePlan(request);
        }
    }

    /**
     * Leaves planInfo as it was when there is no intent or no extras; with extras but no "data"
     * key, getParcelable gives null.
     */
    private void loadPlanInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        planInfo = bundle.getParcelable("data");
    }

    //<editor-fold desc="区域选项">
    private RelativeLayout genderLayout;
    /**
     * Arrow image, switched between the down and up mipmaps by onClick.
     */
    private ImageView genderArrow;
    /**
     * Container of the gender boxes, hidden or shown by the gender header tap.
     */
    private LinearLayout genderContainer;
    private CheckBox maleCheck;
    private CheckBox femaleCheck;

    /**
     * Header row whose tap toggles the weekday container.
     */
    private RelativeLayout weekLayout;
    private ImageView weekArrow;
    private LinearLayout weekContainer;

    //</editor-fold>

    private CheckBox mondayCheck;
    private CheckBox tuesdayCheck;
    private CheckBox wednesdayCheck;
    private CheckBox thursdayCheck;
    private CheckBox fridayCheck;
    private CheckBox saturdayCheck;
    private CheckBox sundayCheck;

    //训练时长
    private RelativeLayout durationLayout;
    private ImageView durationArrow;
    private LinearLayout durationContainer;
    private CheckBox oneCheck;
    private CheckBox twoCheck;
    private CheckBox threeCheck;
    private CheckBox fourCheck;
    private CheckBox fiveCheck;
    private CheckBox sixCheck;

    //训练类型
    private RelativeLayout typeLayout;
    private ImageView typeArrow;
    private LinearLayout typeContainer;
    private CheckBox type1Check;
    private CheckBox type2Check;
    private CheckBox type3Check;
    private CheckBox type4Check;
    private CheckBox type5Check;
    private CheckBox type6Check;

    /**
     * Header, arrow and container for the difficulty group, toggled like the other four groups.
     */
    private RelativeLayout levelLayout;
    private ImageView levelArrow;
    private LinearLayout levelContainer;
    private CheckBox levelCheck1;
    private CheckBox levelCheck2;
    private CheckBox levelCheck3;
    private CheckBox levelCheck4;
    private CheckBox levelCheck5;

    /**
     * Add-plan outcome: closes the screen after the toast, but sets no result, unlike the revise
     * success below.
     */
    @Override
    public void onResponseAddCoursePlanSuccess() {
        hideLoading();
        showToast(getString(R.string.app_set_plan_success));
        finish();
    }

    /**
     * The screen stays open with its selections, so the user can change them and tap complete
     * again.
     */
    @Override
    public void onResponseAddCoursePlanFail() {
        hideLoading();
        showToast(getString(R.string.app_set_plan_fail));
    }

    /**
     * Hides loading, confirms the change and closes.
     */
    @Override
    public void onResponseReviseCoursePlanSuccess() {
        hideLoading();
        showToast(getString(R.string.app_modify_success));
        // A caller that started this screen for a result learns the
        // plan changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The screen stays open with the current selections kept, so tapping complete again rebuilds
     * and resends the same request.
     */
    @Override
    public void onResponseReviseCoursePlanFail() {
        hideLoading();
        showToast(getString(R.string.app_set_plan_fail));
    }

    /**
     * This and the remaining HealthDataView9 callbacks are empty: within this class the presenter
     * is only asked to revise a plan.
     */
    @Override
    public void onResponseCourseSearch(CourseSearchResult result) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseFreeTrainInfo(CourseData data) {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }

    @Override
    public void onResponseCourseData(CourseResult course) {

    }

    @Override
    public void onResponseCourseDataFail() {

    }

    @Override
    public void onResponseCourseExercise(List list) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseActionListData(ActionList actionList) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List list) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData data) {

    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }
}
