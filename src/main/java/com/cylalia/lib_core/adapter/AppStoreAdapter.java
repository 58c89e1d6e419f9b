/*
 * Binds AppInfo items into RecyclerView rows with an icon, name, description and one action button
 * driven by the item's install state: 0 offers install, 1 hides the button and shows the progress
 * bar, and any other value offers uninstall. Taps go to AppStoreActionListener with the item and
 * its bound position, and the owner reports state changes back through updateInstallState, which
 * rebinds that single row. getDatas hands out the same list the adapter reads.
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

public class AppStoreAdapter extends RecyclerView.Adapter<AppStoreAdapter.ViewHolder> {
    private List datas;
    private AppStoreActionListener listener;

    /**
     * Changes the item's state in place, then rebinds only that row so the matching branch below
     * runs; position must be a valid index in the current list.
     */
    public void updateInstallState(int position,int state){
        ((AppInfo)datas.get(position)).setInstallState(state);
        notifyItemChanged(position);
    }
    @Override
    public void onBindViewHolder(@NonNull AppStoreAdapter.ViewHolder holder, int position) {
        AppInfo item= (AppInfo) datas.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getAppName());
        holder.desc.setText(item.getAppDes());
        // Each branch resets visibility and the click listener because holders are recycled across
        // rows in different states.
        switch (item.getInstallState()){
            case 0:
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.operateText.setBackgroundResource(R.drawable.selector_app_install_bg);
                holder.operateText.setTextColor(Color.parseColor("#03D570"));
                holder.operateText.setText(holder.itemView.getContext().getString(R.string.string_app_install));
                holder.operateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.install(item,position);
                        }
                    }
                });
                break;
            case 1:
                // INVISIBLE keeps the button's space in the row, so the layout does not shift
                // while the progress bar is shown.
                holder.operateLayout.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // Removes any listener left on a recycled holder, so the hidden button triggers
                // nothing.
                holder.operateText.setOnClickListener(null);
                break;
            default:
                holder.operateLayout.setVisibility(View. VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.operateText.setTextColor(Color. WHITE);
                holder.operateText.setBackgroundResource(R.drawable.selector_app_uninstall_bg);
                // Unlike AppMarketAdapter, the installed state here shows the string_app_uninstall
                // text.
                holder.operateText.setText(holder.itemView.getContext().getString(R.string.string_app_uninstall) );
                holder.operateText.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            // position comes from this bind, not from the holder's current adapter
                            // position.
                            listener.uninstall(item,position);
                        }
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public AppStoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row; parent only supplies layout
        // params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_app_store,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty until setDatas runs.
        return datas==null?0:datas.size();
    }

    public void setDatas(List datas) {
        // Stores the caller's list reference and rebinds all rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView name;
        private TextView desc;
        private TextView operateText;
        private ProgressBar progressBar;
        private ConstraintLayout operateLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon=itemView.findViewById(R.id.iv_icon);
            name=itemView.findViewById(R.id.tv_name);
            desc=itemView.findViewById(R.id.tv_des);
            operateText=itemView.findViewById(R.id.tv_app_operate);
            progressBar=itemView.findViewById(R.id.pb);
            operateLayout=itemView.findViewById(R.id.layout_app_operate);

        }
    }

    public void setListener(AppStoreActionListener listener) {
        this.listener = listener;
    }

    public interface AppStoreActionListener{

        void install(AppInfo item,int position);

        void uninstall(AppInfo item,int position);

    }

    /**
     * Returns that same list, so edits made through it reach rows only as they are next bound;
     * call a notify method to refresh visible rows.
     */
    public List getDatas() {
        return datas;
    }
}
