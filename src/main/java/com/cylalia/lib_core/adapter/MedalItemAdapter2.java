/*
 * Binds a list of Medal objects into RecyclerView rows, each showing a medal image, a value label
 * and a count badge. onCreateViewHolder inflates adapter_medal_item3, and the nested ViewHolder
 * looks up its four child views once. onBindViewHolder then reads the medal at the given position,
 * picks the image, label and text colour from its numeric type, and sets badge visibility and
 * clickability from its count. Rows with a positive count pass clicks to the OnItemClickListener
 * registered through setOnItemClickListener; rows with a zero or negative count get an alternate
 * look and no click handler. The adapter reads the list it was given directly on every bind and
 * every count query.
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
 * Adapter whose rows are built from the medals list given to the constructor. Each row's content
 * depends only on that medal's type and num, plus the shared listener and the font from
 * FontManager.
 */
public class MedalItemAdapter2 extends RecyclerView.Adapter<MedalItemAdapter2.ViewHolder> {
    private final Context context;
    /**
     * Raw List whose elements are cast to Medal in onBindViewHolder, so any other element type
     * makes binding throw ClassCastException. It may be null, in which case getItemCount reports
     * no rows.
     */
    private List medals;
    private boolean compact;
    /**
     * Read at click time rather than at bind time, so a listener set or replaced after rows are
     * bound still receives their clicks.
     */
    private OnItemClickListener listener;

    /**
     * Keeps the caller's list reference rather than building a new one, so later changes to that
     * list are seen on the next bind or count query.
     */
    public MedalItemAdapter2(Context context, List medals, boolean compact) {
        this.context = context;
        this.medals = medals;
        this.compact = compact;
    }

