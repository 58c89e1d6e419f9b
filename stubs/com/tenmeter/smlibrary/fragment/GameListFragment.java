package com.tenmeter.smlibrary.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.utils.SMGameClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tenmeter SM game SDK: the game list screen. It lists the games of the SDK's
 * catalogue (SMGameClient.loadGames), loading while it reads them and telling why when it cannot;
 * a tap on a game goes to the client's GameListItemClickListener.
 */
public class GameListFragment extends Fragment {

    private final List<SMGameInfo> games = new ArrayList<>();
    private ProgressBar loadingView;

    public GameListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        ArrayAdapter<SMGameInfo> adapter = new ArrayAdapter<SMGameInfo>(inflater.getContext(),
                android.R.layout.simple_list_item_1, games) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((android.widget.TextView) view).setText(games.get(position).getGname());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            SMGameClient.GameListItemClickListener listener = SMGameClient.getInstance().getGameListItemClickListener();
            if (listener != null && getActivity() != null) {
                listener.onItemClick(getActivity(), games.get(position));
            }
        });
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLoading();
        SMGameClient.getInstance().loadGames(new SMGameClient.GamesCallback() {
            @Override
            public void onGames(List<SMGameInfo> list) {
                hideLoading();
                games.clear();
                games.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                hideLoading();
                showToast(message);
            }
        });
        return root;
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
