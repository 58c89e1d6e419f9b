/*
 * Feeds a RecyclerView list whose first row is a fixed entry and whose other rows each show one
 * MySMGameInfo from datas, so there is always one more row than list elements. setDatas swaps the
 * list and redraws every row. onCreateViewHolder inflates one layout for all rows, and
 * onBindViewHolder decides by position which ViewHolder views are shown. Row 0 loads a bundled
 * image and one type label; later rows load the game's header image and a different label.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class GameHomeAdapter extends RecyclerView.Adapter<GameHomeAdapter.ViewHolder> {

    /**
     * Read only by onBindViewHolder and getItemCount. Elements must be MySMGameInfo or the cast in
     * binding throws ClassCastException, and null leaves just the fixed first row.
     */
    private List datas;

    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setListener(GameHomeListener listener) {
        // The listener is not kept.
    }

    @NonNull
    @Override
    public GameHomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_game_home, parent, false);
        return new GameHomeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every view's visibility is set on every bind because a recycled holder keeps whatever
        // its previous row set. With three games there are four rows: row 0 shows type, title and
        // description; row 1 shows type and the enter button; rows 2 and 3 show only the enter
        // button; row 3, being last, also shows replaceView.
        holder.typeView.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
        holder.titleView.setVisibility(position < 1 ? View.VISIBLE : View.GONE);
        holder.desView.setVisibility(position < 1 ? View.VISIBLE : View.GONE);
        holder.enterButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        holder.replaceView.setVisibility(getItemCount() - 1 == position ? View.VISIBLE : View.GONE);
        // Rows are shifted by one against datas, so row 1 reads index 0. Row 0 has no game and
        // gameInfo stays null, which is why the next branch tests the position again before using
        // it.
        MySMGameInfo gameInfo = position > 0 ?
                (MySMGameInfo) datas.get(position - 1) : null;
        if (position > 0) {
            ImageLoader.getInstance(holder.itemView.getContext())
                    .loadImage(gameInfo.getHeader(), holder.iconView);
            holder.typeView.setText(AppUtils.getString2(R.string.app_entertainment_game));
        } else {
            holder.typeView.setText(AppUtils.getString2(R.string.app_dance_game));
            ImageLoader.getInstance(holder.itemView.getContext())
                    .loadResource(R.mipmap.body_building_game_backdrop, holder.iconView);
        }
        // Clicks are consumed without any action.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The added one is the fixed first row. With null or empty data the count is 1, so that
        // single row is also the last one and shows replaceView.
        return datas != null ? datas.size() + 1 : 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView iconView;
        private AppCompatTextView typeView;
        private AppCompatTextView desView;
        private AppCompatTextView titleView;
        private AppCompatButton enterButton;
        private View replaceView;
        private ConstraintLayout layoutItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            typeView = itemView.findViewById(R.id.tv_type);
            desView = itemView.findViewById(R.id.tv_des);
            titleView = itemView.findViewById(R.id.tv_title);
            enterButton = itemView.findViewById(R.id.btn_enter);
            replaceView = itemView.findViewById(R.id.v_replace);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }

    public interface GameHomeListener {
    }

}
