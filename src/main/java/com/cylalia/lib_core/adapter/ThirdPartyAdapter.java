/*
 * Lists the third-party services the user can link, each as a row with an icon and a name. A tap
 * is reported as the row's icon resource id. The rows are fixed in the constructor from two
 * AppConfig2 flags, giving zero, one or two entries that do not change afterward.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.AppConfig2;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyAdapter extends RecyclerView.Adapter<ThirdPartyAdapter.ViewHodler> {
    /**
     * Each Pair holds a drawable resource id (Integer) first and a display name second. When both
     * rows are present, Strava comes before Google fit.
     */
    private List items;
    private ThirdPartyClickListener listener;

    public ThirdPartyAdapter() {
        items = new ArrayList();
        // Each row is gated by its own flag: the Strava row by autoConnect and the Google fit row
        // by showTips.
        if (AppConfig2.autoConnect) {
            items.add(new Pair(R.mipmap.icon_strava, "Strava"));
        }
        if (AppConfig2.showTips) {
            items.add(new Pair(R.mipmap.icon_google_fit, "Google fit"));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        final Pair pair = (Pair) items.get(position);
        // Both halves are cast at bind time, so a Pair added here with other types would fail only
        // when its row is shown.
        holder.getIconView().setImageResource((Integer) pair.getFirst());
        holder.getNameView().setText((CharSequence) pair.getSecond());
        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The icon resource id serves as the service identifier, so a listener tells
                    // the services apart by comparing it with R.mipmap.icon_strava or
                    // R.mipmap.icon_google_fit.
                    listener.onItem((Integer) pair.getFirst());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_third_party_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // No null check is needed because items is created in the constructor.
        return items.size();
    }

    public void setListener(ThirdPartyClickListener listener) {
        this.listener = listener;
    }

    public interface ThirdPartyClickListener {
        void onItem(int resId);
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        private AppCompatImageView iconView;
        private AppCompatTextView nameView;
        private LinearLayoutCompat itemLayout;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public LinearLayoutCompat getItemLayout() {
            return itemLayout;
        }
    }
}
