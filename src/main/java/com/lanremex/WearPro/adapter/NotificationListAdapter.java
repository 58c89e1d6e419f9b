/*
 * Lists app notification entries, each with the app's icon, its name and an on/off switch, plus a
 * divider between rows. A tap on the switch flips the entry's checked flag, changes the switch
 * image, and passes the new state to NotificationFilter for that package name. The model list and
 * the filter are both updated in the same tap, so they stay in step.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.notification.NotificationPackBean;
import com.lanremex.WearPro.manager.NotificationFilter;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {


    private Context context;
    private List<NotificationPackBean> packs;


    public NotificationListAdapter(Context context, List<NotificationPackBean> packs) {
        this.context = context;
        this.packs = packs;

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationPackBean pack = packs.get(position);
        holder.appIcon.setImageDrawable(pack.getIcon());
        // The switch image is set on every bind, so a recycled row never shows the previous
        // entry's state.
        holder.switchIcon.setImageResource(pack.isChecked() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        holder.switchIcon.setOnClickListener(v -> {
            // The state is read when the tap happens, not at bind time, so repeated taps keep
            // switching back and forth.
            boolean checked = pack.isChecked();
            pack.setChecked(!checked);
            holder.switchIcon.setImageResource(!checked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

            // The filter is keyed by package name and gets the new state, the opposite of what was
            // read at the start of the tap.
            NotificationFilter.getInstance().setPackageEnabled(pack.getPackageName(), !checked);
        });
        holder.appNameText.setText(pack.getAppName());

        // Hides the divider only on the last row, going by the holder's current adapter position.
        holder.divider.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView appNameText;
        private ImageView switchIcon;
        private ImageView appIcon;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            appNameText = itemView.findViewById(R.id.notification_app_name);
            switchIcon = itemView.findViewById(R.id.notification_app_switchButton);
            appIcon = itemView.findViewById(R.id.notification_app_icon);
            divider = itemView.findViewById(R.id.ic_line);
        }
    }
}
