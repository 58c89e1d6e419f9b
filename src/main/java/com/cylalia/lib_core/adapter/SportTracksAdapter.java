/*
 * Lists shared sport tracks, binding each SportTracksRequest.ListDTO to a row with a type label,
 * title, distance, duration, location, timestamp, like count and cover image. Taps on the row and
 * on its like icon go to an optional TracksListener along with the entry and the position it was
 * bound at. The caller supplies entries through setDatas and the listener through setListener. The
 * metric flag is refreshed from preferences whenever a holder is created, so binds use the latest
 * value read.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.SportTracksRequest;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class SportTracksAdapter extends RecyclerView.Adapter<SportTracksAdapter.ViewHolder> {

    /**
     * Every element must be a ListDTO. The list is null until setDatas is called, which counts as
     * zero rows.
     */
    private List items;
    /**
     * May be null, and both click paths check for that before calling it.
     */
    private TracksListener listener;
    /**
     * Set from the "metric" preference (default true) in onCreateViewHolder, which always runs
     * before the first bind of a holder.
     */
    private boolean metric;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_sport_tracks, parent, false);
        metric = (boolean) SPUtils.getUserPreference(parent.getContext(), "metric", true);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SportTracksRequest.ListDTO listDTO = (SportTracksRequest.ListDTO) items.get(position);
        int sportType = listDTO.getSportType();

        String type;
        // Sport types 1 to 7 map to fixed label strings; any other value shows the fallback label.
        if (sportType == 1) {
            type = AppUtils.getString2(R.string.string_run);
        } else if (sportType == 2) {
            type = AppUtils.getString2(R.string.string_walk);
        } else if (sportType == 3) {
            type = AppUtils.getString2(R.string.string_cycling);
        } else if (sportType == 4) {
            type = AppUtils.getString2(R.string.string_climb);
        } else if (sportType == 5) {
            type = AppUtils.getString2(R.string.type193);
        } else if (sportType == 6) {
            type = AppUtils.getString2(R.string.app_skiing);
        } else if (sportType == 7) {
            type = AppUtils.getString2(R.string.type18);
        } else {
            type = AppUtils.getString2(R.string.app_brand_other);
        }
        ViewHolder.getTypeText(holder).setText(type);
        ViewHolder.getAddressText(holder).setText(listDTO.getTitle());
        // Total mileage is divided by 1000 as a float, multiplied by 0.62137 when not metric, and
        // rounded to two decimals. For example, 5234 gives 5.23, or 3.25 in imperial mode.
        ViewHolder.getDistanceText(holder).setText(String.valueOf(LanguageUtils.round(metric ? listDTO.getTotalMileage() / 1000f : ((listDTO.getTotalMileage() / 1000f) * 0.62137), 2)));
        ViewHolder.getDistanceUnitText(holder).setText(AppUtils.getString2(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        // A zero or negative total time clears the text, so a recycled row does not keep an old
        // duration.
        if (listDTO.getTotalTime() > 0) {
            ViewHolder.getDurationText(holder).setText(DateUtils.formatDuration(listDTO.getTotalTime()));
        } else {
            ViewHolder.getDurationText(holder).setText("");
        }

        // With no location the icon becomes INVISIBLE, which keeps its space in the layout, and
        // the text is cleared.
        if (TextUtils.isEmpty(listDTO.getLocation())) {
            ViewHolder.getPositioningIcon(holder).setVisibility(View.INVISIBLE);
            ViewHolder.getAddressText2(holder).setText("");
        } else {
            ViewHolder.getPositioningIcon(holder).setVisibility(View.VISIBLE);
            ViewHolder.getAddressText2(holder).setText(listDTO.getLocation());
        }
        // The timestamp is formatted with a fixed year-month-day and hour:minute:second pattern.
        ViewHolder.getTimeText(holder).setText(DateUtils.formatTimestamp(listDTO.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        ViewHolder.getLikeNumText(holder).setText(String.valueOf(listDTO.getLikes()));

        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(listDTO.getCoverImage(), ViewHolder.getMapImage(holder));
        // Both click handlers capture this bind's entry and position, and do nothing while no
        // listener is set.
        holder.itemView.setOnClickListener(v -> onItemClick(listDTO, position, v));
        // The outer class can read the holder's private likeIcon field directly because ViewHolder
        // is nested.
        holder.likeIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickLikes(listDTO, position);
            }
        });
    }

    private void onItemClick(SportTracksRequest.ListDTO listDTO, int position, View v) {
        if (listener != null) {
            listener.onClickItem(listDTO, position);
        }
    }

    /**
     * Returns the very list passed to setDatas, so changes made through it are not followed by any
     * notify call.
     */
    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDatas(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(TracksListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row taps and like-icon taps. Each call gets the entry and the position captured
     * at bind time.
     */
    public interface TracksListener {
        void onClickItem(SportTracksRequest.ListDTO listDTO, int position);

        void onClickLikes(SportTracksRequest.ListDTO listDTO, int position);
    }

    /**
     * Looks up the row's views once, when the holder is created. The static accessors take the
     * holder as an argument.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView typeText;
        private AppCompatTextView addressText;
        private AppCompatTextView distanceText;
        private AppCompatTextView distanceUnitText;
        private AppCompatTextView durationText;
        private AppCompatTextView addressText2;
        private AppCompatTextView timeText;
        private AppCompatTextView likeNumText;
        private AppCompatImageView likeIcon;
        private AppCompatImageView positioningIcon;
        private MyRoundImageView mapImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_type);
            addressText = itemView.findViewById(R.id.tv_address);
            distanceText = itemView.findViewById(R.id.tv_distance);
            distanceUnitText = itemView.findViewById(R.id.tv_distance_unit);
            durationText = itemView.findViewById(R.id.tv_duration);
            addressText2 = itemView.findViewById(R.id.tv_address2);
            timeText = itemView.findViewById(R.id.tv_time);
            likeNumText = itemView.findViewById(R.id.tv_like_num);
            likeIcon = itemView.findViewById(R.id.iv_like);
            mapImage = itemView.findViewById(R.id.iv_map);
            positioningIcon = itemView.findViewById(R.id.iv_positioning_icon);
        }

        static MyRoundImageView getMapImage(ViewHolder holder) {
            return holder.mapImage;
        }

        static AppCompatImageView getPositioningIcon(ViewHolder holder) {
            return holder.positioningIcon;
        }

        static AppCompatTextView getAddressText(ViewHolder holder) {
            return holder.addressText;
        }

        static AppCompatTextView getAddressText2(ViewHolder holder) {
            return holder.addressText2;
        }

        static AppCompatTextView getDistanceText(ViewHolder holder) {
            return holder.distanceText;
        }

        static AppCompatTextView getDistanceUnitText(ViewHolder holder) {
            return holder.distanceUnitText;
        }

        static AppCompatTextView getDurationText(ViewHolder holder) {
            return holder.durationText;
        }

        static AppCompatTextView getLikeNumText(ViewHolder holder) {
            return holder.likeNumText;
        }

        static AppCompatTextView getTimeText(ViewHolder holder) {
            return holder.timeText;
        }

        static AppCompatTextView getTypeText(ViewHolder holder) {
            return holder.typeText;
        }
    }

}
