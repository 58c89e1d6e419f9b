/*
 * Supplies a RecyclerView with a fixed count of four rows inflated from the exercise session item
 * layout, without holding any data list or click listener. Each ViewHolder resolves its background
 * image, VIP icon, title, description and info text views once, when its row is created, so later
 * binding can reach them without searching the view tree.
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

public class DiscoverExerciseSessionAdapter extends RecyclerView.Adapter<DiscoverExerciseSessionAdapter.ViewHolder> {

    public DiscoverExerciseSessionAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so the row picks up the theme of the
        // screen containing the RecyclerView; attachToRoot is false because the RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_exercise_session, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public void setOnChildItemClickListener(DiscoverExerciseSessionAdapter.OnChildItemClickListener onChildItemClickListener) {
    }

    public interface OnChildItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private AppCompatImageView vipIcon;
        private AppCompatTextView titleText;
        private AppCompatTextView descText;
        private AppCompatTextView infoText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            vipIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_vip);
            titleText = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            descText = (AppCompatTextView) itemView.findViewById(R.id.tv_des);
            infoText = (AppCompatTextView) itemView.findViewById(R.id.tv_info);
        }

    }
}
