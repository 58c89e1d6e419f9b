/*
 * Renders permission rows from DataEntity objects whose dataArray holds, by index, an icon
 * resource id, a title, a description, an optional marker and a granted flag. A status text is
 * shown when the marker is present or the icon is the prerogative_icon2 resource, and is cleared
 * otherwise. Taps on the row layout go to the listener with the entity and its position, and the
 * separator line is hidden on the last row. Rows appear only after setData supplies a list.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;

public class PermissionManageAdapter extends RecyclerView.Adapter<PermissionManageAdapter.ViewHolder> {

    private List data;

    private PermissionItemListener listener;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataEntity data = (DataEntity) this.data.get(position);
        // A null entry skips all content binding and click setup, so the holder keeps what its
        // previous bind set; only the separator below is still updated.
        if (data != null){
            // Slot 0 must hold an Integer resource id, and slots 1 and 2 must hold Strings, or the
            // casts throw.
            int icon = (int) data.dataArray[0];
            holder.iconView.setImageResource(icon);
            holder.titleView.setText((String) data.dataArray[1]);
            holder.desView.setText((String) data.dataArray[2]);
            // When this branch is taken, slot 4 must hold a Boolean; a null there throws
            // NullPointerException on unboxing.
            if (data.dataArray[3]!=null||icon == R.mipmap.prerogative_icon2){
                boolean isGet = (boolean) data.dataArray[4];
                // Granted shows app_has_get in color_primary; not granted shows
                // permission_unauthorized in cl_sport_title.
                holder.valueView.setText(AppUtils.getString2(isGet?R.string.app_has_get:R.string.permission_unauthorized));
                holder.valueView.setTextColor( isGet? holder.itemView.getResources().getColor(R.color.color_primary):holder.itemView.getResources().getColor(R.color.cl_sport_title));
            }else {
                // Clearing the text keeps a recycled holder from showing the status of the row it
                // displayed before.
                holder.valueView.setText("");
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        // The position is the one captured when this row was bound.
                        listener.onItem(data,position);
                    }
                }
            });
        }

        // With 4 items only position 3 hides its line.
        if ((this.data.size()-1)==position){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_permission_manage, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data == null? 0 : data.size();
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
        // Replaces the whole list and redraws every row; null shows nothing.
        notifyDataSetChanged();
    }



    public void setListener(PermissionItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout itemLayout;
        private AppCompatImageView iconView;
        private AppCompatTextView titleView;
        private AppCompatTextView desView;
        private AppCompatTextView valueView;
        private View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.cl_item);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            desView = itemView.findViewById(R.id.tv_des);
            valueView = itemView.findViewById(R.id.tv_value);
            lineView = itemView.findViewById(R.id.v_line);
        }
    }

    public interface PermissionItemListener{
        void onItem(DataEntity data, int position);
    }
}
