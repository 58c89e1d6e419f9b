/*
 * Shows a full-width dialog that presents one achievement medal at a time, with a horizontal strip
 * for switching between several medals. The constructor stores the medal ids and starts on the
 * first one. build() inflates the layout, wires the strip adapter and the close button, fills the
 * medal views through updateMedal and creates the Dialog, so it must run before show() or
 * dismiss(). Picking an item in the strip updates the adapter's selection, the "n/total" counter
 * and the medal views together. The close button only forwards the tap to the listener set by
 * setOnCloseListener; closing is left to that listener calling dismiss().
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MedalListAdapter;
import com.cylalia.lib_core.tool.FontManager;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class MedalListDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    /**
     * Read when the tap happens, so it may be set before or after build(); when it is null, a tap
     * on the close image does nothing.
     */
    private View.OnClickListener closeListener;

    private RelativeLayout bgLayout;
    private ImageView animImage;
    private RelativeLayout medalLayout;
    private ImageView medalImage;
    private TextView valueText;
    private TextView nameText;
    private RecyclerView recyclerView;
    private TextView indexText;
    private ImageView closeImage;

    /**
     * Raw list of medal ids; every element is cast to int, so each must be an Integer, and the
     * list needs at least one element.
     */
    private List medals;
    /**
     * Id of the medal currently on screen; it starts as the first list element and changes with
     * each strip selection.
     */
    private int medalId;
    /**
     * Picks the distance unit string for the 2xx medals; the initializer is always replaced by the
     * constructor argument.
     */
    private boolean imperialUnits = true;

    /**
     * Reads the first id at once, so an empty list throws IndexOutOfBoundsException here rather
     * than in build(); the default display is kept only to size the dialog width in build().
     */
    public MedalListDialog(Context context, List medals, boolean imperialUnits) {
        this.context = context;
        this.medals = medals;
        this.medalId = (int) this.medals.get(0);
        this.imperialUnits = imperialUnits;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    // Medal ids: 1xx steps, 2xx distance per sport, 3xx workout count, 4xx workout minutes
    private void updateMedal(int medalId, boolean imperialUnits) {
        // The unit is resolved once per call, and only the 2xx distance cases append it.
        String distaneUnit;
        if (imperialUnits) {
            distaneUnit = context.getString(R.string.string_distance_unit);
        } else {
            distaneUnit = context.getString(R.string.string_distance_unit_metric);
        }
        // Each case sets the medal image, the name text, the large value text and its color; an id
        // with no matching case leaves those views as they were, so the previously shown medal or
        // the layout defaults stay visible.
        switch (medalId) {
            case 101:
                // The bitmap is decoded from resources again on every call, including when the
                // same medal is picked twice.
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                // The step goal is passed as a format argument to string_step_goal_value, while
                // the large value text is a separate fixed literal that must be kept in step with
                // it by hand.
                nameText.setText(context.getString(R.string.string_step_goal_value, 5000));

                valueText.setText("5000");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            case 102:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameText.setText(context.getString(R.string.string_step_goal_value, 8000));

                valueText.setText("8000");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            case 103:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameText.setText(context.getString(R.string.string_step_goal_value, 10000));

                valueText.setText("10000");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            case 104:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameText.setText(context.getString(R.string.string_step_goal_value, 15000));

                // From 15000 steps up the value text is shortened, e.g. 15000 shows as "15K" and
                // 30000 as "30K", while the name text still receives the full number.
                valueText.setText("15K");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            case 105:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameText.setText(context.getString(R.string.string_step_goal_value, 20000));

                valueText.setText("20K");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            case 106:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameText.setText(context.getString(R.string.string_step_goal_value, 30000));

                valueText.setText("30K");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;

            case 201:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                // Built by concatenation, not by formatting: the walk label, then the number, then
                // the unit, with no separator added between them, e.g. label + "10" + unit.
                nameText.setText(context.getString(R.string.string_walk) + 10 + distaneUnit);

                valueText.setText("10");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;

            case 202:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameText.setText(context.getString(R.string.string_walk) + 30 + distaneUnit);

                valueText.setText("30");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;

            case 203:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameText.setText(context.getString(R.string.string_walk) + 50 + distaneUnit);

                valueText.setText("50");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;

            case 204:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameText.setText(context.getString(R.string.string_walk) + 100 + distaneUnit);

                valueText.setText("100");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;

            case 205:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameText.setText(context.getString(R.string.string_walk) + 200 + distaneUnit);

                valueText.setText("200");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;

            case 206:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameText.setText(context.getString(R.string.string_walk) + 300 + distaneUnit);

                valueText.setText("300");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;

            // Running ids 207 to 212 reuse the 10, 30, 50, 100, 200, 300 ladder of the walking ids
            // 201 to 206, with their own image and color.
            case 207:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameText.setText(context.getString(R.string.string_run) + 10 + distaneUnit);

                valueText.setText("10");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;

            case 208:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameText.setText(context.getString(R.string.string_run) + 30 + distaneUnit);

                valueText.setText("30");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;

            case 209:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameText.setText(context.getString(R.string.string_run) + 50 + distaneUnit);

                valueText.setText("50");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;

            case 210:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameText.setText(context.getString(R.string.string_run) + 100 + distaneUnit);

                valueText.setText("100");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;

            case 211:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameText.setText(context.getString(R.string.string_run) + 200 + distaneUnit);

                valueText.setText("200");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;

            case 212:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameText.setText(context.getString(R.string.string_run) + 300 + distaneUnit);

                valueText.setText("300");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;

            case 213:
                // Cycling ids 213 to 218 repeat the same six thresholds.
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameText.setText(context.getString(R.string.string_cycling) + 10 + distaneUnit);

                valueText.setText("10");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;

            case 214:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameText.setText(context.getString(R.string.string_cycling) + 30 + distaneUnit);

                valueText.setText("30");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;

            case 215:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameText.setText(context.getString(R.string.string_cycling) + 50 + distaneUnit);

                valueText.setText("50");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;

            case 216:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameText.setText(context.getString(R.string.string_cycling) + 100 + distaneUnit);

                valueText.setText("100");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;

            case 217:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameText.setText(context.getString(R.string.string_cycling) + 200 + distaneUnit);

                valueText.setText("200");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;

            case 218:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameText.setText(context.getString(R.string.string_cycling) + 300 + distaneUnit);

                valueText.setText("300");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;

            // Climbing ids 219 to 224 are also distance medals, so they too carry the imperial or
            // metric unit.
            case 219:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameText.setText(context.getString(R.string.string_climb) + 10 + distaneUnit);

                valueText.setText("10");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;

            case 220:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameText.setText(context.getString(R.string.string_climb) + 30 + distaneUnit);

                valueText.setText("30");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;

            case 221:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameText.setText(context.getString(R.string.string_climb) + 50 + distaneUnit);

                valueText.setText("50");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;

            case 222:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameText.setText(context.getString(R.string.string_climb) + 100 + distaneUnit);

                valueText.setText("100");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;

            case 223:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameText.setText(context.getString(R.string.string_climb) + 200 + distaneUnit);

                valueText.setText("200");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;

            case 224:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameText.setText(context.getString(R.string.string_climb) + 300 + distaneUnit);

                valueText.setText("300");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;

            // Count medals put the number first: int plus String concatenates, giving "10"
            // followed by the unit string, and no distance unit is used.
            case 301:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameText.setText(10 + context.getString(R.string.total_number_unit));

                valueText.setText("10");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 302:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameText.setText(30 + context.getString(R.string.total_number_unit));

                valueText.setText("30");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 303:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameText.setText(50 + context.getString(R.string.total_number_unit));

                valueText.setText("50");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 304:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameText.setText(100 + context.getString(R.string.total_number_unit));

                valueText.setText("100");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 305:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameText.setText(200 + context.getString(R.string.total_number_unit));

                valueText.setText("200");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 306:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameText.setText(300 + context.getString(R.string.total_number_unit));

                valueText.setText("300");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;

            // Minute medals follow their own ladder of 30, 50, 100, 500, 1000 and 3000, unlike the
            // other groups.
            case 401:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameText.setText(30 + context.getString(R.string.string_minute_unit));

                valueText.setText("30");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;

            case 402:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameText.setText(50 + context.getString(R.string.string_minute_unit));

                valueText.setText("50");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;

            case 403:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameText.setText(100 + context.getString(R.string.string_minute_unit));

                valueText.setText("100");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;

            case 404:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameText.setText(500 + context.getString(R.string.string_minute_unit));

                valueText.setText("500");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;

            case 405:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameText.setText(1000 + context.getString(R.string.string_minute_unit));

                valueText.setText("1000");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;

            case 406:
                medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameText.setText(3000 + context.getString(R.string.string_minute_unit));

                valueText.setText("3000");
                valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
        }

        // Runs after the switch for every id, unmatched ones included, so the background GIF and
        // the entry animation are set again on each selection.
        ImageLoader.getInstance(context).loadGifLooped(R.mipmap.medal, animImage, 1);
        // A new Animation is loaded on each call rather than reused, so every selection attaches
        // its own instance with fresh timing state.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.medal_get);
        medalLayout.setAnimation(animation);
    }

    /**
     * Must run before show(), dismiss() or any strip click, because it creates the Dialog and
     * finds every view that updateMedal writes to; calling it again inflates a new view and
     * creates a new Dialog.
     */
    public MedalListDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_medal_list_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        animImage = view.findViewById(R.id.iv_anim);
        medalLayout = view.findViewById(R.id.rl_medal);
        medalImage = view.findViewById(R.id.iv_img);
        valueText = view.findViewById(R.id.tv_value);
        nameText = view.findViewById(R.id.tv_name);
        recyclerView = view.findViewById(R.id.rcy_medal);
        indexText = view.findViewById(R.id.tv_index);
        closeImage = view.findViewById(R.id.iv_close);

        // Only the large value text gets the typeface from FontManager; the name and counter keep
        // the layout's font.
        valueText.setTypeface(FontManager.getInstance(context).getTypeface());

        // Horizontal, non-reversed strip of medal thumbnails.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Positions reported by the adapter are used as indexes into medals, so its rows must
        // follow the list's order.
        MedalListAdapter adapter = new MedalListAdapter(context, medals);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MedalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection is stored before the refresh so that rebound rows see the new
                // highlight.
                adapter.setSelectedPosition(position);
                // notifyDataSetChanged rebinds every row, so both the old and the new selection
                // redraw.
                adapter.notifyDataSetChanged();
                // Shows the 1-based position, e.g. position 2 in a list of 5 medals gives "3/5".
                indexText.setText((position + 1) + "/" + medals.size());
                // The field is updated before updateMedal so the stored id and the shown views
                // agree.
                medalId = (int)medals.get(position);
                updateMedal(medalId, imperialUnits);
            }
        });

        // The starting counter matches the first medal picked in the constructor; no adapter
        // selection is set here.
        indexText.setText("1/" + medals.size());

        // With one medal there is nothing to switch, so the strip and counter are hidden;
        // INVISIBLE keeps their space in the layout, unlike GONE.
        if (medals.size() == 1) {
            recyclerView.setVisibility(View.INVISIBLE);
            indexText.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.VISIBLE);
        }

        // Fills the medal views before the Dialog exists; the views are already inflated, so this
        // does not depend on the Dialog.
        updateMedal(medalId, imperialUnits);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Applied after setContentView; the background spans the display's full width, and its
        // height wraps the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the dialog be built and shown without a close listener; the
                // tap is then ignored and the dialog stays open.
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });

        return this;
    }

    /**
     * Needs build() first, since dialog is null until then.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns this so it chains with build(), e.g. new MedalListDialog(context, ids,
     * true).build().setOnCloseListener(listener).show().
     */
    public MedalListDialog setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    /**
     * Needs build() first, since dialog is null until then.
     */
    public void show() {
        dialog.show();
    }
}
