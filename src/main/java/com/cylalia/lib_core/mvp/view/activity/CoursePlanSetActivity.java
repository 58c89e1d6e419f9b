/*
 * Collects training-plan preferences from five collapsible checkbox groups (coach gender,
 * weekdays, duration, course type and difficulty) and submits them as one course-plan request.
 * initData2 binds the views and attaches listeners that copy most checkboxes into boolean arrays.
 * onClick toggles the groups open and closed. For the toolbar's right button, onClick turns those
 * arrays into comma-joined strings, builds a 21-entry day schedule from the weekday boxes, and
 * hands the request to the presenter. The presenter reports back through the HealthDataView9
 * callbacks. Only the add and revise plan callbacks act: they hide the loading indicator, show a
 * toast, and on success finish with RESULT_OK.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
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

import app.contract.ServerApiCallback;
import app.contract.HealthDataView9;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The generic argument is the presenter type that createPresenter returns. Implementing
 * HealthDataView9 lets that presenter deliver server results back to this screen through the
 * callback methods at the end of the class.
 */
public class CoursePlanSetActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {


    /**
     * Launches the screen with no extras through a plain startActivity. The RESULT_OK set by the
     * success callbacks therefore reaches a caller only if that caller started this activity for a
     * result by another route.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CoursePlanSetActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_set;
    }

    /**
     * Sets up the toolbar's right button as the "complete" action. Its click listener is attached
     * later in initData2, so the button does nothing until initData2 has run.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntent();
        setToolbarTitle(getString(R.string.app_plan_set));
        toolbarRight.setText(R.string.app_complete);
        toolbarRight.setTextColor(getResources().getColor(R.color.cl_course_opt));
        toolbarRight.setVisibility(View.VISIBLE);
    }



    private void readIntent() {
        Intent intent = getIntent();
    }

    /**
     * Every group follows the same shape: a clickable header row, an arrow image, a content
     * container that is shown or hidden, and a set of checkboxes. Each view is stored in a field
     * that stays null until this method runs, so onClick depends on it having been called first.
     */
    @Override
    protected void initData2() {
        /**
         * 性别
         */
        genderRow = (RelativeLayout) findViewById(R.id.rl_gender);
        genderArrow = (ImageView) findViewById(R.id.iv_open);
        genderContent = (LinearLayout) findViewById(R.id.ll_gender);
        maleCheck = (CheckBox) findViewById(R.id.cb_male);
        femaleCheck = (CheckBox) findViewById(R.id.cb_female);
        /**
         * 每周训练日
         */
        weekRow = (RelativeLayout) findViewById(R.id.rl_week);
        weekArrow = (ImageView) findViewById(R.id.iv_open2);
        weekContent = (LinearLayout) findViewById(R.id.ll_week);
        mondayCheck = (CheckBox) findViewById(R.id.cb1);
        tuesdayCheck = (CheckBox) findViewById(R.id.cb2);
        wednesdayCheck = (CheckBox) findViewById(R.id.cb3);
        thursdayCheck = (CheckBox) findViewById(R.id.cb4);
        fridayCheck = (CheckBox) findViewById(R.id.cb5);
        saturdayCheck = (CheckBox) findViewById(R.id.cb6);
        sundayCheck = (CheckBox) findViewById(R.id.cb7);
        /**
         * 训练时长
         */
        durationRow = (RelativeLayout) findViewById(R.id.rl_duration);
        durationArrow = (ImageView) findViewById(R.id.iv_open3);
        durationContent = (LinearLayout) findViewById(R.id.ll_duration);
        durationOne = (CheckBox) findViewById(R.id.cb_duration_1);
        durationTwo = (CheckBox) findViewById(R.id.cb_duration_2);
        durationThree = (CheckBox) findViewById(R.id.cb_duration_3);
        durationFour = (CheckBox) findViewById(R.id.cb_duration_4);
        durationFive = (CheckBox) findViewById(R.id.cb_duration_5);
        durationSix = (CheckBox) findViewById(R.id.cb_duration_6);
        /**
         * 课程类型
         */
        typeRow = (RelativeLayout) findViewById(R.id.rl_type);
        typeArrow = (ImageView) findViewById(R.id.iv_open4);
        typeContent = (LinearLayout) findViewById(R.id.ll_type);
        typeOne = (CheckBox) findViewById(R.id.cb_type1);
        typeTwo = (CheckBox) findViewById(R.id.cb_type2);
        typeThree = (CheckBox) findViewById(R.id.cb_type3);
        typeFour = (CheckBox) findViewById(R.id.cb_type4);
        typeFive = (CheckBox) findViewById(R.id.cb_type5);
        typeSix = (CheckBox) findViewById(R.id.cb_type6);
        /**
         * 课程难度
         */
        levelRow = (RelativeLayout) findViewById(R.id.rl_level);
        levelArrow = (ImageView) findViewById(R.id.iv_open5);
        levelContent = (LinearLayout) findViewById(R.id.ll_level);
        levelOne = (CheckBox) findViewById(R.id.cb_level1);
        levelTwo = (CheckBox) findViewById(R.id.cb_level2);
        levelThree = (CheckBox) findViewById(R.id.cb_level3);
        levelFour = (CheckBox) findViewById(R.id.cb_level4);
        levelFive = (CheckBox) findViewById(R.id.cb_level5);

        // Header rows and the toolbar button share this activity as their click listener and are
        // dispatched by id in onClick. The checkboxes are not routed there; their changes go
        // through the per-box listeners below.
        genderRow.setOnClickListener(this);
        weekRow.setOnClickListener(this);
        durationRow.setOnClickListener(this);
        typeRow.setOnClickListener(this);
        levelRow.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);

