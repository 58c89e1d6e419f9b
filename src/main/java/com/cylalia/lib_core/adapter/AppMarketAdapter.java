/*
 * Binds AppInfo items into RecyclerView rows, each with an icon, name, description and an action
 * button whose look and click behavior follow the item's install state: 0 offers install, 1 shows
 * a percentage, and any other value offers uninstall. Callers supply the list with setDatas,
 * handle taps through AppMarketActionListener, report state changes with updateInstallState and
 * feed progress with setProgress2. The install callback receives the row's install progress bar
 * and action text so the listener can update them directly.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.appstore.AppInfo;

import java.util.List;

public class AppMarketAdapter extends RecyclerView.Adapter<AppMarketAdapter.ViewHolder> {
    /**
     * Raw list whose elements are cast to AppInfo at bind time; it is null until setDatas is
     * called.
     */
    private List datas;
    private AppMarketActionListener listener;
    /**
     * A single value shared by every row: any row bound in state 1 shows this number, and binding
     * any row in state 0 resets it to 0.
     */
    private int progress;

    /**
     * Writes the new state into the item and rebinds only that row, so onBindViewHolder picks the
     * matching branch; position must index the current list.
     */
    public void updateInstallState(int position,int state){
        ((AppInfo)datas.get(position)).setInstallState(state);
        notifyItemChanged(position);
    }
    @Override
    public void onBindViewHolder(@NonNull AppMarketAdapter.ViewHolder holder, int position) {
        AppInfo item = (AppInfo) datas.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getAppName());
        holder.desc.setText(item.getAppDes());
        // Each branch sets text, colors and the click listener again because holders are recycled
        // and would otherwise keep another row's settings.
        switch (item.getInstallState()){
            case 0:
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.operateText.setBackgroundResource(R.drawable.selector_app_install_bg);
                holder.operateText.setTextColor(Color.parseColor("#03D570"));
                holder.operateText.setText(holder.itemView.getContext().getString(R.string.string_app_install));
                // Clears the shared progress, so a later bind of any state-1 row starts at 0%
                // until setProgress2 is called again.
                progress=0;
                holder.installProgressBar.setProgress(0);
                holder.operateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            // position is captured when the row is bound, so the callback gets the
                            // index from that bind.
                            listener.install(item,position,holder.installProgressBar,holder.operateText);
                        }
                    }
                });
                break;
            case 1:
                holder.operateText.setBackgroundColor(Color.TRANSPARENT);
                holder.operateText.setTextColor(Color.WHITE);
                holder.installProgressBar.setProgress(progress);
                // For example, a progress of 45 fills the bar to 45 and shows "45%".
                holder.operateText.setText(progress+"%");
                // Drops any listener a recycled holder still carries, so taps do nothing in this
                // state.
                holder.operateText.setOnClickListener(null);
                break;
            default:
                holder.operateLayout.setVisibility(View. VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.operateText.setTextColor(Color. WHITE);
                holder.operateText.setBackgroundResource(R.drawable.selector_app_uninstall_bg);
                holder.operateText.setText(holder.itemView.getContext().getString(R.string.string_app_have_already_installed) );
                holder.operateText.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.uninstall(item,position);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Only stores the value; the shown percentage changes on the next bind of a state-1 row, such
     * as after updateInstallState.
     */
    public void setProgress2(int progress) {
        this.progress = progress;
    }

    @NonNull
    @Override
    public AppMarketAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are resolved.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_app_store,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas.
        return datas==null?0:datas.size();
    }

    public void setDatas(List datas) {
        // Keeps the caller's list itself, not a copy, and rebinds every row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView name;
        private TextView desc;
        private TextView operateText;
        private ProgressBar progressBar,installProgressBar;
        private ConstraintLayout operateLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon=itemView.findViewById(R.id.iv_icon);
            name=itemView.findViewById(R.id.tv_name);
            desc=itemView.findViewById(R.id.tv_des);
            operateText=itemView.findViewById(R.id.tv_app_operate);
            progressBar=itemView.findViewById(R.id.pb);
            installProgressBar=itemView.findViewById(R.id.pb_install);
            operateLayout=itemView.findViewById(R.id.layout_app_operate);

        }
    }

    public void setListener(AppMarketActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the action button; install also receives the row's install progress bar and
     * action text view.
     */
    public interface AppMarketActionListener {

        void install(AppInfo item,int position,ProgressBar progressBar,TextView operateText);

        void uninstall(AppInfo item,int position);

    }
}
