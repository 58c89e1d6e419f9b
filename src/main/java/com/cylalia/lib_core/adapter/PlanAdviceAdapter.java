/*
 * Fills a RecyclerView list of advice cards from a list of PlanExtraInfo entries, each card
 * showing a title and a text. The type value given to the constructor picks one visual theme
 * (background, icon and text color), and every card in the list shares it. onCreateViewHolder
 * inflates the card layout, and the ViewHolder looks up its four views once, so onBindViewHolder
 * only has to fill them for each position.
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
import com.cylalia.lib_core.http.bean.PlanExtraInfo;

import java.util.List;

public class PlanAdviceAdapter extends RecyclerView.Adapter<PlanAdviceAdapter.ViewHolder> {
    /**
     * Raw list whose elements are cast to PlanExtraInfo on bind, so an element of any other type
     * throws ClassCastException there. A null list yields zero items.
     */
    private List items;
    private Context context;
    /**
     * Fixed for the adapter's life. A value of 1 selects the diet theme, and any other value, 0 or
     * negative included, selects the exercise theme.
     */
    private int type;

    public PlanAdviceAdapter(Context context, List items,int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    private void handleItemClick(int position, View v) {
    }

    /**
     * Sets the theme first and the text after it. Both are rewritten on every bind, so a recycled
     * holder keeps nothing from the item it showed before.
     */
    @Override
    public void onBindViewHolder(PlanAdviceAdapter.ViewHolder holder, final int position) {
        // type 1 shows diet advice, anything else exercise advice
        if (type == 1){
            holder.getPicLayout().setBackgroundResource(R.mipmap.diet_suggest_backdrop);
            // The icon is decoded from resources into a new bitmap on each bind, not shared
            // between cards.
            holder.getTypeIcon().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.diet_suggest));
            holder.getDescription().setTextColor(context.getResources().getColor(R.color.cl_plan_food));
        }else {
            holder.getPicLayout().setBackgroundResource(R.mipmap.motion_wikipedia_backdrop);
            holder.getTypeIcon().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.motion_wikipedia_icon));
            holder.getDescription().setTextColor(context.getResources().getColor(R.color.cl_plan_exercise));
        }


        // Position indexes the list directly; for example, position 2 reads the third entry.
        PlanExtraInfo info = (PlanExtraInfo) items.get(position);
        holder.getTitle().setText(info.getTitle());
        holder.getDescription().setText(info.getContent());


        // The lambda keeps the position from this bind, so the list must be rebound after it
        // changes for clicks to match items.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));

    }


    @Override
    public PlanAdviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the parent's layout params apply while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_advice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty RecyclerView instead of throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout picLayout;
        private TextView description;
        private TextView title;
        private ImageView typeIcon;

        public RelativeLayout getPicLayout() {
            return picLayout;
        }


        public TextView getDescription() {
            return description;
        }


        public TextView getTitle() {
            return title;
        }

        public ImageView getTypeIcon() {
            return typeIcon;
        }

        /**
         * Resolves the views once per holder; the getters then return the same instances on every
         * bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);
            picLayout = (RelativeLayout) itemView.findViewById(R.id.rl_pic);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            description = (TextView) itemView.findViewById(R.id.tv_des);
        }
    }


    //---------------setting OnItemClickListener-------------

    public void setOnItemClickListener(PlanAdviceAdapter.OnItemClickListener listener) {

    }

    //---------------item click interface-----------
    public interface OnItemClickListener {

    }

}
