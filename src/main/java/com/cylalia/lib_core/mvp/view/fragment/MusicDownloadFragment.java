/*
 * Lists audio files saved on the phone and sends a chosen one to the watch. The presenter fills
 * the list through onResponseMusic, which marks an entry as synced when its name matches a track
 * in the device list stored in UserOperationManager. A sync tap picks a free slot, reads and
 * strips the file, and asks the device for a transfer of the info-plus-audio length. The device
 * replies with a receiver_music_send event, which builds a bin file and hands it to
 * AtkDfuController. On success the item is flagged and an entry is appended to the stored device
 * list, so the selection fields must not change between the tap and the reply.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MusicDownloadAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.music.MusicList;
import com.cylalia.lib_core.bean.music.SendMusic;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.MusicPresenter;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.MusicProgressDialog;

import app.contract.HealthDataView4;
import app.contract.WearDataView;
import app.device.WearBleManager;

import app.util.ByteDumps;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The tap handler and the event handler share musicIndex, musicId, selectedMusic and
 * selectedPosition. A second tap before the device replies overwrites them, and the reply then
 * builds the bin from the newer selection.
 */
public class MusicDownloadFragment extends BaseBluetoothDataFragment<HealthDataView4> implements WearDataView {


    /**
     * Set at the end of initData so that onResume re-queries only after the adapter exists. The
     * first query comes from initData itself.
     */
    private boolean started = false;

