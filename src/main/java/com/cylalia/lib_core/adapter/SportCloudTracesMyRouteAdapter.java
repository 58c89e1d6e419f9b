/*
 * Shows a list of saved routes as cards. Each card gets its title, distance, duration, location,
 * creation time and sport type from a MyRoute item, and taps on the card or its delete view go to
 * a RouteActionListener. The caller hands in the list through setRoutes, and each element is cast
 * to MyRoute when its row is bound. The metric or imperial choice is read from user preferences
 * whenever a holder is created, and every later bind uses that value.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.map.MyRoute;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class SportCloudTracesMyRouteAdapter extends RecyclerView.Adapter<SportCloudTracesMyRouteAdapter.ViewHolder> {


    /**
     * Raw list, so each element must be a MyRoute or the cast in onBindViewHolder throws. Null
     * counts as an empty list.
     */
    private List routes;
    private RouteActionListener listener;
    /**
     * Unit flag read from the "metric" preference, defaulting to true, on each onCreateViewHolder.
     * Binds use whatever value was read last.
     */
    private boolean metric;

    public interface RouteActionListener {
        void onClick(MyRoute route, int position);

        void onDelete(MyRoute route, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @NonNull
        View one_card_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sport_cloud_traces_my_route_item, parent, false);
        metric = (Boolean) SPUtils.getUserPreference(parent.getContext(), "metric", Boolean.TRUE);
        return new ViewHolder(one_card_view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyRoute route = (MyRoute) routes.get(position);
        ViewHolder.getAddress(holder).setText(route.getTitle());

        // Metric mode shows the mileage divided by 1000. Otherwise that figure is multiplied by
        // 0.62137, the kilometre-to-mile factor. For example, 5000 gives 5 in metric mode and
        // 3.10685 otherwise, and formatDecimal is then asked for 2 decimals.
        ViewHolder.getDistance(holder).setText(String.valueOf(LocaleUtils.formatDecimal(metric ? route.getTotalMileage() / 1000.0f : route.getTotalMileage() / 1000.0f * 0.62137, 2)));
        ViewHolder.getDistanceUnit(holder).setText(AppUtils.getString2(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        // A zero or negative total time clears the text, so a recycled card does not keep the
        // previous route's duration.
        if (route.getTotalTime() > 0) {
            String duration = DateUtils.formatDuration(route.getTotalTime());
            ViewHolder.getDuration(holder).setText(duration);
        } else {
            ViewHolder.getDuration(holder).setText("");
        }
        // Both branches set the text, again so a recycled card never shows a stale location.
        if (TextUtils.isEmpty(route.getLocation())) {
            ViewHolder.getAddress2(holder).setText("");
        } else {
            ViewHolder.getAddress2(holder).setText(route.getLocation());
        }
        ViewHolder.getTime(holder).setText(DateUtils.formatDateTime(route.getCreatTime(), "yyyy-MM-dd HH:mm:ss"));
        // Type 0 falls back to the generic sport label. Any other value is looked up by name in
        // SportTypeManager.
        int type = route.getType();
        String sportName = null;
        if (type == 0) {
            sportName = AppUtils.getString2(R.string.string_sport);
        } else {
            sportName = SportTypeManager.getInstance().getTypeName(type);
        }
        ViewHolder.getTypeLabel(holder).setText(sportName);

        // The lambdas capture the route and the position at bind time, and these are what the
        // listener receives.
        ViewHolder.getLayoutItem(holder).setOnClickListener(v -> onRouteClick(route, position, v));
        ViewHolder.getDeleteButton(holder).setOnClickListener(v -> onRouteDelete(route, position, v));

    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView can lay out before setRoutes is
        // called.
        return routes == null ? 0 : routes.size();
    }


    /**
     * Keeps the given list object itself, so later changes to it appear only after another notify
     * call. Redraws every row.
     */
    public void setRoutes(List routes) {
        this.routes = routes;
        notifyDataSetChanged();
    }


    /**
     * Clicks are dropped while no listener is set. The view argument is not used.
     */
    private void onRouteClick(MyRoute route, int position, View view) {
        if (listener != null) {
            listener.onClick(route, position);
        }
    }

    private void onRouteDelete(MyRoute route, int position, View view) {
        if (listener != null) {
            listener.onDelete(route, position);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns off both click and delete handling.
     */
    public void setOnItemClickListener(RouteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the card's views by id once at creation, so each bind only sets values. The static
     * getters hand these cached views to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayoutCompat layoutItem;
        private AppCompatTextView address;
        private AppCompatTextView distance;
        private AppCompatTextView distanceUnit;
        private AppCompatTextView duration;
        private AppCompatTextView address2;
        private AppCompatTextView time;
        private MyRoundImageView mapImage;
        private TextView deleteButton;
        private TextView typeLabel;

        public ViewHolder(View itemView) {
            super(itemView);

            layoutItem = (LinearLayoutCompat) itemView.findViewById(R.id.llt_item);
            address = (AppCompatTextView) itemView.findViewById(R.id.tv_address);
            distance = (AppCompatTextView) itemView.findViewById(R.id.tv_distance);
            distanceUnit = (AppCompatTextView) itemView.findViewById(R.id.tv_distance_unit);
            duration = (AppCompatTextView) itemView.findViewById(R.id.tv_duration);
            address2 = (AppCompatTextView) itemView.findViewById(R.id.tv_address2);
            time = (AppCompatTextView) itemView.findViewById(R.id.tv_time);
            mapImage = (MyRoundImageView) itemView.findViewById(R.id.iv_map);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
            typeLabel = (TextView) itemView.findViewById(R.id.tv_type);
        }

        static LinearLayoutCompat getLayoutItem(ViewHolder holder) {
            return holder.layoutItem;
        }

        static AppCompatTextView getAddress(ViewHolder holder) {
            return holder.address;
        }

        static AppCompatTextView getAddress2(ViewHolder holder) {
            return holder.address2;
        }

        static TextView getDeleteButton(ViewHolder holder) {
            return holder.deleteButton;
        }

        static AppCompatTextView getDistance(ViewHolder holder) {
            return holder.distance;
        }

        static AppCompatTextView getDistanceUnit(ViewHolder holder) {
            return holder.distanceUnit;
        }

        static AppCompatTextView getDuration(ViewHolder holder) {
            return holder.duration;
        }

        static AppCompatTextView getTime(ViewHolder holder) {
            return holder.time;
        }

        static TextView getTypeLabel(ViewHolder holder) {
            return holder.typeLabel;
        }
    }

}
