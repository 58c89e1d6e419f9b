/*
 * Shows up to two map-download options as rows, each with an icon and a label, and reports which
 * one the user taps. The constructor reads the flags in UserOperationManager's DeviceAdapterData
 * once and builds the option list from them. Later changes to those flags do not show until a new
 * adapter is made. Each row's click handler sends 0 or 1 to the registered ItemListener, chosen by
 * the row's icon.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MapTransAdapter extends RecyclerView.Adapter<MapTransAdapter.ViewHodler> {

    /**
     * Raw list of Pair objects whose first value is a drawable resource id (Integer) and whose
     * second is the label text; the order matches the checks in the constructor.
     */
    private List pairs = new ArrayList();
    private ItemListener listener;

    public MapTransAdapter() {
        // When no device data is available, no row is added and getItemCount returns 0.
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            if (deviceAdapterData.isMaps()){
                pairs.add(new Pair(R.mipmap.download_map_icon, AppUtils.getString2(R.string.app_map_computer_download)));
            }

            if (deviceAdapterData.isCustomMaps()){
                pairs.add(new Pair(R.mipmap.ic_offline_map,AppUtils.getString2(R.string.app_map_app_download)));
            }
        }

    }


    @Override
    public void onBindViewHolder(ViewHodler viewHodler, int gap) {
        // The casts below rely on every Pair built in the constructor holding an Integer first and
        // a CharSequence-compatible second.
        Pair pair= (Pair) pairs.get(gap);
        viewHodler.iconView.setImageResource((Integer) pair.getFirst());
        viewHodler.nameView.setText((CharSequence)pair.getSecond());

        viewHodler.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives clicks; with none set, taps are ignored.
                if (listener !=null){
                    // The reported code depends on the icon, not the row position: when only
                    // custom maps are enabled, the single row at position 0 still reports 1.
                    if ((Integer) pair.getFirst()== R.mipmap.download_map_icon){
                        listener.onItem(0);
                    }else {
                        listener.onItem(1);
                    }
                }
            }
        });

    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_third_party_item, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public int getItemCount() {
        return pairs.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {

        private AppCompatImageView iconView;
        private AppCompatTextView nameView;
        private LinearLayoutCompat itemLayout;

        public ViewHodler(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            itemLayout=itemView.findViewById(R.id.layout_item);
        }
    }

    /**
     * Receives 0 for the entry with the download-map icon and 1 for any other entry.
     */
    public interface ItemListener {

        void onItem(int gap);
    }
}
