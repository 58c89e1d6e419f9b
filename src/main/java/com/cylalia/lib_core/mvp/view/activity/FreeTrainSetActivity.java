/*
 * Screen where the user picks free-training filters (coach sex, duration, course type and
 * difficulty level) from four collapsible checkbox groups and then submits them. initData2 finds
 * the views and attaches the listeners. Each header row toggles its group's list and arrow in
 * onClick, and each checkbox copies its state into one slot of a boolean array. Tapping the
 * toolbar's right button turns those arrays into comma-separated strings on a CourseFilter, shows
 * loading and passes the filter to the presenter's reviseFreeTrain. Of the many presenter
 * callbacks, only the two free-train ones act: success closes the screen with RESULT_OK, and
 * failure only hides loading.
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
import com.cylalia.lib_core.bean.course.CourseFilter;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.List;

public class FreeTrainSetActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {
    /**
     * Launches with a plain startActivity and no request code, so a caller using this helper gets
     * no result back; the RESULT_OK set in onResponseFreeTrainInfo reaches only callers that start
     * the activity for a result themselves.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FreeTrainSetActivity.class);
        context.startActivity(intent);
    }

    /**
     * Header rows of the four groups; each one has this activity as its click listener, and its
     * view id picks the branch taken in onClick.
     */
    private RelativeLayout genderRow;
    private RelativeLayout durationRow;
    private RelativeLayout typeRow;
    private RelativeLayout levelRow;
    /**
     * Arrow icons beside each header, swapped between the down and up images in onClick so they
     * match whether that group's list is shown.
     */
    private ImageView genderArrow;
    private ImageView durationArrow;
    private ImageView typeArrow;
    private ImageView levelArrow;
    /**
     * Containers holding each group's checkboxes, switched between GONE and VISIBLE by taps on the
     * matching header.
     */
    private LinearLayout genderList;
    private LinearLayout durationList;
    private LinearLayout typeList;
    private LinearLayout levelList;

    /**
     * Option boxes; the number in each name is one more than the array slot its listener writes,
     * e.g. durationBox3 writes durationChecked[2].
     */
    private CheckBox maleBox;
    private CheckBox femaleBox;
    private CheckBox durationBox1;
    private CheckBox durationBox2;
    private CheckBox durationBox3;
    private CheckBox durationBox4;
    private CheckBox durationBox5;
    private CheckBox durationBox6;
    private CheckBox typeBox1;
    private CheckBox typeBox2;
    private CheckBox typeBox3;
    private CheckBox typeBox4;
    private CheckBox typeBox5;
    private CheckBox typeBox6;
    private CheckBox levelBox1;
    private CheckBox levelBox2;
    private CheckBox levelBox3;
    private CheckBox levelBox4;
    private CheckBox levelBox5;

    /**
     * Whether each group's list is currently shown. All start false, so the first tap on a header
     * takes the show branch, and every tap flips the flag only after the views are updated.
     */
    private boolean genderExpanded;
    private boolean durationExpanded;
    private boolean typeExpanded;
    private boolean levelExpanded;

    /**
     * Selection state read on submit; slot 0 follows the male box and slot 1 the female box.
     */
    private boolean[] genderChecked = {false, false};
    /**
     * One slot per duration box; the length of six bounds the submit loop and matches the six
     * words it can append.
     */
    private boolean[] durationChecked = {false, false, false, false, false, false};
    /**
     * One slot per type box; slot i is sent as the number i + 1.
     */
    private boolean[] typeChecked = {false, false, false, false, false, false};
    /**
     * One slot per level box; slot i is sent as L followed by i + 1.
     */
    private boolean[] levelChecked = {false, false, false, false, false};

    /**
     * Looks up every view before attaching any listener, because the listener calls below
     * dereference these fields; each id used here must therefore exist in the layout from
     * getLayoutId.
     */
    @Override
    protected void initData2() {
        genderRow = findViewById(R.id.rl_gender);
        genderArrow = findViewById(R.id.iv_open);
        genderList = findViewById(R.id.ll_gender);
        maleBox = findViewById(R.id.cb_male);
        femaleBox = findViewById(R.id.cb_female);

        durationRow = findViewById(R.id.rl_duration);
        durationArrow = findViewById(R.id.iv_open3);
        durationList = findViewById(R.id.ll_duration);
        durationBox1 = findViewById(R.id.cb_duration_1);
        durationBox2 = findViewById(R.id.cb_duration_2);
        durationBox3 = findViewById(R.id.cb_duration_3);
        durationBox4 = findViewById(R.id.cb_duration_4);
        durationBox5 = findViewById(R.id.cb_duration_5);
        durationBox6 = findViewById(R.id.cb_duration_6);
        typeRow = findViewById(R.id.rl_type);
        typeArrow = findViewById(R.id.iv_open4);
        typeList = findViewById(R.id.ll_type);
        typeBox1 = findViewById(R.id.cb_type1);
        typeBox2 = findViewById(R.id.cb_type2);
        typeBox3 = findViewById(R.id.cb_type3);
        typeBox4 = findViewById(R.id.cb_type4);
        typeBox5 = findViewById(R.id.cb_type5);
        typeBox6 = findViewById(R.id.cb_type6);
        levelRow = findViewById(R.id.rl_level);
        levelArrow = findViewById(R.id.iv_open5);
        levelList = findViewById(R.id.ll_level);
        levelBox1 = findViewById(R.id.cb_level1);
        levelBox2 = findViewById(R.id.cb_level2);
        levelBox3 = findViewById(R.id.cb_level3);
        levelBox4 = findViewById(R.id.cb_level4);
        levelBox5 = findViewById(R.id.cb_level5);

        // The four header rows and the toolbar's right button all go to onClick below, which tells
        // them apart by view id; toolbarRight is inherited from the base class.
        genderRow.setOnClickListener(this);
        durationRow.setOnClickListener(this);
        typeRow.setOnClickListener(this);
        levelRow.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);
        // Each checkbox listener stores isChecked in its own slot, so from here on the arrays
        // follow the boxes; nothing is sent until the toolbar button is tapped.
        maleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    genderChecked[0] = true;
                } else {
                    genderChecked[0] = false;
                }
            }
        });
        femaleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    genderChecked[1] = true;
                } else {
                    genderChecked[1] = false;
                }
            }
        });
        // Duration boxes 1 to 6 map to durationChecked slots 0 to 5.
        durationBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationChecked[0] = true;
                } else {
                    durationChecked[0] = false;
                }
            }
        });
        durationBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationChecked[1] = true;
                } else {
                    durationChecked[1] = false;
                }
            }
        });
        durationBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationChecked[2] = true;
                } else {
                    durationChecked[2] = false;
                }
            }
        });
        durationBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationChecked[3] = true;
                } else {
                    durationChecked[3] = false;
                }
            }
        });
        durationBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationChecked[4] = true;
                } else {
                    durationChecked[4] = false;
                }
            }
        });
        durationBox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationChecked[5] = true;
                } else {
                    durationChecked[5] = false;
                }
            }
        });
        // Type boxes 1 to 6 map to typeChecked slots 0 to 5.
        typeBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeChecked[0] = true;
                } else {
                    typeChecked[0] = false;
                }
            }
        });
        typeBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeChecked[1] = true;
                } else {
                    typeChecked[1] = false;
                }
            }
        });
        typeBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeChecked[2] = true;
                } else {
                    typeChecked[2] = false;
                }
            }
        });
        typeBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeChecked[3] = true;
                } else {
                    typeChecked[3] = false;
                }
            }
        });
        typeBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeChecked[4] = true;
                } else {
                    typeChecked[4] = false;
                }
            }
        });
        typeBox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeChecked[5] = true;
                } else {
                    typeChecked[5] = false;
                }
            }
        });
        // Level boxes 1 to 5 map to levelChecked slots 0 to 4.
        levelBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelChecked[0] = true;
                } else {
                    levelChecked[0] = false;
                }
            }
        });
        levelBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelChecked[1] = true;
                } else {
                    levelChecked[1] = false;
                }
            }
        });
        levelBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelChecked[2] = true;
                } else {
                    levelChecked[2] = false;
                }
            }
        });
        levelBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelChecked[3] = true;
                } else {
                    levelChecked[3] = false;
                }
            }
        });
        levelBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    levelChecked[4] = true;
                } else {
                    levelChecked[4] = false;
                }
            }
        });
    }


    /**
     * Layout resource for this screen; it must contain every id looked up in initData2, including
     * the separately numbered arrow ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_train_set;
    }

    /**
     * Hands this activity, which implements HealthDataView9, to a CoursePresenter; onClick later
     * calls reviseFreeTrain on the presenter.
     */
    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Sets the title and turns the toolbar's right button into a visible completion action in the
     * cl_course_opt color; tapping it runs the submit branch of onClick.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_free_training));
        toolbarRight.setText(R.string.app_complete);
        toolbarRight.setTextColor(getResources().getColor(R.color.cl_course_opt));
        toolbarRight.setVisibility(View.VISIBLE);

    }

    /**
     * Dispatches taps by view id after super.onClick has run, so any click the base class handles
     * is processed first. Header rows toggle their group, and the toolbar's right button builds
     * and submits the filter.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each header branch sets the arrow bitmap and list visibility for the opposite state and
        // then flips the flag, so the flag always describes the state just applied. The bitmap is
        // decoded again on every tap.
        if (id == R.id.rl_gender) {
            if (genderExpanded) {
                genderList.setVisibility(View.GONE);
                genderArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                genderArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
                genderList.setVisibility(View.VISIBLE);
            }
            genderExpanded = !genderExpanded;
        } else if (id == R.id.rl_duration) {
            if (durationExpanded) {
                durationList.setVisibility(View.GONE);
                durationArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                durationList.setVisibility(View.VISIBLE);
                durationArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            durationExpanded = !durationExpanded;
        } else if (id == R.id.rl_type) {
            if (typeExpanded) {
                typeList.setVisibility(View.GONE);
                typeArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                typeList.setVisibility(View.VISIBLE);
                typeArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            typeExpanded = !typeExpanded;
        } else if (id == R.id.rl_level) {
            if (levelExpanded) {
                levelList.setVisibility(View.GONE);
                levelArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.open_down_arrow));
            } else {
                levelList.setVisibility(View.VISIBLE);
                levelArrow.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close_up_arrow));
            }
            levelExpanded = !levelExpanded;
        }  else if (R.id.toolbar_right == id) {
            // 得到筛选条件调接口生成自由训练课程
            CourseFilter filter = new CourseFilter();
            // Every group is built the same way: append each selected value followed by a comma,
            // then drop the final comma, or send null when nothing is selected. With both gender
            // boxes ticked the buffer reads "male,female," and becomes "male,female".
            StringBuffer genderStringBuffer = new StringBuffer();
            if (genderChecked[0]) {
                genderStringBuffer.append("male,");
            }
            if (genderChecked[1]) {
                genderStringBuffer.append("female,");
            }
            // A non-empty buffer always ends with a comma, so deleting the last character removes
            // exactly that comma; an empty selection sets the field to null rather than to an
            // empty string.
            if (genderStringBuffer.length() > 0) {
                genderStringBuffer.deleteCharAt(genderStringBuffer.length() - 1);
                filter.setCoachSex(genderStringBuffer.toString());
            } else {
                filter.setCoachSex(null);
            }
            // Duration slots map by position to the words one to six; e.g. with slots 1 and 4
            // selected the buffer reads "two,five," and is sent as "two,five".
            StringBuffer durationStringBuffer = new StringBuffer();
            for (int i = 0; i < durationChecked.length; i++) {
                if (durationChecked[i]) {
                    if (i == 0) {
                        durationStringBuffer.append("one,");
                    } else if (i == 1) {
                        durationStringBuffer.append("two,");
                    } else if (i == 2) {
                        durationStringBuffer.append("three,");
                    } else if (i == 3) {
                        durationStringBuffer.append("four,");
                    } else if (i == 4) {
                        durationStringBuffer.append("five,");
                    } else if (i == 5) {
                        durationStringBuffer.append("six,");
                    }
                }
            }
            if (durationStringBuffer.length() > 0) {
                durationStringBuffer.deleteCharAt(durationStringBuffer.length() - 1);
                filter.setDuration(durationStringBuffer.toString());
            } else {
                filter.setDuration(null);
            }
            StringBuffer typeStringBuffer = new StringBuffer();
            // Types are sent as 1-based numbers: with slots 0 and 2 selected the result is "1,3".
            for (int i = 0; i < typeChecked.length; i++) {
                if (typeChecked[i]) {
                    typeStringBuffer.append((i + 1) + ",");
                }
            }
            if (typeStringBuffer.length() > 0) {
                typeStringBuffer.deleteCharAt(typeStringBuffer.length() - 1);
                filter.setCourseType(typeStringBuffer.toString());
            } else {
                filter.setCourseType(null);
            }
            StringBuffer levelStringBuffer = new StringBuffer();
            // Levels are sent as L plus a 1-based number: with slots 0 and 3 selected the result
            // is "L1,L4".
            for (int i = 0; i < levelChecked.length; i++) {
                if (levelChecked[i]) {
                    levelStringBuffer.append("L" + (i + 1) + ",");
                }
            }
            if (levelStringBuffer.length() > 0) {
                levelStringBuffer.deleteCharAt(levelStringBuffer.length() - 1);
                filter.setCourseDifficulty(levelStringBuffer.toString());
            } else {
                filter.setCourseDifficulty(null);
            }

            // Loading stays visible until onResponseFreeTrainInfo or onResponseFreeTrainFail hides
            // it. A filter whose four fields are all null is still sent.
            showLoading();
            presenter.reviseFreeTrain(filter);
        }
    }

    @Override
    public void onResponseCourseData(CourseResult result) {

    }

    @Override
    public void onResponseCourseDataFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData data) {

    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseExercise(List datas) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {

    }

    @Override
    public void onResponseAddCoursePlanFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List datas) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult result) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    /**
     * On failure only the loading indicator is cleared; the screen stays open with the user's
     * selections and the checked arrays unchanged, so the button can be tapped again.
     */
    @Override
    public void onResponseFreeTrainFail() {
        hideLoading();
    }

    /**
     * On success the returned CourseData is not read here; loading is hidden, RESULT_OK is
     * recorded for the caller and the activity closes.
     */
    @Override
    public void onResponseFreeTrainInfo(CourseData data) {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo bean) {

    }

    @Override
    public void onResponseActionListData(ActionList list) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }
}
