/*
 * Shows the tracks stored on the watch and lets the user delete them. initData asks the presenter
 * for the device list. The tracks then arrive one at a time as receiver_music_list events buffered
 * in pendingLists, and a receiver_music_list_end event swaps them into the shown list and saves it
 * through UserOperationManager. MusicDownloadFragment reads that saved list to choose free slots
 * and mark synced files. A delete here sends the track's index and id to the device and saves the
 * shortened list.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MusicSyncAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.music.MusicList;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.MusicPresenter;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;

import app.contract.HealthDataView4;
import app.contract.WearDataView;
import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.List;

public class MusicSyncFragment extends BaseBluetoothDataFragment<HealthDataView4> implements WearDataView {
    private RecyclerView musicRecycler;
    private RelativeLayout emptyView;
    private List musicLists;
    private MusicSyncAdapter syncAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_sync;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected HealthDataView4 createPresenter() {
        return new MusicPresenter(this);
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        musicRecycler=rootView.findViewById(R.id.rcy_music);
        emptyView=rootView.findViewById(R.id.rl_empty);
    }

    @Override
    protected void initData() {
        musicRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Created here and passed to the adapter, so later updates must change this same object in
        // place.
        musicLists=new ArrayList();
        syncAdapter=new MusicSyncAdapter(context,musicLists);
        musicRecycler.setAdapter(syncAdapter);
        syncAdapter.setOnItemClickListener(new MusicSyncAdapter.SyncItemListener() {
            @Override
            public void onItemClick(int position) {
                int state=WearBleManager.getInstance().getConnectState();
                // Only connect state 2 lets the delete dialog open. Any other state shows the
                // connect prompt and stops.
                if(state != 2){
                    Toast.makeText(context, getString(R.string.please_connect_device_first),Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog(position);
            }
        });
        loaded=true;
        presenter.queryDeviceMusic();
    }

    private void showDeleteDialog(int position) {
        final CommonAlertDialog2 dialog2= new CommonAlertDialog2(getActivity()).build();
        dialog2.setMessage(getString(R.string.app_music_delete_des));
        dialog2.setPositiveButton(getString(R.string.app_music_delete_cancel),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.setNegativeButton(getString(R.string.app_music_delete_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                MusicList list= (MusicList) musicLists.get(position);
                // The device is told which track to remove by both its slot index and its id.
                WearBleManager.getInstance().getAlexaAckSender().deleteMusic(list.getIndex(),list.getId());
                musicLists.remove(position);
                syncAdapter.notifyDataSetChanged();
                showToast(getString(R.string.app_music_delete_success));
                // Saving the shortened list frees that slot for the free-slot search in
                // MusicDownloadFragment, and its name no longer marks a local file as synced.
                UserOperationManager.get().setMusicLists(musicLists);
                if (musicLists != null && musicLists.size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
        dialog2.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Holds tracks between the list events and the end marker. It is cleared after the swap so the
     * next listing starts empty.
     */
    private List pendingLists=new ArrayList();
    private boolean loaded=false;
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType() ;
        switch (type) {
            case "receiver_music_list":
                MusicList musics = (MusicList) event.getData();
                pendingLists.add(musics);
                break;
            case "receiver_music_list_end":
                // Clearing and refilling in place keeps the adapter on the same list object. An
                // end marker with no tracks before it leaves an empty list and shows the empty
                // view.
                musicLists.clear();
                musicLists.addAll(pendingLists);
                pendingLists.clear();
                syncAdapter.notifyDataSetChanged();
                if (musicLists != null && musicLists.size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                UserOperationManager.get().setMusicLists(musicLists);
                break;
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResponseMusic(List musicData) {

    }

    @Override
    public void onQuerySuccess(List url) {

    }

    @Override
    public void onQueryFail() {

    }
}
