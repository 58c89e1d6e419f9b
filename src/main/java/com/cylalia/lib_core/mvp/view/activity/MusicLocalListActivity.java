/*
 * Lists the phone's MP3 files and copies a chosen one to the watch. initSavedState shares one song
 * list with the adapter and asks the presenter for stored MusicData; onResponseMusic then scans
 * MediaStore and flags songs whose names appear in that data. A tap copies the file into the app's
 * downloads "music" folder, stores a record, and prepareSync picks a free watch slot and announces
 * the transfer size. The watch replies with a "receiver_music_send" event; sendMusic then builds
 * and writes the transfer file, and sendMusicFile streams it while the progress dialog tracks it.
 * musicIndex, musicId, currentMusic and selectedIndex carry state between these steps, so they
 * must run in this order.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MusicLocalListAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.music.MusicList;
import com.cylalia.lib_core.bean.music.SendMusic;
import com.cylalia.lib_core.bean.music.Song;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.MusicPresenter;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.MusicProgressDialog;

import app.contract.HealthDataView4;
import app.contract.WearDataView;

import app.device.WearBleManager;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class MusicLocalListActivity extends BaseBluetoothDataActivity<HealthDataView4> implements WearDataView {

    private static final String TAG = MusicLocalListActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private MusicLocalListAdapter adapter;
    /**
     * Same list instance the adapter was built with; onResponseMusic adds into it instead of
     * replacing it, so the adapter keeps seeing the rows.
     */
    private List<Song> songs;
    private ImageView backView;

    private MusicProgressDialog loadingDialog;

    /**
     * Adapter position of the last tapped row, read in the transfer success callback to flag that
     * song.
     */
    private int selectedIndex;

    private MusicData currentMusic;

    /**
     * Both are set to the same free slot by prepareSync and read later by the send event and the
     * success callback; if the cached watch list is empty they keep their previous values, 0 at
     * start.
     */
    int musicId = 0;
    int musicIndex = 0;

    /**
     * Removes an ID3v2 header from the front and an ID3v1 trailer from the end, so only audio
     * frames are sent; input of 10 bytes or fewer comes back unchanged.
     */
    private byte[] stripTags(byte[] originMusic) {
        Logger.logInfo(TAG, "originLength" + originMusic.length + "originMusic = " + ByteHexUtils.toLowerHex(originMusic));
        // 先简单验证下
        if (originMusic.length > 10) {
            byte[] tmp = new byte[3];
            System.arraycopy(originMusic, 0, tmp, 0, 3);
            // An ID3v2 tag starts with the ASCII bytes "ID3".
            if (tmp[0] == 'I' && tmp[1] == 'D' && tmp[2] == '3') {
                Logger.logInfo(TAG, "v2 mp3");
                // 获取size字节（每字节取低7位）
                byte[] size = new byte[4];
                // Bytes 6 to 9 follow the three marker bytes, two version bytes and one flags byte
                // of the 10-byte ID3v2 header.
                System.arraycopy(originMusic, 6, size, 0, 4);
                // ID3v2 stores the tag size as four bytes carrying only their low 7 bits each,
                // giving a 28-bit value. For example, bytes 00 00 02 01 give (2 << 7) | 1 = 257,
                // so 257 bytes plus the 10-byte header, 267 in all, are cut from the front.
                int tagSize = ((size[0] & 0x7f) << 21 | (size[1] & 0x7f) << 14 | (size[2] & 0x7f) << 7 | (size[3] & 0x7f)) + 10;
                // Clamping means a declared size larger than the file yields an empty array
                // instead of a negative array length.
                tagSize = Math.min(tagSize, originMusic.length);

                byte[] chipMusic = new byte[originMusic.length - tagSize];
                System.arraycopy(originMusic, tagSize , chipMusic, 0, chipMusic.length);

                originMusic = chipMusic;
            }
            // 判断文件是否大于128字节
            if (originMusic.length > 128) {
                // 跳过后面的128字节，判断标识
                byte[] last = new byte[128];
                // Runs on the data already cut by the v2 step, so a file carrying both tags loses
                // both.
                System.arraycopy(originMusic, originMusic.length - 128, last, 0, 128);
                // An ID3v1 tag is the last 128 bytes and begins with "TAG".
                if (last[0] == 'T' && last[1] == 'A' && last[2] == 'G') {
                    Logger.logInfo(TAG, "v1 mp3");
                    byte[] chipMusic = new byte[originMusic.length - 128];
                    System.arraycopy(originMusic, 0, chipMusic, 0, chipMusic.length);
                    originMusic = chipMusic;
                }
            }
        }
        Logger.logInfo(TAG, "chipLength" + originMusic.length + "chipMusic = " + ByteHexUtils.toLowerHex(originMusic));
        return originMusic;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MusicLocalListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Serializes slot, name, singer, duration and stripped audio length through MusicList.unPack;
     * prepareSync uses only the result's length, while sendMusic prepends the bytes to the audio.
     */
    private byte[] buildMusicInfo(int index, int id, MusicData data, byte[] chipMusic) {
        MusicList mi = new MusicList();
        mi.setIndex(index);
        mi.setId(id);
        mi.setName(data.getName());
        mi.setSinger(data.getSinger());
        mi.setDuration(data.getDuration());
        mi.setFileSize(chipMusic.length);
        byte[] info = mi.unPack();
        Logger.logInfo(TAG, "info = " + ByteHexUtils.toLowerHex(info));
        return info;
    }

    private void dismissLoading() {
        // The dialog is created lazily on the first progress report, so it may not exist yet when
        // a transfer ends.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sizes the buffer from available() and fills it with one read call; any exception is printed
     * and null is returned.
     */
    private byte[] readMusicBytes(MusicData data) {
        byte[] musicBytes = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(data.getPath());
            musicBytes = new byte[fis.available()];
            fis.read(musicBytes);
            fis.close();
            return musicBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the written transfer file and the watch-provided SendMusic to AtkDfuController; its
     * callbacks drive the dialog and the bookkeeping below.
     */
    private void sendMusicFile(SendMusic sendMusic, String filePath) {
        AtkDfuController.getInstance().startMusic(filePath, sendMusic, new AtkDfuController.OtaCallback() {
            @Override
            public void onStarted() {
                Logger.logInfo(TAG, "onStarted");
            }

            @Override
            public void onProgressChanged(int progress, int progress1, int progress2) {
                Logger.logInfo(TAG, "onProgressChanged" + progress);
                // downloadingIndex holds the last shown percent and starts at -1, so the first
                // report, even 0, shows the dialog and repeats are skipped.
                if (downloadingIndex != progress) {
                    updateSyncDialog(progress);
                    downloadingIndex = progress;
                }
            }

            @Override
            public void onSuccess() {
                Logger.logInfo(TAG, "onSuccess");
                dismissLoading();
                //添加音乐完成
                WearBleManager.getInstance().getAlexaAckSender().finishMusicTransfer();
                showToast(getString(R.string.app_add_success));
                Song song = songs.get(selectedIndex);
                song.setFlag(true);
                adapter.notifyDataSetChanged();

                List<MusicList> musicLists = UserOperationManager.get().getMusicLists();
                // The cached watch list is extended only when it exists; the new entry takes the
                // slot chosen in prepareSync and the size MediaStore reported for the original
                // file.
                if (null != musicLists) {
                    MusicList newMusic = new MusicList();
                    newMusic.setId(musicId);
                    newMusic.setIndex(musicIndex);
                    newMusic.setName(song.getName());
                    newMusic.setSinger(song.getSinger());
                    newMusic.setDuration(song.getDuration());
                    newMusic.setFileSize((int) song.getSize());
                    musicLists.add(newMusic);
                    //保存到本地
                    UserOperationManager.get().setMusicLists(musicLists);
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger.logInfo(TAG, "onError" + errorCode);
                // Only the dialog and a toast change here; the cached list is left as it was.
                dismissLoading();
                showToast(getString(R.string.app_add_fail));
            }
        });
    }

    /**
     * -1 means no progress value has been shown yet.
     */
    private int downloadingIndex = -1;

    /**
     * Builds the non-cancelable dialog once and reuses it; a progress of 42 gives the title
     * argument "42%" and bar value 42.
     */
    private void updateSyncDialog(int progress) {
        if (loadingDialog == null) {
            loadingDialog = new MusicProgressDialog(this).build();
            //设置不可取消
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setTitle(getString(R.string.app_music_sync_title, progress + "%"));
        loadingDialog.setProgress(progress);
        loadingDialog.show();
    }

    /**
     * Checks that the copied file exists, finds a free slot and asks the watch to start; the
     * actual sending waits for the watch's reply event.
     */
    private void prepareSync(MusicData data) {
        currentMusic = data;
        String path = data.getPath();
        Logger.logInfo(TAG, path);

        File file = new File(path);
        boolean exists = file.exists();
        // A missing copy stops here, before any loading dialog is shown.
        if (!exists) {
            showToast(getString(R.string.app_download_fail));
            return;
        }
        Logger.logInfo(TAG, "file exists" + exists);
        //先显示一个对话框
        showLoading();
        // 获取当前手表的音乐列表，以及最大的音乐数量限制
        List<MusicList> musicLists = UserOperationManager.get().getMusicLists();
        // The slot search runs only when the cached watch list has entries; otherwise the current
        // musicIndex and musicId are used.
        if (null != musicLists && musicLists.size() > 0) {
            int max = UserOperationManager.get().getMusicCount();
            // 寻找下一个可用的id和Index
            c:
            for (int i = 0; i < max + 1; i++) {
                for (MusicList musicList : musicLists) {
                    Logger.logInfo(TAG, "id = " + musicList.getIndex());
                    if (musicList.getIndex() == i) {
                        continue c;
                    }
                }
                musicIndex = i;
                musicId = i;
                break;

            }
            Logger.logInfo(TAG, "index = " + musicIndex +
                    "id = " + musicId +

                    "max = " +max);
            // A slot at or above the watch's music count limit means the watch is full.
            if (musicIndex >= max) {
                hideLoading();
                showToast(getString(R.string.app_music_sync_out));
                return;
            }
        }

        // The file is read and stripped here only to learn the payload size; sendMusic repeats the
        // same steps to build the bytes.
        byte[] rawMusic = readMusicBytes(currentMusic);
        byte[] chipMusic = stripTags(rawMusic);
        byte[] headInfo = buildMusicInfo(musicIndex, musicId, data, chipMusic);
        int musicSize = chipMusic.length + headInfo.length;
        // The reply arrives as a "receiver_music_send" event handled in onMessageEvent.
        WearBleManager.getInstance().getAlexaAckSender().startMusicTransfer(musicIndex, musicSize);
    }

    @Override
    protected void initData2() {
        backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rcy_music);
        //设置点击事件
        backView.setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back icon closes the screen; other clicks are left to the base class.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            // The watch accepted the start request, so the file is built for the slot chosen in
            // prepareSync, with service 0, autoPlay 0 and loop 0x10.
            case "receiver_music_send"://发送音乐
                hideLoading();
                SendMusic sendMusic = (SendMusic) event.getData();
                sendMusic(sendMusic, musicIndex, musicId, 0, 0, 0x10, currentMusic);
                break;
            case "receiver_music_result"://音乐发送结果
                hideLoading();
                Integer code = (Integer) event.getData();
                // Code 3002 gets its own message string; every other code uses the generic one,
                // and both show the code.
                if (code == 3002) {
                    showToast(getString(R.string.app_music_sync_error2, code));
                } else {
                    showToast(getString(R.string.app_music_sync_error, code));
                }

                break;
        }
    }

    @Override
    protected HealthDataView4 createPresenter() {
        return new MusicPresenter(this);
    }

    @Override
    public void onQuerySuccess(List list) {

    }

    @Override
    public void onQueryFail() {

    }

    @Override
    public void onResponseMusic(List list) {
        // 扫描sdcard下的音乐
        final String[] cursor_cols = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION
        };

        // The projection is null, so every column is fetched; cursor_cols only supplies column
        // names for the lookups below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            List<Song> songs = new ArrayList<>();
            while (cursor.moveToNext()) {
                Song song = new Song();
                //根据歌曲名称判断是否是音乐文件
                String name = cursor.getString(cursor.getColumnIndexOrThrow(cursor_cols[3]));
                // Only display names ending in lowercase ".mp3" are listed; other audio files are
                // skipped.
                if (name.endsWith(".mp3")) {
                    song.setName(name);
                    song.setSinger(cursor.getString(cursor.getColumnIndexOrThrow(cursor_cols[8])));
                    song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(cursor_cols[1])));
                    song.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(cursor_cols[9])));
                    song.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(cursor_cols[6])));
                    boolean flag = false;
                    // A song is flagged when any stored record has the same name, which matches
                    // because records are named after the song's display name on tap.
                    if (null != list && list.size() > 0) {
                        for (Object obj : list) {
                            MusicData data = (MusicData) obj;
                            String name2 = data.getName();
                            if (name2 != null && name2.equals(name)) {
                                flag = true;
                                break;
                            }
                        }
                        song.setFlag(flag);
                    } else {
                        song.setFlag(false);
                    }

                    songs.add(song);
                }
            }
            cursor.close();
            // Adds into the field list shared with the adapter; the local list above shadows that
            // field.
            this.songs.addAll(songs);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_music_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created before the adapter so both hold the same list object.
        songs = new ArrayList<>();
        adapter = new MusicLocalListAdapter(context, songs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MusicLocalListAdapter.LocalItemListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                Song song = songs.get(position);
                //1.将文件复制到更新目录
                String path = FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "music");
                FileUtils.copyFile(song.getPath(), path + "/" + song.getName());

                //存入数据库，同时后续过滤
                MusicData data = new MusicData();
                data.setName(song.getName());
                data.setSinger(song.getSinger());
                data.setPath(path + "/" + song.getName());
                data.setDuration(song.getDuration());
                data.setSize(song.getSize());
                // Storing the record lets the next scan flag this song as already added.
                presenter.add(data);
                //在表盘中添加Music
                song.setFlag(true);
                adapter.notifyDataSetChanged();
                prepareSync(data);
            }
        });
        //查询表盘当前音乐列表
        presenter.queryDownloadMusic();
    }

    /**
     * Builds the transfer file as a 1024-byte header followed by song info, stripped audio and an
     * MD5 of info plus audio, then writes it and starts sending.
     */
    void sendMusic(SendMusic sendMusic, int index, int id, int service, int autoPlay, int loop, MusicData data) {
        Logger.logInfo(TAG, "Send music " + sendMusic.toString());

        try {

            byte[] rawMusic = readMusicBytes(data);
            byte[] chipMusic = stripTags(rawMusic);

            byte[] info = buildMusicInfo(index, id, data, chipMusic);

            byte[] total = new byte[info.length + chipMusic.length];

            System.arraycopy(info, 0, total, 0, info.length);
            System.arraycopy(chipMusic, 0, total, info.length, chipMusic.length);

            // The digest covers info and audio together, so the receiver can check both.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(total, 0, total.length);
            byte[] md5 = digest.digest();

            // MD5 output is 16 bytes, so this copy fills md5New exactly.
            byte[] md5New = new byte[16];
            System.arraycopy(md5, 0, md5New, 0, md5.length);


            byte[] md5Musc = new byte[total.length + md5New.length];

            System.arraycopy(total, 0, md5Musc, 0, total.length);
            System.arraycopy(md5New, 0, md5Musc, total.length, md5New.length);


            // Nine ints are written from the start of this fixed 1024-byte header, each putInt
            // call returning the next offset; the rest stays zero.
            byte[] head = new byte[1024];
            int fileFlag = sendMusic.getFileFlag();
            int startAddress = sendMusic.getStartAddress();
            int endAddress = sendMusic.getEndAddress();
            int otaType = sendMusic.getOtaType();
            int functionID = sendMusic.getFunctionID();

            int offset = 0;

            offset = LanguageUtils.putInt(head, offset, fileFlag);
            offset = LanguageUtils.putInt(head, offset, startAddress);
            offset = LanguageUtils.putInt(head, offset, endAddress);

            offset = LanguageUtils.putInt(head, offset, otaType);
            offset = LanguageUtils.putInt(head, offset, functionID);

            offset = LanguageUtils.putInt(head, offset, service);
            offset = LanguageUtils.putInt(head, offset, autoPlay);
            offset = LanguageUtils.putInt(head, offset, loop);
            // The last header field is the length of info, audio and checksum together, excluding
            // the header.
            offset = LanguageUtils.putInt(head, offset, md5Musc.length);

            byte[] resultToSend = new byte[md5Musc.length + head.length];

            System.arraycopy(head, 0, resultToSend, 0, head.length);
            System.arraycopy(md5Musc, 0, resultToSend, head.length, md5Musc.length);

            // The same file name is used for every transfer, so each one replaces the previous
            // file's content.
            String fullPath = FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "music") + "/" + "music2.bin";

            Logger.logInfo(TAG, "full path = " + fullPath);

            //创建文件
            File file = new File(fullPath);
            if (!file.exists()) {
                file.createNewFile();
            }

            Logger.logInfo(TAG, "save flag= " + FileUtils.writeBytesToFile(resultToSend, file));

            Logger.logInfo(TAG, "total = " + ByteHexUtils.toLowerHex(resultToSend));

            sendMusicFile(sendMusic, fullPath);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.app_add_fail));
        }
    }
}
