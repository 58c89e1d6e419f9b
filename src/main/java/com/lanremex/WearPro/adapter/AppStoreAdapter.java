/*
 * Lists apps with icon, name, description and one action area whose look follows each AppInfo's
 * install state. State 0 shows a green install button, 1 shows a progress bar, and any other value
 * shows an uninstall button. The owner supplies data through setDatas, reports progress with
 * updateInstallState, and receives taps through OnItemActionListener. The listener is read when
 * the tap happens, so it may be set after binding.
 */
package com.lanremex.WearPro.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.appstore.AppInfo;

import java.util.List;

public class AppStoreAdapter extends RecyclerView.Adapter<AppStoreAdapter.ViewHolder> {
    private List<AppInfo> appList;
    private OnItemActionListener listener;

    @Override
    public int getItemCount() {
        return appList != null ? appList.size() : 0;
    }

    /**
     * Replaces the list reference and rebinds every row. Passing null empties the list.
     */
    public void setDatas(List<AppInfo> appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the very list the adapter holds, so changes made through it appear on the next bind.
     */
    public List<AppInfo> getAppList() {
        return appList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_app_store, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Requires a non-null list and a position in range. Only that row is rebound, which switches
     * its action area to the new state.
     */
    public void updateInstallState(int position, int installState) {
        appList.get(position).setInstallState(installState);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AppStoreAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppInfo appInfo = appList.get(position);

        // getIcon() is used as a drawable resource id.
        holder.iconView.setImageResource(appInfo.getIcon());
        holder.nameView.setText(appInfo.getAppName());
        holder.descView.setText(appInfo.getAppDes());

        // Every branch sets the visibility of both the button and the progress bar, because a
        // recycled holder may still show the previous row's state.
        switch (appInfo.getInstallState()) {
            case 0:
                holder.operateView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.operateView.setBackgroundResource(R.drawable.selector_app_install_bg);
                holder.operateView.setTextColor(Color.parseColor("#03D570"));
                holder.operateView.setText(holder.itemView.getContext().getString(R.string.string_app_install));
                holder.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInstallClick(appInfo, position);
                        }
                    }
                });
                break;
            case 1:
                // INVISIBLE rather than GONE keeps the button's space, so the row does not shift
                // while the progress bar shows. Clearing the click listener stops taps on this
                // holder from firing install or uninstall during progress.
                holder.operateView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.operateView.setOnClickListener(null);
                break;
            default:
                holder.operateView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.operateView.setTextColor(Color.WHITE);
                holder.operateView.setBackgroundResource(R.drawable.selector_app_uninstall_bg);
                holder.operateView.setText(holder.itemView.getContext().getString(R.string.string_app_uninstall));
                holder.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUninstallClick(appInfo, position);
                        }
                    }
                });
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        private TextView operateView;
        private ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_des);
            operateView = itemView.findViewById(R.id.tv_app_operate);
            progressBar = itemView.findViewById(R.id.pb);
        }
    }

    public interface OnItemActionListener {
        void onInstallClick(AppInfo appInfo, int position);

        void onUninstallClick(AppInfo appInfo, int position);
    }
}