    private String logTag=MusicDownloadFragment.class.getSimpleName();
    private RecyclerView musicRecycler;
    private MusicDownloadAdapter musicAdapter;
    private RelativeLayout emptyView;
    private MusicProgressDialog progressDialog;
    /**
     * The same list object is given to the adapter, so it is changed in place (clear, addAll,
     * remove) and then notifyDataSetChanged is called.
     */
    private List musicList=new ArrayList();
    /**
     * Set by onPause and onInvisible and cleared only in onResume. While it is set,
     * onResponseMusic drops the results without touching the list.
     */
    private boolean paused = false;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_download;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        musicRecycler=rootView.findViewById(R.id.rcy_music);
        emptyView=rootView.findViewById(R.id.rl_empty);
    }

    @Override
    protected void initData() {
        musicRecycler.setLayoutManager(new LinearLayoutManager(context));
        musicAdapter=new MusicDownloadAdapter(context,musicList);
        musicRecycler.setAdapter(musicAdapter);

        musicAdapter.setOnItemClickListener(new MusicDownloadAdapter.DownloadItemListener() {
            @Override
            public void onItemSync(int position) {
                // Kept in fields because the bin is built later, when the device's
                // receiver_music_send event arrives, and the success callback reads them again.
                selectedPosition=position;
                selectedMusic= (MusicData) musicList.get(position);
                String path=selectedMusic.getPath();
                Logger.logInfo(logTag,path);
                File file=new File(path);
                // When the file is missing, no loading is shown and nothing is sent to the device.
                if(file.exists()){
                    Logger.logInfo(logTag,"file exists"+file.exists());
                    showLoading();
                    List<MusicList> lists= UserOperationManager.get().getMusicLists();
                    // With a null or empty stored list the search is skipped, and musicIndex and
                    // musicId keep their current values, which are 0 on a fresh fragment.
                    if(lists!=null&&lists.size()>0){
                        int max=UserOperationManager.get().getMusicCount();
                        // Finds the smallest number from 0 up to max that no stored track uses as
                        // its index and uses it for both index and id. For example, with max 3 and
                        // stored indices 0 and 2, i=1 is free. With 0, 1 and 2 stored, i=3 is
                        // chosen and the check below rejects it.
                        for(int i=0;i<max+1;i++){
                            boolean exist=false;
                            for (MusicList list:lists){
                                Logger.logInfo(logTag,"id = "+list.getIndex());
                                if(list.getIndex()==i){
                                    exist=true;
                                    break;
                                }
                            }
                            if(!exist) {
                                musicIndex = i;
                                musicId = i;
                                break;
                            }
                        }
                        Logger.logInfo(logTag,"index = "+ musicIndex +"id = "+ musicId +"max = "+max);
                        // A slot at or past max means all max slots are taken, so the sync stops
                        // with the "out" message.
                        if(musicIndex >=max){
                            hideLoading();
                            showToast(getString(R.string.app_music_sync_out));
                            return;
                        }
                    }

                            // The file is read here only to work out the transfer length.
                            // buildAndSendMusic reads and strips it again when the device replies.
                            byte[] origin=readMusicFile(selectedMusic);
                            if(origin==null){
                                hideLoading();
                                showToast(getString(R.string.app_add_fail));
                                return;
                            }
                            byte[] chipMusic=stripMusicHeaders(origin);
                            byte[] musicInfo=buildMusicInfo(musicIndex, musicId, selectedMusic,chipMusic);
                            // The requested length counts the packed info and the stripped audio
                            // only, not the 16-byte MD5 or the 1024-byte head added later.
                            int length=musicInfo.length+chipMusic.length;
                            // Loading stays shown after this call. It is hidden when the device
                            // answers with either a receiver_music_result or a receiver_music_send
                            // event.
                            WearBleManager.getInstance().getAlexaAckSender().requestMusicSync(musicIndex,length);
                }else{
                    showToast(getString(R.string.string_download_firmware_file));
                }
            }

            @Override
            public void onItemDelete(int position) {
                showDeleteDialog(position);

            }
        });

        started=true;
        // The presenter answers through onResponseMusic.
        if(presenter!=null){
            presenter.queryDownloadMusic();
        }

    }

    @Override
    protected HealthDataView4 createPresenter() {
        return new MusicPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo(logTag,"onResume");
        paused=false;
        if(started&&presenter!=null) {
            presenter.queryDownloadMusic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logInfo(logTag,"onPause");
        paused=true;
    }

    @Override
    protected void onInvisible() {
        Logger.logInfo(logTag,"onInvisible");
        paused=true;
    }

    @Override
    public void onResponseMusic(List musics) {
        if(!paused) {
            musicList.clear();
            if (musics != null && musics.size() > 0) {
                MusicData musicData;
                for (Object object : musics) {
                    musicData = (MusicData) object;
                    // The stored device list is read once per track, so the flags reflect the
                    // latest list saved by MusicSyncFragment or a successful sync.
                    List<MusicList> lists = UserOperationManager.get().getMusicLists();
                    if (lists != null && lists.size() > 0) {
                        boolean flag = false;
                        for (MusicList music : lists) {
                            String name = music.getName();
                            if (name != null) {
                                // Matching is by name only, so every local file whose name equals
                                // a device track shows as synced.
                                if (name.equals(musicData.getName())) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        musicData.setSyncFlag(flag);
                    } else {
                        musicData.setSyncFlag(false);
                    }
                }
                musicList.addAll(musics);
            }
            // Also runs for a null or empty response, so the list is cleared and the empty view
            // shown.
            musicAdapter.notifyDataSetChanged();
            if (musicList != null && musicList.size() > 0) {
                emptyView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onQuerySuccess(List url) {

    }

    @Override
    public void onQueryFail() {

    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType() ;
        switch (type) {
            // The device refused the sync. The code is put into the message, and 3002 has its own
            // text.
            case "receiver_music_result":
                hideLoading();
                Integer integer = (Integer) event.getData();
                if(integer==3002){
                    showToast(getString(R.string.app_music_sync_error2,integer));
                }else {
                    showToast(getString(R.string.app_music_sync_error, integer));
                }
                break;
            case "receiver_music_send":
                // The device accepted the request. SendMusic carries the header values written
                // into the bin, and the last three arguments fix bgmftype and decrypttype at 0 and
                // version at 16.
                hideLoading();
                SendMusic sendMusic = (SendMusic) event.getData();
                buildAndSendMusic(sendMusic, musicIndex, musicId, 0, 0, 16, selectedMusic);
                break;
        }
    }

    /**
     * Row of the item being synced, read in onSuccess to flag that row.
     */
    private int selectedPosition;
    int musicId=0;
    int musicIndex=0;

    private void showDeleteDialog(int position) {
        // The positive button cancels and the negative button confirms. Only the phone-side record
        // and the row are removed; nothing is sent to the device on this path.
        final CommonAlertDialog2 dialog2= new CommonAlertDialog2(getActivity()).build();
        dialog2.setMessage(getString(R.string.app_music_delete_des2));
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
                // The position is the one captured when the dialog was opened, so the list must
                // not have changed in between.
                MusicData musicData= (MusicData) musicList.get(position);
                presenter.delete(musicData);

                showToast(getString(R.string.app_music_delete_success));
                musicList.remove(position);
                musicAdapter.notifyDataSetChanged();
                if (musicList != null && musicList.size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog2.show();
    }

    private MusicData selectedMusic;
    /**
     * Last progress value shown. Starting at -1 makes the first callback, even at 0, open the
     * dialog.
     */
    private int syncingIndex=-1;
    /**
     * Bin layout: a 1024-byte head, then the track info, the stripped audio and a 16-byte MD5 of
     * info+audio. For example, 100 info bytes and 5000 audio bytes give an MD5 over 5100 bytes, a
     * length field of 5116 and a 6140-byte file. Any exception is printed and a failure is shown,
     * and no transfer starts.
     */
    void buildAndSendMusic(SendMusic sendMusic, int index, int id, int bgmftype, int decrypttype, int version, MusicData selectedMusic){
        Logger.logInfo(logTag, "Send music " + sendMusic.toString());
        try {
            byte[] origin=readMusicFile(selectedMusic);
            Logger.logInfo(logTag, "origin = " + ByteDumps.dump(origin));
            byte[] bytes=stripMusicHeaders(origin);
            Logger.logInfo(logTag, "chipMusic = " + ByteDumps.dump(bytes));
            byte[] payload=buildMusicInfo(index, id, selectedMusic, bytes);
            Logger.logInfo(logTag, "payload = " + ByteDumps.dump(payload));
            // Info comes first and audio second, and the MD5 below covers both.
            byte val[] = new byte[bytes.length + payload.length];
            System.arraycopy(payload, 0, val, 0, payload.length);
            System.arraycopy(bytes, 0, val, payload.length, bytes.length);
            Logger.logInfo(logTag, "infoAndPayload = " + ByteDumps.dump(val));
            // An MD5 digest is 16 bytes, so it fills the signature exactly.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(val, 0, val.length);
            byte[] tempMD5 = md.digest();
            byte[] signature = new byte[16];
            System.arraycopy(tempMD5, 0, signature, 0, tempMD5.length);
            Logger.logInfo(logTag, "md5 = " + ByteDumps.dump(signature));
            byte[] infoAndPayloadAndMd5 = new byte[val.length + signature.length];
            System.arraycopy(val, 0, infoAndPayloadAndMd5, 0, val.length);
            System.arraycopy(signature, 0, infoAndPayloadAndMd5, val.length, signature.length);
            Logger.logInfo(logTag,"md5InfoPayload = "+ByteDumps.dump(infoAndPayloadAndMd5));
            //组装bin第一部分
            byte[] head = new byte[1024];
            // index1 carries the write offset from one header field to the next. Bytes past the
            // last field stay zero, since new arrays are zero-filled.
            int index1 = 0;
            index1 = LanguageUtils.putInt(head, index1, sendMusic.getFileFlag());
            index1 = LanguageUtils.putInt(head, index1, sendMusic.getStartAddress());
            index1 = LanguageUtils.putInt(head, index1, sendMusic.getEndAddress());
            index1 = LanguageUtils.putInt(head, index1, sendMusic.getOtaType());
            index1 = LanguageUtils.putInt(head, index1, sendMusic.getFunctionID());

            // The three caller-supplied values follow the five taken from the device reply, then
            // the length of info, audio and MD5.
            index1 = LanguageUtils.putInt(head, index1, bgmftype);
            index1 = LanguageUtils.putInt(head, index1, decrypttype);
            index1 = LanguageUtils.putInt(head, index1, version);
            index1 = LanguageUtils.putInt(head, index1, infoAndPayloadAndMd5.length);
            //组装bin
            byte[] myBin = new byte[infoAndPayloadAndMd5.length + 1024];
            System.arraycopy(head, 0, myBin, 0, 1024);
            System.arraycopy(infoAndPayloadAndMd5, 0, myBin, 1024, infoAndPayloadAndMd5.length);
            // The same file name is used for every send, so the bin from the previous track is not
            // kept separately.
            String fullPath = FileUtils.getExternalDir(context,
                    Environment.DIRECTORY_DOWNLOADS, "music")+ "/music2.bin";
            Logger.logInfo(logTag, "full path = " + fullPath);
            File saveFile = new File(fullPath);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            boolean flag = FileUtils.writeBytes(myBin, saveFile);
            Logger.logInfo(logTag, "save flag= " + flag);
            Logger.logInfo(logTag, "total = " + ByteHexUtils.toLowerHex(myBin));
            // The transfer reads the bin from this path, not from the in-memory array.
            sendMusicToDevice(sendMusic, fullPath);

        }catch (Exception e){
            e.printStackTrace();
            showToast(getString(R.string.app_add_fail));
        }
    }

    private void sendMusicToDevice(SendMusic sendMusic, String path) {
        // Callbacks update the progress dialog. On success they record the new track in both the
        // row and the stored device list.
        AtkDfuController.getInstance().startMusic(path, sendMusic, new AtkDfuController.OtaCallback() {
            @Override
            public void onStarted() {
                Logger.logInfo(logTag,"onStarted");
            }

            @Override
            public void onProgressChanged(int progress, int forwardL0, int forwardL1) {
                Logger.logInfo(logTag,"onProgressChanged"+progress);
                // Repeated callbacks with the same percentage do not redraw the dialog.
                if (syncingIndex != progress) {
                    showSyncProgress(progress);
                    syncingIndex = progress;
                }
            }

            @Override
            public void onSuccess() {
                Logger.logInfo(logTag,"onSuccess");
                hideSyncProgress();

                // The device is told the transfer is done before the phone-side lists are updated.
                WearBleManager.getInstance().getAlexaAckSender().notifyMusicSyncDone();
                showToast(getString(R.string.app_add_success));
                MusicData musicData= (MusicData) musicList.get(selectedPosition);
                musicData.setSyncFlag(true);
                musicAdapter.notifyDataSetChanged();

                // The new entry uses the slot chosen at tap time, so the next free-slot search and
                // the name matching in onResponseMusic see it. With a null stored list nothing is
                // recorded.
                List<MusicList> lists= UserOperationManager.get().getMusicLists();
                if(lists!=null) {
                    MusicList music=new MusicList();
                    music.setId(musicId);
                    music.setIndex(musicIndex);
                    music.setName(musicData.getName());
                    music.setSinger(musicData.getSinger());
                    music.setDuration(musicData.getDuration());
                    music.setFileSize(musicData.getDuration());
                    lists.add(music);
                    UserOperationManager.get().setMusicLists(lists);
                }
            }

            @Override
            public void onError(int code) {
                // Any error code gets the same failure toast, and the stored list is left
                // unchanged.
                Logger.logInfo(logTag,"onError"+code);
                hideSyncProgress();
                showToast(getString(R.string.app_add_fail));
            }
        });
    }

    private void showSyncProgress(int progress) {
        // The dialog is created once, made non-cancelable and reused for every later progress
        // update.
        if (progressDialog == null) {
            progressDialog = new MusicProgressDialog(getActivity()).build();
            progressDialog.setCancelable(false);
        }
        progressDialog.setTitle(getString(R.string.app_music_sync_title,progress+"%"));
        progressDialog.setProgress(progress);
        progressDialog.show();
    }

    private void hideSyncProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 读取MP3文件
     */
    private byte[] readMusicFile(MusicData selectedMusic){
        // Reads the whole file into an array sized by available() and returns null on any
        // exception. onItemSync turns null into a failure toast, and in buildAndSendMusic it ends
        // in the catch block.
        byte[] origin;
        FileInputStream fis;
        try {
            fis = new FileInputStream(selectedMusic.getPath());
            origin = new byte[fis.available()];
            fis.read(origin);
            fis.close();
            return origin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Packs slot, name, singer and duration into the track info. The size field is the length of
     * the stripped audio, not of the file on disk.
     */
    private byte[] buildMusicInfo(int index, int id, MusicData musicData, byte[] bytes) {
        byte[] payload;
        MusicList musicList = new MusicList();
        musicList.setIndex(index);
        musicList.setId(id);
        musicList.setName(musicData.getName());
        musicList.setSinger(musicData.getSinger());
        musicList.setDuration(musicData.getDuration());
        musicList.setFileSize(bytes.length);
        payload = musicList.unPack();
        Logger.logInfo(logTag,"info = "+ByteHexUtils.toLowerHex(payload));
        return payload;
    }


    /**
     * Removes an ID3 tag at the start and a TAG block at the end before the audio is sent. Inputs
     * of 10 bytes or fewer are returned as they are.
     */
    private byte[] stripMusicHeaders(byte[] bytes) {
        Logger.logInfo(logTag,"originLength = "+ bytes.length +" originMusic = " + ByteHexUtils.toLowerHex(bytes));
        // Short inputs skip both checks, so an array of exactly 10 bytes comes back unchanged.
        if (bytes.length > 10) {
            byte[] header = new byte[3];
            byte[] contentLength = new byte[4];
            System.arraycopy(bytes, 0, header, 0, header.length);
            if (header[0] == 0x49 && header[1] == 0x44 && header[2] == 0x33) {
                Logger.logInfo(logTag,"v2 mp3");
                // The tag size sits at offsets 6 to 9 and uses 7 bits per byte. For example, bytes
                // 00 00 02 01 give (2<<7)|1 = 257, so 267 bytes are removed from the front.
                System.arraycopy(bytes, 6, contentLength, 0, 4);
                int headerLength = (contentLength[0] & 0x7F) << 21 | (contentLength[1] & 0x7F) << 14 | (contentLength[2] & 0x7F) << 7 | (contentLength[3] & 0x7F);
                Logger.logInfo(logTag,"headerLength = " + headerLength);
                byte[] chipMusic = new byte[bytes.length - headerLength - 10];
                // Drops the 10-byte tag header plus headerLength bytes from the front and keeps
                // everything after them.
                System.arraycopy(bytes, headerLength + 10, chipMusic, 0, chipMusic.length);
                bytes = chipMusic;
            }
            // The end check runs on the result of the front strip, and only when more than 128
            // bytes remain.
            if(bytes.length > 128){
                byte[] footer = new byte[128];
                System.arraycopy(bytes, bytes.length-128, footer, 0, footer.length);
                // A block is removed only when the last 128 bytes start with "TAG". Otherwise the
                // audio is kept whole.
                if(footer[0] == 0x54 && footer[1] == 0x41 && footer[2] == 0x47){
                    Logger.logInfo(logTag,"v1 mp3");
                    byte[] chipMusic = new byte[bytes.length - 128];
                    System.arraycopy(bytes, 0, chipMusic, 0, chipMusic.length);
                    bytes = chipMusic;
                }
            }
        }
        Logger.logInfo(logTag,"chipLength = "+ bytes.length +" chipMusic = " + ByteHexUtils.toLowerHex(bytes));
        return bytes;
    }
}