    /**
     * Runs in two stages. A switch on the type sets the image, label and label colour; then the
     * count decides the badge, the click handler and, for non-positive counts, an alternate image
     * and an empty label. Every stage writes to the recycled holder, so whatever a branch does not
     * set keeps the value from the holder's previous binding.
     */
    @Override
    public void onBindViewHolder(MedalItemAdapter2.ViewHolder holder, final int position) {
        // Looks the medal up by the position RecyclerView passes in, which stays below
        // getItemCount, so an empty or null list never reaches this line.
        Medal medal = (Medal) medals.get(position);
        // Each case decodes a new Bitmap from resources and sets a fixed label string. Types in
        // the same hundred-block share an image and a colour, except that the 2xx block is split
        // into groups of six (201–206, 207–212, 213–218, 219–224), each with its own image and
        // colour.
        switch (medal.getType()) {
            // Types 101–106 use step_medal and cl_medal_step, with labels rising from "5000" to
            // "30K". The last three use the K form, so type 104 shows "15K", not "15000".
            case 101:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                holder.valueView.setText("5000");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 102:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                holder.valueView.setText("8000");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 103:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                holder.valueView.setText("10000");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 104:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                holder.valueView.setText("15K");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 105:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                holder.valueView.setText("20K");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            case 106:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.step_medal));
                holder.valueView.setText("30K");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_step));
                break;
            // Types 201–206 share walking_medal and cl_medal_walk; their labels run "10", "30",
            // "50", "100", "200", "300", the same sequence the next three groups reuse.
            case 201:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueView.setText("10");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 202:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueView.setText("30");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 203:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueView.setText("50");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 204:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueView.setText("100");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 205:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueView.setText("200");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            case 206:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.walking_medal));
                holder.valueView.setText("300");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_walk));
                break;
            // Types 207–212 switch to run_medal and cl_medal_run but repeat the 10–300 label
            // sequence, so type 207 and type 201 show the same "10" text in different colours and
            // images.
            case 207:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueView.setText("10");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 208:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueView.setText("30");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 209:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueView.setText("50");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 210:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueView.setText("100");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 211:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueView.setText("200");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            case 212:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_medal));
                holder.valueView.setText("300");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_run));
                break;
            // Types 213–218 use bike_medal and cl_medal_cycling, again with labels 10 through 300.
            case 213:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueView.setText("10");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 214:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueView.setText("30");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 215:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueView.setText("50");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 216:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueView.setText("100");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 217:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueView.setText("200");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            case 218:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bike_medal));
                holder.valueView.setText("300");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_cycling));
                break;
            // Types 219–224 use climb_mountains_medal and cl_medal_climb, closing the 2xx block
            // with the same six labels.
            case 219:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueView.setText("10");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 220:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueView.setText("30");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 221:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueView.setText("50");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 222:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueView.setText("100");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 223:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueView.setText("200");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            case 224:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.climb_mountains_medal));
                holder.valueView.setText("300");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_climb));
                break;
            // Types 301–306 use motion_amount_medal and cl_medal_times, with labels 10 through
            // 300.
            case 301:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueView.setText("10");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 302:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueView.setText("30");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 303:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueView.setText("50");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 304:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueView.setText("100");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 305:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueView.setText("200");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            case 306:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_amount_medal));
                holder.valueView.setText("300");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_times));
                break;
            // Types 401–406 use motion_time_medal and cl_medal_duration. Their labels follow a
            // different sequence, "30" up to "3000", so type 404 shows "500".
            case 401:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueView.setText("30");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 402:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueView.setText("50");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 403:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueView.setText("100");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 404:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueView.setText("500");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 405:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueView.setText("1000");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            case 406:
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_time_medal));
                holder.valueView.setText("3000");
                holder.valueView.setTextColor(context.getResources().getColor(R.color.cl_medal_duration));
                break;
            // Any other type, including 1001–1003, sets nothing here. Those rows get their image
            // from the second switch or keep what the holder showed before.
            default:
                break;
        }
        // The count drives the rest of the binding: a positive value shows the badge and makes the
        // row clickable, while zero or a negative value takes the else branch.
        int num = medal.getNum();
        if (num > 0) {
            // Has to be set explicitly because a recycled holder may have been made INVISIBLE by
            // an earlier non-positive row.
            holder.numView.setVisibility(View.VISIBLE);
            // counts above 99 are shown as "..."
            if (num > 99) {
                holder.numView.setText("...");
            } else {
                // Concatenating with an empty string turns the int into text. For example, a num
                // of 7 gives "7" and a num of 99 gives "99", the largest value shown in full.
                holder.numView.setText("" + num);
            }
            // A new listener replaces any earlier one on the same layout. It captures the position
            // given to this call, so the callback reports the position at bind time.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before setOnItemClickListener is called, or after it is given null,
                    // are ignored.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } else {
            // Only types 1001, 1002 and 1003 get an image here, each its own tacitly_approve_medal
            // resource. Other types keep the image chosen by the first switch; a type 1001 medal
            // with a positive count never reaches this switch and gets no image from this method.
            switch (medal.getType()) {
                case 1001:
                    holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tacitly_approve_medal_1));
                    break;
                case 1002:
                    holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tacitly_approve_medal_2));
                    break;
                case 1003:
                    holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tacitly_approve_medal_3));
                    break;
            }
            // Clears any label from the first switch, so a non-positive row shows only an image,
            // whatever its type.
            holder.valueView.setText("");
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with and
            // without a count keep the same geometry.
            holder.numView.setVisibility(View.INVISIBLE);
            // Removes a listener a recycled holder may still carry from a positive-count row, so
            // this row does not report clicks.
            holder.itemLayout.setOnClickListener(null);
        }
        // Applied on every bind, whichever branch ran, so each label uses the FontManager
        // typeface, including the empty ones.
        holder.valueView.setTypeface(FontManager.getInstance(context).getTypeface());
    }

    /**
     * Ignores viewType because every row uses the same layout.
     */
    @Override
    public MedalItemAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's root take layout params
        // from the RecyclerView, while leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_medal_item3, parent, false);
        return new MedalItemAdapter2.ViewHolder(view);
    }

    /**
     * Zero for a null list, so RecyclerView asks for no rows and onBindViewHolder never reads from
     * the missing list.
     */
    @Override
    public int getItemCount() {
        if(medals == null) return 0;
        return medals.size();
    }

    /**
     * Caches the row's child views so each bind does not repeat the findViewById lookups. All four
     * ids must exist in adapter_medal_item3, or the matching field is null and binding fails when
     * it first uses it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout itemLayout;
        private final TextView valueView;
        private final ImageView imageView;
        private final TextView numView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            valueView = itemView.findViewById(R.id.tv_value);
            imageView = itemView.findViewById(R.id.iv_img);
            numView = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Can be called before or after rows are bound, because click handlers read this field when a
     * click happens. Passing null turns off click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of a clicked row. Only rows whose medal has a positive count
     * ever call it.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
