/*
 * Binds a list of per-app notification entries to rows that show the app icon, the app name and an
 * on/off switch image, with the separator line hidden on the last row. Tapping the switch flips
 * the entry's checked flag, swaps the image in place and passes the new state to the
 * NotificationAppListManager singleton, so the bean and the manager are updated by the same tap.
 * The list is held by reference, so later changes by the caller show on the next bind.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.notification.NotificationPackBean;
import com.cylalia.lib_core.common.NotificationAppListManager;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list whose elements are cast to NotificationPackBean at bind time, so any other element
     * type throws ClassCastException there.
     */
    private List beans;

    public NotificationListAdapter(Context context, List beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationPackBean b = (NotificationPackBean) beans.get(position);
        holder.iconView.setImageDrawable(b.getIcon());
        holder.switchButton.setImageResource(b.isChecked() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        // The listener captures this row's bean and reads its flag at tap time, so repeated taps
        // keep toggling instead of reusing the state seen at bind.
        holder.switchButton.setOnClickListener(v -> {
            boolean enabled = !b.isChecked();
            b.setChecked(enabled);
            holder.switchButton.setImageResource(enabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            NotificationAppListManager.getInstance().setAppEnabled(b.getPackageName(), enabled);
        });
        holder.appNameView.setText(b.getAppName());
        // With 3 items only the row at position 2 hides its line; GONE also removes the space the
        // line took.
        holder.lineView.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_notification_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return beans == null ? 0 : beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView appNameView;
        private ImageView switchButton;
        private ImageView iconView;
        private View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appNameView = itemView.findViewById(R.id.notification_app_name);
            switchButton = itemView.findViewById(R.id.notification_app_switchButton);
            iconView = itemView.findViewById(R.id.notification_app_icon);
            lineView = itemView.findViewById(R.id.ic_line);
        }
    }
}
