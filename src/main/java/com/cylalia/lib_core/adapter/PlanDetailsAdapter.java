/*
 * Shows a list of images in a RecyclerView, one for each URL string in the given list. Each bind
 * hands the URL and the holder's ImageView to the ImageLoader instance obtained for the context.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class PlanDetailsAdapter extends RecyclerView.Adapter<PlanDetailsAdapter.ViewHolder> {
    /**
     * Elements are read as URL strings; a null list yields zero items.
     */
    private List items;
    private Context context;

    public PlanDetailsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    private void handleItemClick(int position, View v) {
    }

    @Override
    public void onBindViewHolder(PlanDetailsAdapter.ViewHolder holder, final int position) {
        // Position indexes the list directly, and an element that is not a String throws
        // ClassCastException here.
        String url = (String) items.get(position);

        // Each bind passes this position's URL, so a recycled ImageView is given the new item's
        // image request.
        ImageLoader.getInstance(context).loadImage(url,holder.getPicture());

        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));

    }


    @Override
    public PlanDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the view itself, using the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;

        public ImageView getPicture() {
            return picture;
        }



        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            picture = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }


    //---------------setting OnItemClickListener-------------

    public void setOnItemClickListener(PlanDetailsAdapter.OnItemClickListener listener){

    }

    //---------------item click interface-----------
    public interface OnItemClickListener {

    }

}