        // In each listener, b is the box's new checked state and the if/else simply stores it in
        // the matching array slot. The arrays start all false, so each slot tracks its box from
        // its first toggle onward. Here slot 0 of genderSelected stands for male.
        maleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    genderSelected[0] = true;
                } else {
                    genderSelected[0] = false;
                }
            }
        });

        // Slot 1 of genderSelected stands for female. Both can be true at once, since the boxes
        // are independent checkboxes and not a radio group.
        femaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    genderSelected[1] = true;
                } else {
                    genderSelected[1] = false;
                }
            }
        });

        // The weekday listeners fill weekSelected with Monday at index 0 through Sunday at index
        // 6. The schedule built on completion reads the weekday boxes' isChecked directly, so that
        // path does not depend on this array.
        mondayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[0] = true;
                } else {
                    weekSelected[0] = false;
                }
            }
        });

        tuesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[1] = true;
                } else {
                    weekSelected[1] = false;
                }
            }
        });

        wednesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[2] = true;
                } else {
                    weekSelected[2] = false;
                }
            }
        });

        thursdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[3] = true;
                } else {
                    weekSelected[3] = false;
                }
            }
        });

        fridayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[4] = true;
                } else {
                    weekSelected[4] = false;
                }
            }
        });

        saturdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[5] = true;
                } else {
                    weekSelected[5] = false;
                }
            }
        });

        sundayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weekSelected[6] = true;
                } else {
                    weekSelected[6] = false;
                }
            }
        });

        // Duration slots 0 to 5 are turned into the words "one" to "six" when the request is
        // built, so a slot's position decides which word is sent.
        durationOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    durationSelected[0] = true;
                } else {
                    durationSelected[0] = false;
                }
            }
        });

        durationTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    durationSelected[1] = true;
                } else {
                    durationSelected[1] = false;
                }
            }
        });

        durationThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    durationSelected[2] = true;
                } else {
                    durationSelected[2] = false;
                }
            }
        });

        durationFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    durationSelected[3] = true;
                } else {
                    durationSelected[3] = false;
                }
            }
        });

        durationFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    durationSelected[4] = true;
                } else {
                    durationSelected[4] = false;
                }
            }
        });

        durationSix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    durationSelected[5] = true;
                } else {
                    durationSelected[5] = false;
                }
            }
        });

        // Type slot i is sent as the number i + 1. For example, slot 0 becomes "1" and slot 5
        // becomes "6".
        typeOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeSelected[0] = true;
                } else {
                    typeSelected[0] = false;
                }
            }
        });

        typeTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeSelected[1] = true;
                } else {
                    typeSelected[1] = false;
                }
            }
        });

        typeThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeSelected[2] = true;
                } else {
                    typeSelected[2] = false;
                }
            }
        });

        typeFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeSelected[3] = true;
                } else {
                    typeSelected[3] = false;
                }
            }
        });

        typeFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeSelected[4] = true;
                } else {
                    typeSelected[4] = false;
                }
            }
        });

        typeSix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    typeSelected[5] = true;
                } else {
                    typeSelected[5] = false;
                }
            }
        });

        // Difficulty slot i is sent as "L" followed by i + 1. For example, slot 4 becomes "L5".
        levelOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    levelSelected[0] = true;
                } else {
                    levelSelected[0] = false;
                }
            }
        });

        levelTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    levelSelected[1] = true;
                } else {
                    levelSelected[1] = false;
                }
            }
        });

        levelThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    levelSelected[2] = true;
                } else {
                    levelSelected[2] = false;
                }
            }
        });

        levelFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    levelSelected[3] = true;
                } else {
                    levelSelected[3] = false;
                }
            }
        });

        levelFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    levelSelected[4] = true;
                } else {
                    levelSelected[4] = false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles the view first. The id checks below then only react to this
        // screen's own header rows and the toolbar button.
        super.onClick(view);
        int id = view.getId();
        // Each header toggles its flag, and the flags start false, so the first click shows the
        // content and swaps in the up arrow. The next click hides it and restores the down arrow.
        // The arrow bitmap is decoded from resources again on every click.
        if (id == R.id.rl_gender) {
            if (genderExpanded) {
                genderContent.setVisibility(View.GONE);
                genderArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                genderArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
                genderContent.setVisibility(View.VISIBLE);
            }
            genderExpanded = !genderExpanded;
        } else if (id == R.id.rl_week) {
            if (weekExpanded) {
                weekContent.setVisibility(View.GONE);
                weekArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                weekContent.setVisibility(View.VISIBLE);
                weekArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            weekExpanded = !weekExpanded;
        } else if (id == R.id.rl_duration) {
            if (durationExpanded) {
                durationContent.setVisibility(View.GONE);
                durationArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                durationContent.setVisibility(View.VISIBLE);
                durationArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            durationExpanded = !durationExpanded;
        } else if (id == R.id.rl_type) {
            if (typeExpanded) {
                typeContent.setVisibility(View.GONE);
                typeArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                typeContent.setVisibility(View.VISIBLE);
                typeArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            typeExpanded = !typeExpanded;
        } else if (id == R.id.rl_level) {
            if (levelExpanded) {
                levelContent.setVisibility(View.GONE);
                levelArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                levelContent.setVisibility(View.VISIBLE);
                levelArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            levelExpanded = !levelExpanded;
        } else if (id == R.id.toolbar_right) {
            //点击完成
            AddCoursePlanRequest request = new AddCoursePlanRequest();
            // Each selected gender adds its word followed by a comma. For example, both checked
            // gives "male,female," before trimming.
            StringBuffer coachSex = new StringBuffer();
            if (genderSelected[0]) {
                coachSex.append("male,");
            }

            if (genderSelected[1]) {
                coachSex.append("female,");
            }
            // The last character is always the comma just added, so removing it leaves
            // "male,female". If no box is checked, the buffer is empty and the field is set to
            // null rather than to an empty string.
            if (coachSex.length() > 0) {
                coachSex.deleteCharAt(coachSex.length() - 1);
                request.setCoachSex(coachSex.toString());
            } else {
                request.setCoachSex(null);
            }

            // Slots are visited in index order, so the output is always ascending. For example,
            // with slots 0 and 2 checked this yields "one,three," and then "one,three" after the
            // trim below. With none checked, the duration field is null.
            StringBuffer duration = new StringBuffer();
            for (int i = 0; i < durationSelected.length; i++) {
                if (durationSelected[i]) {
                    if (i == 0) {
                        duration.append("one,");
                    } else if (i == 1) {
                        duration.append("two,");
                    } else if (i == 2) {
                        duration.append("three,");
                    } else if (i == 3) {
                        duration.append("four,");
                    } else if (i == 4) {
                        duration.append("five,");
                    } else if (i == 5) {
                        duration.append("six,");
                    }
                }
            }
            if (duration.length() > 0) {
                duration.deleteCharAt(duration.length() - 1);
                request.setDuration(duration.toString());
            } else {
                request.setDuration(null);
            }

            // For example, with type slots 1 and 4 checked the loop appends "2," and "5,", which
            // is trimmed to "2,5". The same empty-to-null rule applies.
            StringBuffer courseType = new StringBuffer();
            for (int i = 0; i < typeSelected.length; i++) {
                if (typeSelected[i]) {
                    courseType.append((i + 1) + ",");
                }
            }
            if (courseType.length() > 0) {
                courseType.deleteCharAt(courseType.length() - 1);
                request.setCourseType(courseType.toString());
            } else {
                request.setCourseType(null);
            }

            // For example, with difficulty slots 0 and 2 checked this builds "L1,L3," and then
            // "L1,L3" after the trim. With none checked, the difficulty field is null.
            StringBuffer courseDifficulty = new StringBuffer();
            for (int i = 0; i < levelSelected.length; i++) {
                if (levelSelected[i]) {
                    courseDifficulty.append("L" + (i + 1) + ",");
                }
            }
            if (courseDifficulty.length() > 0) {
                courseDifficulty.deleteCharAt(courseDifficulty.length() - 1);
                request.setCourseDifficulty(courseDifficulty.toString());
            } else {
                request.setCourseDifficulty(null);
            }

            // The current time is converted by DateUtils and truncated to the start of today.
            // Every later date in the request is derived from this one value.
            long curT = DateUtils.toTimestamp(new Date());
            curT = DateUtils.startOfDay(curT);
            Logger.logInfo("hq", "curT = "+curT);
            // Despite its name, this counts days, not weeks: the loop creates one PlanWeek per
            // day, from i = 0 (today) to i = 20, giving 21 entries.
            int week = 21;
            List<PlanWeek> list = new ArrayList<>();
            for (int i = 0; i < week; i++) {
                // The day offset is applied to curT scaled by 1000, and the returned t is scaled
                // by 1000 again both for the weekday lookup and for the stored date. The start and
                // end timestamps below use the same factors, so any change to these units must be
                // made in all of these places together.
                long t = DateUtils.plusDays(i, curT*1000);
                Logger.logInfo("hq", "t = "+t);
                int weekIndex = DateUtils.dayOfWeek(t*1000);
                Logger.logInfo("hq", "weekIndex = "+weekIndex);
                PlanWeek bean = new PlanWeek();
                bean.setDate(t*1000);
                Logger.logInfo("hq", "date = "+t*1000);
                // weekIndex 0 is Sunday
                switch (weekIndex) {
                    // Each case marks the day as a training day when the matching weekday box is
                    // checked, and as an off day otherwise. A weekIndex outside 0 to 6 matches no
                    // case and leaves offDay unset. If no weekday box is checked, all 21 entries
                    // become off days and the request is still sent.
                    case 0:
                        if (sundayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                    case 1:
                        if (mondayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                    case 2:
                        if (tuesdayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                    case 3:
                        if (wednesdayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                    case 4:
                        if (thursdayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                    case 5:
                        if (fridayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                    case 6:
                        if (saturdayCheck.isChecked()) {
                            bean.setOffDay(false);
                        } else {
                            bean.setOffDay(true);
                        }
                        break;
                }
                // Entries are added in loop order, so the list runs day by day from today onward.
                list.add(bean);
            }
            request.setArray(list);
            // The end timestamp is computed with offset week - 1 = 20, the same offset as the last
            // loop entry, so the range covers exactly the 21 generated days.
            request.setStartTimestamp(curT * 1000);
            long end  = DateUtils.plusDays(week - 1, curT * 1000);
            request.setEndTimestamp(end * 1000);
            // The loading indicator is shown before the request goes out. Both add callbacks hide
            // it again, whether the call succeeds or fails.
            showLoading();
            presenter.addCoursePlan(request);
        }
    }

    /**
     * These view references are assigned only in initData2 and are null before it runs.
     */
    private RelativeLayout genderRow;
    private ImageView genderArrow;
    private LinearLayout genderContent;
    private CheckBox maleCheck;
    private CheckBox femaleCheck;
    private RelativeLayout weekRow;
    private ImageView weekArrow;
    private LinearLayout weekContent;
    private CheckBox mondayCheck;
    private CheckBox tuesdayCheck;
    private CheckBox wednesdayCheck;
    private CheckBox thursdayCheck;
    private CheckBox fridayCheck;
    private CheckBox saturdayCheck;
    private CheckBox sundayCheck;
    private RelativeLayout durationRow;
    private ImageView durationArrow;
    private LinearLayout durationContent;
    private CheckBox durationOne;
    private CheckBox durationTwo;
    private CheckBox durationThree;
    private CheckBox durationFour;
    private CheckBox durationFive;
    private CheckBox durationSix;
    private RelativeLayout typeRow;
    private ImageView typeArrow;
    private LinearLayout typeContent;
    private CheckBox typeOne;
    private CheckBox typeTwo;
    private CheckBox typeThree;
    private CheckBox typeFour;
    private CheckBox typeFive;
    private CheckBox typeSix;
    private RelativeLayout levelRow;
    private ImageView levelArrow;
    private LinearLayout levelContent;
    private CheckBox levelOne;
    private CheckBox levelTwo;
    private CheckBox levelThree;
    private CheckBox levelFour;
    private CheckBox levelFive;

    /**
     * Each flag records whether its group's content is currently shown by onClick. A value of
     * false means the next header click will expand that group.
     */
    private boolean genderExpanded;
    private boolean weekExpanded;
    private boolean durationExpanded;
    private boolean typeExpanded;
    private boolean levelExpanded;

    /**
     * The slot order of each array matches the order in which its checkboxes are bound in
     * initData2, and the array lengths match the number of boxes. The loops in onClick iterate
     * over these lengths, so adding a box requires growing the matching array.
     */
    private boolean[] genderSelected = {false, false};

    /**
     * Index 0 is Monday and index 6 is Sunday, following the listener order.
     */
    private boolean[] weekSelected = {false, false, false, false, false, false, false};

    /**
     * Slots map to "one" to "six" on submit.
     */
    private boolean[] durationSelected = {false, false, false, false, false, false};

    /**
     * Slot i is sent as the number i + 1.
     */
    private boolean[] typeSelected = {false, false, false, false, false, false};

    /**
     * Slot i is sent as "L" followed by i + 1.
     */
    private boolean[] levelSelected = {false, false, false, false, false};

    @Override
    protected ServerApiCallback createPresenter() {
        // The presenter receives this activity as its view, which is how its server results reach
        // the callbacks below.
        return new CoursePresenter(this);
    }


    /**
     * Ending a plan is not handled here; this callback and its failure counterpart are left as
     * no-ops.
     */
    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {
        // A successful add dismisses the loader, confirms with a toast, and closes the screen with
        // RESULT_OK so a caller waiting for a result can refresh.
        hideLoading();
        showToast(getString(R.string.app_set_plan_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResponseAddCoursePlanFail() {
        // On failure the screen stays open, so the user's selections remain in place for another
        // tap on complete.
        hideLoading();
        showToast(getString(R.string.app_set_plan_fail));
    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {
        // A successful revise follows the same close-with-RESULT_OK path as an add, but shows its
        // own success text.
        hideLoading();
        showToast(getString(R.string.app_modify_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResponseReviseCoursePlanFail() {
        // A revise failure reuses the same failure message as an add failure.
        hideLoading();
        showToast(getString(R.string.app_set_plan_fail));
    }

    @Override
    public void onResponsePlanListSuccess(List list) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseExercise(List list) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    @Override
    public void onResponseFreeTrainInfo(CourseData planData) {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }

    @Override
    public void onResponseCourseData(CourseResult courseResult) {

    }

    @Override
    public void onResponseCourseDataFail() {

    }

    @Override
    public void onResponseActionListData(ActionList actionList) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail resultBean) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult courseSearchResult) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    /**
     * A general course failure is also ignored here. It does not hide the loading indicator, which
     * only the add and revise callbacks do.
     */
    @Override
    public void onResponseCourseFail() {

    }
}
