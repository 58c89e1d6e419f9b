/*
 * Supplies a RecyclerView with a fixed count of four rows, each inflated from the choiceness plan
 * item layout. onCreateViewHolder inflates each row against the parent without attaching it. The
 * ViewHolder then looks up the background image, VIP icon, title and description views once per
 * inflated row, so binding need not search the view tree again. No data list or click listener is
 * held, so the rows show whatever the layout itself defines.
 */
package com.cylalia.lib_core.adapter.discover;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

public class DiscoverChoicenessPlanAdapter extends RecyclerView.Adapter<DiscoverChoicenessPlanAdapter.ViewHolder> {

    public DiscoverChoicenessPlanAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the inflated root take its layout
        // parameters from the RecyclerView, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_choiceness_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public void setOnChildItemClickListener(DiscoverChoicenessPlanAdapter.OnChildItemClickListener onChildItemClickListener) {

    }

    public interface OnChildItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private AppCompatImageView vipIcon;
        private AppCompatTextView titleText;
        private AppCompatTextView descText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            vipIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_vip);
            titleText = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            descText = (AppCompatTextView) itemView.findViewById(R.id.tv_des);
        }

    }
}
