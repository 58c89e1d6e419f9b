/*
 * Binds a list of MySMGameInfo to RecyclerView rows one for one, showing each game's header image,
 * name and title, and reports taps through a GameListListener. setDatas replaces the list and
 * refreshes all rows. setListener may be called before or after binding, because the click
 * handlers read the listener field only when a tap happens.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {

    /**
     * Each element is cast to MySMGameInfo while binding, so any other type throws
     * ClassCastException. A null list yields zero rows.
     */
    private List datas;

    private GameListListener listener;

    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setListener(GameListListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_game_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the final row shows replaceView, and it is reset on each bind because holders are
        // recycled; with five games only position 4 shows it.
        holder.replaceView.setVisibility(getItemCount() - 1 == position ? View.VISIBLE : View.GONE);
        MySMGameInfo gameInfo = (MySMGameInfo) datas.get(position);
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(gameInfo.getHeader(), holder.iconView);
        holder.titleView.setText(gameInfo.getGname());
        holder.desView.setText(gameInfo.getTitle());
        // A tap on the row body calls item and a tap on the enter button calls enter. Both pass
        // this game and the position the holder was bound at, and do nothing while no listener is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.item(gameInfo, position);
                }
            }
        });
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.enter(gameInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView iconView;
        private AppCompatTextView desView;
        private AppCompatTextView titleView;
        private AppCompatButton enterButton;
        private View replaceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            desView = itemView.findViewById(R.id.tv_des);
            titleView = itemView.findViewById(R.id.tv_title);
            enterButton = itemView.findViewById(R.id.btn_enter);
            replaceView = itemView.findViewById(R.id.v_replace);
        }
    }

    /**
     * Row tap callbacks: enter for the button, item for the rest of the row.
     */
    public interface GameListListener {

        void enter(MySMGameInfo gameInfo, int position);

        void item(MySMGameInfo gameInfo, int position);
    }

}
