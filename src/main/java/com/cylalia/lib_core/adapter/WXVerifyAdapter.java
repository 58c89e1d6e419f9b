/*
 * Lists a fixed pair of verification choices, each an icon and a label, and reports which one was
 * tapped. The items array is built when the adapter is created, so the labels are resolved through
 * AppUtils.getString2 at that moment. onBindViewHolder reads the pair at the bound position and
 * wires a click on the row layout to the listener.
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
import com.cylalia.lib_core.tool.AppUtils;

public class WXVerifyAdapter extends RecyclerView.Adapter<WXVerifyAdapter.ViewHodler> {
    private OnVerifyItemClickListener listener;
    /**
     * The first value is a drawable resource id and the second is the display text; getItemCount
     * returns this array's length, so the list shows two rows.
     */
    private Pair<Integer, String>[] items = new Pair[]{
            new Pair<>(R.mipmap.verification_code_icon, AppUtils.getString2(R.string.app_wx_verify_code)),
            new Pair<>(R.mipmap.captcha_icon, AppUtils.getString2(R.string.app_wx_verify_slide))
    };

    @Override
    public void onBindViewHolder(ViewHodler p1, final int position) {
        Pair<Integer, String> pair = this.items[position];
        // An icon id of 0 hides the icon.
        ViewHodler.getIconView(p1).setVisibility(pair.getFirst() == 0 ? View.GONE : View.VISIBLE);
        // This runs even when the icon is hidden, so a row with id 0 still gets
        // setImageResource(0).
        ViewHodler.getIconView(p1).setImageResource(pair.getFirst());
        ViewHodler.getNameView(p1).setText(pair.getSecond());
        // Only layout_item gets the click listener; position is the final parameter captured when
        // the row is bound.
        ViewHodler.getItemLayout(p1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, the tap is ignored.
                if (WXVerifyAdapter.this.listener != null) {
                    WXVerifyAdapter.this.listener.onItem(position);
                }
            }
        });
    }

    @Override
    public WXVerifyAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WXVerifyAdapter.ViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wx_verify_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    public void setListener(OnVerifyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the three views from adapter_wx_verify_item once per inflated row.
     */
    public static class ViewHodler extends RecyclerView.ViewHolder {
        private AppCompatImageView iconView;
        private AppCompatTextView nameView;
        private LinearLayoutCompat itemLayout;

        public ViewHodler(View view) {
            super(view);
            iconView = (AppCompatImageView) view.findViewById(R.id.iv_icon);
            nameView = (AppCompatTextView) view.findViewById(R.id.tv_name);
            itemLayout = (LinearLayoutCompat) view.findViewById(R.id.layout_item);
        }

        static AppCompatImageView getIconView(WXVerifyAdapter.ViewHodler p) {
            return p.iconView;
        }

        static LinearLayoutCompat getItemLayout(WXVerifyAdapter.ViewHodler p) {
            return p.itemLayout;
        }

        static AppCompatTextView getNameView(WXVerifyAdapter.ViewHodler p) {
            return p.nameView;
        }
    }

    public interface OnVerifyItemClickListener {
        void onItem(int position);
    }
}
