/*
 * Binds a list of integer medal ids to RecyclerView rows. Each row shows a medal image, a label
 * and a text color, all chosen by a switch on the id. onCreateViewHolder inflates the row layout,
 * and the ViewHolder looks up its four views once. onBindViewHolder then fills those views for the
 * id at each position. One shared index, selectedPosition, starting at 0, decides which row shows
 * its select icon. Row taps are passed as the row position to an optional OnItemClickListener that
 * the owner sets.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.FontManager;

import java.util.List;

public class MedalListAdapter extends RecyclerView.Adapter<MedalListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list read by position, kept as the caller's reference rather than a copy. Each element
     * must unbox as an Integer for the cast in onBindViewHolder. It may be null, in which case
     * getItemCount reports 0 and no row is ever bound.
     */
    private List items;
    /**
     * Null until setOnItemClickListener is called; while it is null, row taps do nothing.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Index of the one row whose select icon is visible, so the first row starts selected. A value
     * outside 0..size-1 leaves every icon hidden.
     */
    private int selectedPosition = 0;

    /**
     * Keeps the context for inflating rows and reading resources. The list is stored by reference,
     * so later changes the caller makes to it are what getItemCount and later binds see.
     */
    public MedalListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root's layout params come from the
        // RecyclerView, while attaching the row is left to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_medal_list_item, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The element is cast to int, which unboxes an Integer, so a null element throws
        // NullPointerException and a non-Integer throws ClassCastException. Ids fall into groups:
        // 101–106 step_medal, 201–206 walking_medal, 207–212 run_medal, 213–218 bike_medal,
        // 219–224 climb_mountains_medal, 301–306 motion_amount_medal and 401–406
        // motion_time_medal, each group with its own color. An id with no case sets none of the
        // three views, so a recycled row keeps the image, text and color from its previous bind.
        switch ((int)items.get(position)){
            case 101:
                // Every bind decodes a new Bitmap from the resource; nothing is cached across rows
                // or binds.
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.step_medal));
                holder.valueText.setText("5000");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 102:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.step_medal));
                holder.valueText.setText("8000");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 103:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.step_medal));
                holder.valueText.setText("10000");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            // Labels are fixed strings, not formatted numbers: 103 shows "10000", while 104 shows
            // "15K".
            case 104:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.step_medal));
                holder.valueText.setText("15K");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 105:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.step_medal));
                holder.valueText.setText("20K");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 106:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.step_medal));
                holder.valueText.setText("30K");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            // The 2xx ids form four runs of six (walking, run, bike, climb by image name). Each
            // run repeats the labels 10, 30, 50, 100, 200, 300 in id order, so 207 and 201 both
            // show "10" and differ only in image and color.
            case 201:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueText.setText("10");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 202:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueText.setText("30");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 203:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueText.setText("50");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 204:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueText.setText("100");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 205:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueText.setText("200");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 206:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueText.setText("300");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 207:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueText.setText("10");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 208:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueText.setText("30");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 209:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueText.setText("50");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 210:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueText.setText("100");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 211:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueText.setText("200");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 212:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueText.setText("300");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 213:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueText.setText("10");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 214:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueText.setText("30");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 215:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueText.setText("50");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 216:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueText.setText("100");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 217:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueText.setText("200");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 218:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueText.setText("300");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 219:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueText.setText("10");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 220:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueText.setText("30");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 221:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueText.setText("50");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 222:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueText.setText("100");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 223:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueText.setText("200");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 224:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueText.setText("300");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            // The 3xx run uses the same six labels as the 2xx runs, with the motion_amount_medal
            // image and cl_medal_times color.
            case 301:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueText.setText("10");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 302:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueText.setText("30");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 303:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueText.setText("50");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 304:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueText.setText("100");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 305:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueText.setText("200");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 306:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueText.setText("300");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            // The 4xx labels step differently from the other runs: 30, 50, 100, 500, 1000, 3000.
            case 401:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueText.setText("30");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 402:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueText.setText("50");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 403:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueText.setText("100");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 404:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueText.setText("500");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 405:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueText.setText("1000");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 406:
                holder.medalImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueText.setText("3000");
                holder.valueText.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
        }
        // Applied after the switch, so every row gets the FontManager typeface, including a row
        // whose id matched no case.
        holder.valueText.setTypeface(FontManager.getInstance(context).getTypeface());
        // A new listener is attached on every bind, replacing the one from the holder's earlier
        // position. It captures the position passed to this bind, and it reads itemClickListener
        // only at tap time, so a listener set after binding still receives taps.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Both branches are needed because holders are reused. INVISIBLE keeps the icon's space in
        // the layout, so rows do not shift when the selection moves.
        if(position == selectedPosition){
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores the index and redraws nothing. Icons change as rows are next bound, for example
     * after a notify call on the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView never asks for a position to bind.
        if(items == null){
            return 0;
        }
        return items.size();
    }

    /**
     * Passing null turns row taps back into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the position captured at bind time, the same index space used by items and
     * selectedPosition.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Caches the row's views so binds do not search the view tree. Each id must exist in
     * adapter_medal_list_item; otherwise findViewById leaves the field null and binding throws
     * NullPointerException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final RelativeLayout itemLayout;
        private final ImageView selectIcon;
        private final TextView valueText;
        private final ImageView medalImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            selectIcon = itemView.findViewById(R.id.iv_select);
            valueText = itemView.findViewById(R.id.tv_value);
            medalImage = itemView.findViewById(R.id.iv_img);
        }
    }
}
