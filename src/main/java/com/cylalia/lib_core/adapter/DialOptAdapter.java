/*
 * Lists dial options as rows with an icon and a label, both built from resource ids held by each
 * DialOpt. The whole row is clickable and reports only its index through DialOptClickListener.
 * setDatas replaces the list and rebinds everything.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dial.DialOpt;

import java.util.List;

public class DialOptAdapter extends RecyclerView.Adapter<DialOptAdapter.ViewHolder> {

    private List opts;
    private DialOptClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DialOpt dialOpt = (DialOpt) opts.get(position);
        // The image resource is decoded into a new Bitmap with BitmapFactory on every bind, so
        // getImgId must name a resource that BitmapFactory can decode.
        holder.getIconView().setImageBitmap(BitmapFactory.decodeResource(holder.itemView.getContext().getResources(),  dialOpt.getImgId()));
        holder.getTextView().setText(dialOpt.getTextId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives only the bind-time index, not the DialOpt itself.
                if(listener!=null) listener.onItemCLick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_opt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With no list set there are zero rows.
        if(opts!=null) return opts.size();
        return 0;
    }

    public void setDatas(List typeDials){
        this.opts = typeDials;
        // The new list may be longer or shorter than the one shown, so every row is bound again.
        notifyDataSetChanged();
    }

    public void setListener(DialOptClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconView;
        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_opt);
            textView = itemView.findViewById(R.id.tv_opt);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    public interface DialOptClickListener{
        void onItemCLick(int position);
    }
}
