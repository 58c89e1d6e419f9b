/*
 * Builds and shows a medal-award popup from a MedalData record, a medal count and a
 * metric/imperial flag. The constructor only stores these and the default display. build() must
 * run next: it inflates the layout, fills the time, icon, label, value and description views,
 * wraps them in a Dialog and wires both buttons. Only after build() may show() or dismiss() be
 * called, because both use the dialog that build() creates. The medal's icon id alone decides
 * which image, label text, value text and value color appear. Clicks on the close and share
 * buttons both go to one caller-supplied listener, which may be set before or after build().
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FontManager;

public class MedalDialog {
    /**
     * Used for layout inflation, resources, strings and the window service, and held for as long
     * as this object lives.
     */
    private Context context;
    private MedalData medal;
    /**
     * Shown only in the description line, where it is formatted into app_medal_num.
     */
    private int medalNum;
    /**
     * Only the 2xx cases in build() read it, through the unit suffix chosen there; the numbers
     * shown are never converted between unit systems.
     */
    private boolean isImperial;//当前是否为英制单位

    /**
     * Null until build() runs; show() and dismiss() use it directly, so calling either first
     * throws NullPointerException.
     */
    private Dialog dialog;
    private RelativeLayout bgLayout;
    private TextView timeView;//时间显示文本
    private ImageView medalImage;//勋章图标
    private TextView valueView, nameView, desView;//数值、名称、描述文本
    private ImageView closeButton;//关闭按钮
    private TextView shareButton;//分享按钮
    /**
     * Obtained once in the constructor; its width is read later, when build() sizes the
     * background.
     */
    private Display display;
    /**
     * Shared target for both button clicks. It is read on each click, not at build time, so
     * replacing or clearing it later takes effect at once; while it is null, clicks do nothing.
     */
    private View.OnClickListener clickListener;

    /**
     * Copied from the medal once in the constructor, and build() switches on this copy, so a later
     * change to the MedalData's icon id is not picked up.
     */
    private int iconId;

    /**
     * Stores the arguments and reads the icon id immediately, so a null medal fails here rather
     * than in build(). No views exist yet; build() must be called before show().
     */
    public MedalDialog(Context context, MedalData medal, int medalNum, boolean isImperial) {
        this.context = context;
        this.medal = medal;
        this.medalNum = medalNum;
        this.isImperial = isImperial;
        this.iconId = medal.getIconId();
        //获取屏幕宽高
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Only the Display is kept; build() reads its width to size the background layout.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a fresh view tree and assigns a new Dialog to the field, so show() and
     * dismiss() always act on the newest one. Returns this so calls can be chained, for example
     * build().show().
     */
    public MedalDialog build() {
        // Inflated with no parent; the tree is attached to a window only later, through
        // Dialog.setContentView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_medal_dialog2, null);
        bgLayout = contentView.findViewById(R.id.rl_bg);
        timeView = contentView.findViewById(R.id.tv_time);
        medalImage = contentView.findViewById(R.id.iv_img);
        valueView = contentView.findViewById(R.id.tv_value);
        nameView = contentView.findViewById(R.id.tv_name);
        desView = contentView.findViewById(R.id.tv_des);
        closeButton = contentView.findViewById(R.id.iv_close);
        shareButton = contentView.findViewById(R.id.tv_share);
        // Only the large value text gets the FontManager typeface; the other views keep the fonts
        // from the layout.
        valueView.setTypeface(FontManager.getInstance(context).getTypeface());

        // The record time is divided by 1000 with integer division, which drops the remainder, and
        // the result is turned into a decimal string for DateUtils. Example: 12345678 becomes
        // 12345 and is passed as "12345".
        timeView.setText(DateUtils.formatTimestamp("" + medal.getRecordTime() / 1000L));
        // Chosen before the switch because the 2xx cases append it to their labels; every other
        // case ignores it.
        String unit;
        if (isImperial)
            unit = context.getString(R.string.string_distance_unit);
        else
            unit = context.getString(R.string.string_distance_unit_metric);
        // Each case sets the same three views from fixed values: the image resource, the name
        // label, and the value text with its color. The 1xx cases use step_medal2 and a formatted
        // goal string. The 2xx cases use an activity word, a number and the distance unit. The 3xx
        // and 4xx cases use a number followed by a unit string. An id with no matching case leaves
        // the image, name and value as inflated, and the rest of build() still runs.
        switch (iconId) {
            case 101:
                // Decodes a full Bitmap from the resource on every build. All 1xx cases share this
                // image and the cl_medal_step color; only the number changes.
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                // The number is passed as a format argument to string_step_goal_value, so the
                // string resource decides where it appears in the label.
                nameView.setText(context.getString(R.string.string_step_goal_value, 5000));
                valueView.setText("5000");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 102:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 8000));
                valueView.setText("8000");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 103:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 10000));
                valueView.setText("10000");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 104:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 15000));
                // From 104 onward the value text uses a K abbreviation, so 15000 in the label
                // shows as "15K" in the value view. Cases 101 to 103 show all their digits.
                valueView.setText("15K");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 105:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 20000));
                valueView.setText("20K");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 106:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 30000));
                valueView.setText("30K");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            // Labels here are joined with no separator. For 201 with the imperial flag set, the
            // label is the string_walk text, then "10", then the string_distance_unit text. The
            // number is the same in both unit systems; only the suffix changes.
            case 201:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "10" + unit);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 202:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "30" + unit);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 203:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "50" + unit);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 204:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "100" + unit);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 205:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "200" + unit);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 206:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "300" + unit);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            // Cases 207 to 212 repeat the 10-to-300 thresholds of 201–206, using run_medal2,
            // string_run and cl_medal_run.
            case 207:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "10" + unit);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 208:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "30" + unit);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 209:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "50" + unit);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 210:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "100" + unit);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 211:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "200" + unit);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 212:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "300" + unit);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            // Cases 213 to 218 repeat the same thresholds with bike_medal2, string_cycling and
            // cl_medal_cycling.
            case 213:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "10" + unit);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 214:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "30" + unit);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 215:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "50" + unit);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 216:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "100" + unit);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 217:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "200" + unit);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 218:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "300" + unit);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            // Cases 219 to 224 finish the 2xx range with climb_mountains_medal2, string_climb and
            // cl_medal_climb, again appending the distance unit.
            case 219:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "10" + unit);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 220:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "30" + unit);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 221:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "50" + unit);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 222:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "100" + unit);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 223:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "200" + unit);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 224:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "300" + unit);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            // Here the number comes first and total_number_unit follows it, the reverse of the 2xx
            // order where the word comes first; the unit flag is not used.
            case 301:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("10" + context.getString(R.string.total_number_unit));
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 302:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("30" + context.getString(R.string.total_number_unit));
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 303:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("50" + context.getString(R.string.total_number_unit));
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 304:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("100" + context.getString(R.string.total_number_unit));
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 305:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("200" + context.getString(R.string.total_number_unit));
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 306:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("300" + context.getString(R.string.total_number_unit));
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            // Same number-then-unit order, using string_minute_unit. The thresholds 30 to 3000 are
            // shown in full, with no K abbreviation.
            case 401:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("30" + context.getString(R.string.string_minute_unit));
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 402:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("50" + context.getString(R.string.string_minute_unit));
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 403:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("100" + context.getString(R.string.string_minute_unit));
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 404:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("500" + context.getString(R.string.string_minute_unit));
                valueView.setText("500");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 405:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("1000" + context.getString(R.string.string_minute_unit));
                valueView.setText("1000");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 406:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("3000" + context.getString(R.string.string_minute_unit));
                valueView.setText("3000");
                valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
        }
        // Made visible whatever its state in the layout, and its text is set for every id,
        // including ids with no case above.
        desView.setVisibility(View.VISIBLE);
        // medalNum + "" passes the count as a String, so the app_medal_num placeholder receives
        // text; a count of 3 becomes "3".
        desView.setText(context.getString(R.string.app_medal_num, medalNum + ""));
        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        //调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        //设置按钮点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
        // Forwards in the same way as the close button; the null check lets clicks that happen
        // before any listener is set pass without effect.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Requires build() first. It only delegates to the Dialog, so show() can display the same
     * dialog again afterwards.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns this for chaining. It works before or after build(), since the button handlers read
     * the field at click time; passing null makes both buttons do nothing.
     */
    public MedalDialog setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Requires build() first, otherwise the dialog field is still null; each call shows the Dialog
     * created by the latest build().
     */
    public void show() {
        dialog.show();
    }
}
