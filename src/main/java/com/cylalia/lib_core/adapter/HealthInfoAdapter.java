/*
 * Lists HealthIntroduce items as an image and a title per row, and reports the position of a
 * tapped row to an optional listener. The list is handed over once in the constructor and read in
 * place. Images load through the shared ImageLoader for the adapter's context.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.HealthIntroduce;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class HealthInfoAdapter extends RecyclerView.Adapter<HealthInfoAdapter.ViewHolder> {

    private Context context;
    private List items;
    private ItemClickListener listener;

    public HealthInfoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With attachToRoot false, the row gets layout parameters from parent without being added
        // to it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_health_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HealthIntroduce item = (HealthIntroduce) this.items.get(position);
        ImageLoader.getInstance(this.context).loadImage(item.getImg(), holder.image);

        holder.title.setText(item.getTitle());
        // The lambda captures this bind's position, and the row passes that value on when tapped.
        holder.itemView.setOnClickListener(view -> {
            notifyItemClick(position, view);
        });
    }

    /**
     * Only the position reaches the listener; the view argument is not used. Taps do nothing while
     * no listener is set.
     */
    private void notifyItemClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView image;
        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.riv_img);
            title = itemView.findViewById(R.id.tv_type);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
