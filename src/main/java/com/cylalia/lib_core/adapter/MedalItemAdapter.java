/*
 * Turns a list of medal objects into RecyclerView rows, each showing an icon, a name line, a short
 * value and an earned count. onCreateViewHolder inflates one row layout, and ViewHolder caches its
 * five views. onBindViewHolder then reads the medal's type code to choose the icon, texts and
 * value colour. It reads the medal's count to decide whether the row is shown lit and clickable or
 * dimmed and inert. The distance wording also depends on the imperial flag fixed at construction,
 * and taps on earned rows are forwarded by position to whatever OnItemClickListener is registered
 * when the tap happens.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.medal.Medal;
import com.cylalia.lib_core.tool.FontManager;

import java.util.List;

/**
 * Binds one row per list element. A row's content comes only from the element's type code and
 * count plus the adapter-wide unit flag, so two medals with equal type and count render
 * identically.
 */
public class MedalItemAdapter extends RecyclerView.Adapter<MedalItemAdapter.ViewHolder> {

    /**
     * Used for resources, string formatting, colour lookup, the layout inflater and the font
     * manager; it is held for the adapter's whole life.
     */
    private final Context context;

    /**
     * Raw list whose elements are cast to Medal when bound, so any other element type throws
     * ClassCastException in onBindViewHolder. It may be null, which getItemCount reports as an
     * empty list, and no method here replaces it after construction.
     */
    private List medals;
    /**
     * Chooses between the imperial and metric distance-unit strings for the walk, run, cycling and
     * climb types 201–224. It is set only in the constructor, so the unit choice is fixed for this
     * adapter's life.
     */
    private boolean useImperial;
    /**
     * Optional, and read when a row is tapped rather than when it is bound, so a listener
     * registered after rows are bound still receives their clicks. While it is null, taps on
     * earned rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the list reference exactly as passed in, so getItemCount and binding read that same
     * list object each time they run.
     */
    public MedalItemAdapter(Context context, List medals, boolean useImperial) {
        this.context = context;
        this.medals = medals;
        this.useImperial = useImperial;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The cast is unchecked. RecyclerView supplies positions within 0..getItemCount()-1, so
        // the get itself stays in range for an unchanged list.
        Medal medal= (Medal) medals.get(position);
        // The hundreds digit groups the medals: 1xx step goals, 2xx distances for four activities,
        // 3xx workout counts and 4xx minutes. Each listed case writes the icon, name, value and
        // value colour together, so a recycled holder is fully overwritten for those types.
        int type=medal.getType();
        switch (type){
            // Step-goal medals build the name by formatting the goal number into
            // string_step_goal_value, while the value text is written as a literal. For example,
            // type 101 formats 5000 into the name and shows "5000" as the value.
            case 101:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                viewHolder.nameView.setText(context.getString(R.string.string_step_goal_value,5000));
                viewHolder.valueView.setText("5000");
                // All six step cases share cl_medal_step and the step_medal icon; only the number
                // differs between levels.
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 102:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                viewHolder.nameView.setText(context.getString(R.string.string_step_goal_value,8000));
                viewHolder.valueView.setText("8000");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 103:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                viewHolder.nameView.setText(context.getString(R.string.string_step_goal_value,10000));
                viewHolder.valueView.setText("10000");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            // From this level up, the value text is shortened with K while the name keeps the full
            // figure. Type 104 therefore shows "15K" as the value but formats 15000 into the name.
            case 104:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                viewHolder.nameView.setText(context.getString(R.string.string_step_goal_value,15000));
                viewHolder.valueView.setText("15K");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 105:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                viewHolder.nameView.setText(context.getString(R.string.string_step_goal_value,20000));
                viewHolder.valueView.setText("20K");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 106:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                viewHolder.nameView.setText(context.getString(R.string.string_step_goal_value,30000));
                viewHolder.valueView.setText("30K");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;


            // Walking distances 10, 30, 50, 100, 200 and 300 map to types 201–206. The name joins
            // three pieces with no separator: activity word, number, and the unit word picked by
            // useImperial, so any spacing must come from the string resources. For example, type
            // 203 with useImperial true gives string_walk + "50" + string_distance_unit. Only the
            // unit word changes between systems; the number is the same in both.
            case 201:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"10"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"10"+context.getString(R.string.string_distance_unit_metric));
                }
                // The value view shows just the bare number, without activity or unit.
                viewHolder.valueView.setText("10");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 202:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"30"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"30"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("30");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 203:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"50"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"50"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("50");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 204:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"100"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"100"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("100");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 205:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"200"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"200"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("200");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 206:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"300"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_walk)+"300"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("300");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;


            // Running repeats the walking ladder on types 207–212, with its own icon, activity
            // word and colour; type 207 is the 10-unit medal and 212 the 300-unit one.
            case 207:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"10"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"10"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("10");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 208:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"30"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"30"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("30");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 209:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"50"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"50"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("50");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 210:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"100"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"100"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("100");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 211:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"200"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"200"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("200");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 212:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"300"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_run)+"300"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("300");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;


            // Cycling occupies 213–218 with the same 10 to 300 ladder. Each block is offset by 6
            // from the previous one, so 213 pairs with run's 207 and walk's 201 at distance 10.
            case 213:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"10"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"10"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("10");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 214:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"30"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"30"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("30");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 215:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"50"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"50"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("50");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 216:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"100"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"100"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("100");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 217:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"200"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"200"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("200");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 218:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"300"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_cycling)+"300"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("300");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;


            // Climbing occupies 219–224, the last of the four distance blocks. It again runs from
            // 10 to 300, with the unit word picked by useImperial.
            case 219:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"10"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"10"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("10");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 220:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"30"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"30"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("30");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 221:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"50"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"50"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("50");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 222:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"100"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"100"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("100");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 223:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"200"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"200"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("200");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 224:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                if (useImperial) {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"300"+context.getString(R.string.string_distance_unit));
                }else {
                    viewHolder.nameView.setText(context.getString(R.string.string_climb)+"300"+context.getString(R.string.string_distance_unit_metric));
                }
                viewHolder.valueView.setText("300");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;





            // Workout-count medals 301–306 put the number first and total_number_unit after it.
            // They have no activity word and no unit-system choice; for example, type 304 gives
            // "100" + total_number_unit.
            case 301:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                viewHolder.nameView.setText("10"+context.getString(R.string.total_number_unit));
                viewHolder.valueView.setText("10");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 302:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                viewHolder.nameView.setText("30"+context.getString(R.string.total_number_unit));
                viewHolder.valueView.setText("30");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 303:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                viewHolder.nameView.setText("50"+context.getString(R.string.total_number_unit));
                viewHolder.valueView.setText("50");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 304:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                viewHolder.nameView.setText("100"+context.getString(R.string.total_number_unit));
                viewHolder.valueView.setText("100");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 305:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                viewHolder.nameView.setText("200"+context.getString(R.string.total_number_unit));
                viewHolder.valueView.setText("200");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 306:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                viewHolder.nameView.setText("300"+context.getString(R.string.total_number_unit));
                viewHolder.valueView.setText("300");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;



            // Duration medals 401–406 count minutes: 30, 50, 100, 500, 1000 and 3000, each
            // followed by string_minute_unit. The value text is the bare number, so type 406 shows
            // "3000" in full, without the K shortening used for steps.
            case 401:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                viewHolder.nameView.setText("30"+context.getString(R.string.string_minute_unit));
                viewHolder.valueView.setText("30");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 402:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                viewHolder.nameView.setText("50"+context.getString(R.string.string_minute_unit));
                viewHolder.valueView.setText("50");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 403:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                viewHolder.nameView.setText("100"+context.getString(R.string.string_minute_unit));
                viewHolder.valueView.setText("100");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 404:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                viewHolder.nameView.setText("500"+context.getString(R.string.string_minute_unit));
                viewHolder.valueView.setText("500");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 405:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                viewHolder.nameView.setText("1000"+context.getString(R.string.string_minute_unit));
                viewHolder.valueView.setText("1000");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 406:
                viewHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                viewHolder.nameView.setText("3000"+context.getString(R.string.string_minute_unit));
                viewHolder.valueView.setText("3000");
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            // A type outside the listed codes sets none of icon, name, value or colour, so a
            // reused holder keeps what its previous binding wrote. The count handling below still
            // runs for such rows.
            default:
                break;
        }

        // The count decides the row state separately from the type: above zero the medal is shown
        // as earned, and zero or negative as not yet earned.
        int state= medal.getNum();
        if (state > 0) {
            // Alpha is reset to full here because the holder may come from a row that was dimmed
            // to 0.2 in the other branch.
            viewHolder.iconView.setAlpha(1f);
            viewHolder.valueView.setAlpha(1f);
            viewHolder.numView.setVisibility(View.VISIBLE);
            // Counts up to 99 are shown as digits and larger ones as an ellipsis. For example, 42
            // shows "42" and 150 shows "...".
            if (state > 99) {
                viewHolder.numView.setText("...");
            } else {
                // Concatenating with an empty string turns the int into its decimal text.
                viewHolder.numView.setText(state + "");
            }
            // A new listener is attached on each bind and captures this bind's position, which is
            // the value the callback receives. Setting a listener also makes the layout clickable
            // again after an earlier dim binding turned that off.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is checked when the tap happens, so with no listener registered
                    // the tap is simply ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

        } else {
            // Unearned rows dim the icon and value to 20% opacity. The name text keeps whatever
            // alpha it already had.
            viewHolder.iconView.setAlpha(0.2f);
            viewHolder.valueView.setAlpha(0.2f);
            // INVISIBLE hides the count badge but, unlike GONE, keeps its space in the layout.
            viewHolder.numView.setVisibility(View.INVISIBLE);
            // The order of these two lines matters. View.setOnClickListener marks the view
            // clickable even when passed null, so clickability must be cleared after the listener
            // is removed for the row to end up not clickable.
            viewHolder.itemLayout.setOnClickListener(null);
            viewHolder.itemLayout.setClickable(false);
        }
        // Applied on every bind in both states, so the value text of each row uses the FontManager
        // typeface whichever holder is reused.
        viewHolder.valueView.setTypeface(FontManager.getInstance(context).getTypeface());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        // The viewType argument is ignored because every row uses adapter_medal_item2. Passing the
        // parent with attachToRoot false lets layout params resolve against the RecyclerView while
        // leaving the actual attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_medal_item2, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView has no position to bind and the cast in
        // onBindViewHolder is never reached.
        if (medals == null) {
            return 0;
        }
        // The size is read on each call, so the row count follows the current contents of the list
        // given to the constructor.
        return medals.size();
    }

    /**
     * Replaces any earlier listener. Passing null turns callbacks off without rebinding, because
     * rows look the field up when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Callback for taps on rows whose count is above zero; unearned rows have no click listener,
     * so they never trigger it. The argument is the adapter position captured when the row was
     * last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's views once, at creation, so binding does not repeat findViewById. The
     * casts require rl_item to be a RelativeLayout, iv_img an ImageView, and the other three ids
     * TextViews in the inflated layout; otherwise construction throws ClassCastException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;

        private final TextView valueView;

        private final ImageView iconView;

        /**
         * Root of the row that receives clicks; its listener and clickability are switched on each
         * bind according to the count.
         */
        private final RelativeLayout itemLayout;

        /**
         * Badge showing the earned count; hidden, though still taking space, for unearned medals.
         */
        private final TextView numView;

        public ViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            valueView = (TextView) view.findViewById(R.id.tv_value);
            iconView = (ImageView) view.findViewById(R.id.iv_img);
            numView = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
