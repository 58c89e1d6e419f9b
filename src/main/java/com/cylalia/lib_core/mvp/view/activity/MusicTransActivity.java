/*
 * Lets the user manage songs for a paired watch across two tabs: a local list of imported audio
 * files, kept as JSON in shared preferences per user id, and a device list filled from watch
 * events. Picked files are copied and tagged from their metadata. On a worker thread they then go
 * one by one through an FFmpeg mp3 conversion, after which the list is refreshed and saved.
 * Pushing a local song sends its file through FileTransferManager behind a progress dialog. It
 * then records the current mac and a timestamp on the song, so refreshList groups it under a
 * push-records header. Device deletions are sent over BLE and confirmed by a
 * receiver_watch_music_del event, which reloads the device list.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.WearBleManager;
import app.mvp.Lifecycle2;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MusicTransAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.music.Song;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.SlideRecyclerView;
import com.cylalia.lib_core.widgets.InputDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.ResultDialog;
import com.cylalia.lib_core.widgets.InstallDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 音乐传输界面
 */
public class MusicTransActivity extends BaseActivity {
    private TextView tvTab1;
    private TextView tvTab2;
    private Button btnOption;
    private SlideRecyclerView rvList;
    private View llEmpty;

    private TextView tvGuide;

    //0本地1设备
    private int type;
    //本地的数据
    private MusicTransAdapter localAdapter = new MusicTransAdapter();
    /**
     * Backs the device tab; its rows come from watchList, which gets a header row at index 0 when
     * the first device song arrives.
     */
    private MusicTransAdapter deviceAdapter = new MusicTransAdapter(true);

    /**
     * Shared confirmation dialog for both local and device deletion; each caller replaces its
     * listener before showing it, so the most recently opened delete decides what confirm does.
     */
    private InputDialog dialog;
    /**
     * Read once when the activity object is created; it keys the saved song list, so this screen
     * only loads and saves the list stored for this user id.
     */
    private int uid = UserOperationManager.get().getUid();
    private Gson gson = new Gson();
    /**
     * Local songs, loaded in initSavedState and persisted by saveList; after refreshList it may
     * also hold one title row marking where pushed songs start, which refreshList strips again
     * before re-sorting.
     */
    private List<Song> msgBeans;
    /**
     * Songs reported by the watch, with a title row at index 0 once non-empty; cleared and
     * re-requested by updateWatchDataList.
     */
    private List<Song> watchList = new ArrayList<>();

    /**
     * Set when a push starts and cleared in the transfer success and error callbacks, so taps on
     * other push buttons are ignored while a transfer runs.
     */
    private boolean isTranscode;
    /**
     * Mac captured at creation; refreshList and deleteItem test song macs against it, and a
     * successful push adds it to the song.
     */
    private String mac = UserOperationManager.get().getMac();
    /**
     * Guide address picked by language in initData2 and rewritten to the bundled pdf viewer page
     * for pdf links.
     */
    private String guideUrl;

    private InstallDialog installDialog;

    /**
     * Starts the screen with no extras; all state is read from preferences and from the watch
     * afterwards.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MusicTransActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // No presenter is used; the activity drives the lists, BLE calls and transfers itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_trans;
    }

    /**
     * 传输成功 弹窗
     */
    private void showSuccessDialog() {
        // The dialog is built once and reused, so later successful pushes only call show again.
        if (installDialog == null) {
            installDialog = new InstallDialog(this);
            installDialog.setTitleText(getString(R.string.app_transmission_successful));
            installDialog.setContentText(getString(R.string.app_music_trans_hint));
            installDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    installDialog.dismiss();
                }
            });
        }
        installDialog.show();
    }

    private ProgressDialogBuilder loadingDialog;

    /**
     * Creates the non-cancelable progress dialog on first use and afterwards only updates title
     * and progress, so it can be called repeatedly from the transfer progress callback; an
     * exception from show is caught and printed rather than propagated.
     */
    private void showLoadingDialog(int progress) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogBuilder(this).build();
            loadingDialog.setDes(getString(R.string.string_transfer_image_hint));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setTitle(getString(R.string.app_watch_transmission));
        loadingDialog.setProgress(progress);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Registers onRefreshComplete as the dismiss listener, which re-enables btnOption when
            // the dialog is dismissed.
            loadingDialog.getDialog().setOnDismissListener(this::onRefreshComplete);
        }
    }

    private void onRefreshComplete(DialogInterface dialogInterface) {
        btnOption.setEnabled(true);
    }

    /**
     * Sorts in place: songs whose macs do not contain the current mac come first (key -1) and
     * pushed ones last (key 1); inside each group newer timestamps come first. For example (key,
     * timestamp) pairs (-1,100), (1,300), (-1,200) end as (-1,200), (-1,100), (1,300). A null or
     * empty list is left alone.
     */
    public void sortSongs(List<Song> songs) {
        if (songs == null || songs.isEmpty()) {
            return;
        }

        String currentMac = UserOperationManager.get().getMac();
        songs.sort(
                Comparator
                        // 1. 按是否包含 currentMac 排序（不含 currentMac 的排在前）
                        .comparing((Song song) -> {
                            List<String> macs = song.getMacs();
                            return (macs != null && macs.contains(currentMac)) ? 1 : -1;
                        })
                        // 2. 同一组内，按 timestamp 降序排
                        .thenComparing(Comparator.comparing(Song::getTimestamp).reversed())
        );
    }

    //加载列表
    private void refreshList() {
        // Remove the previous header row first, otherwise each refresh would sort the old header
        // in and then add another one.
        msgBeans.removeIf(Song::isTitle);
        sortSongs(msgBeans);
        //判断推送的歌曲
        boolean has = false;
        int pushIndex = -1;
        // Numbers each group from 1: before the first pushed song the index is i+1, from it on
        // i-pushIndex+1. With five songs where the last three are pushed, pushIndex is 2 and the
        // indexes become 1, 2, 1, 2, 3.
        for (int i = 0; i < msgBeans.size(); i++) {
            Song song = msgBeans.get(i);
            List<String> macs = song.getMacs();
            if (macs != null && macs.contains(mac)) {
                if (pushIndex == -1) {
                    //记录推送的index
                    pushIndex = i;
                }
            }
            if (pushIndex == -1) {
                song.setIndex(i + 1);
            } else {
                song.setIndex(i - pushIndex + 1);
            }
        }
        // The header is inserted at pushIndex, right before the first song containing mac, since
        // sortSongs has grouped pushed songs at the end.
        if (pushIndex != -1) {
            has = true;
            Song song = new Song();
            song.setName(getString(R.string.app_offline_map_push_records));
            song.setTitle(true);
            msgBeans.add(pushIndex, song);
        }

        localAdapter.setSongs(msgBeans);
        // The count excludes the header row: six list entries including a header show 5.
        tvTab1.setText(getString(R.string.app_res_local, String.valueOf(has ? (msgBeans.size() - 1) : msgBeans.size())));
        if (msgBeans.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    //加载列表
    private void updateWatchDataList() {
        // Empties the device tab at once and resets its count to 0; rows are rebuilt one by one as
        // receiver_watch_music events answer the query below.
        watchList.clear();
        deviceAdapter.setSongs(this.watchList);
        tvTab2.setText(getString(R.string.app_res_device, "0"));
        //查询设备列表
        WearBleManager.getInstance().getAlexaAckSender().sendQuery802aSub2();
    }

    /**
     * Asks for confirmation, then sends the song's name bytes to the watch as the delete request
     * and shows a loading state with a 30 second timeout, which onMessageEvent hides when the
     * delete result arrives. Refuses with a toast when the connect state is not 2 or a health sync
     * is running.
     */
    private void deleteDevice(Song song) {
        if (WearBleManager.getInstance().getConnectState() != 2) {
            Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (HealthSyncManager.getInstance().isSynced()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog == null) {
            dialog = new InputDialog(this).setConfirmText(getString(R.string.string_app_version_confirm));
        }
        dialog.setListener(new InputDialog.InputDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String des) {
                WearBleManager.getInstance().getAlexaAckSender().sendLengthPrefixed(song.getNameBytes());
                showLoadingForTimeout(30 * 1000L);
            }
        });
        dialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip2));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Confirmation deletes the local file if present, drops the song, rebuilds and saves the list,
     * and closes any open swipe menu. The prompt text differs for songs already pushed to the
     * current mac.
     */
    private void deleteItem(Song song) {
        if (dialog == null) {
            dialog = new InputDialog(this).setConfirmText(getString(R.string.string_app_version_confirm));
        }
        dialog.setListener(new InputDialog.InputDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String des) {
                File file = new File(song.getPath());
                if (file.exists()) {
                    file.delete();
                }

                // Identity comparison removes exactly the tapped entry, even if another entry
                // holds equal fields.
                msgBeans.removeIf(item -> {
                    return song == item;
                });
                refreshList();
                rvList.resetSlidingItem();
                saveList();
            }
        });
        List<String> macs = song.getMacs();
        if (macs != null && macs.contains(mac)) {
            dialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip1));
        } else {
            dialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip2));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Stores the whole local list as JSON under music_list_ plus the user id, including any header
     * row, which refreshList removes again after loading.
     */
    private void saveList() {
        String toJson = gson.toJson(msgBeans);
        SPUtils.putValue(this, "music_file", "music_list_" + uid, toJson);
    }

    private String getMusicList() {
        return (String) SPUtils.getPreference(this, "music_file", "music_list_" + uid, "");
    }

    /**
     * Uses the alternate background only while AppConfig2.connected is set.
     */
    @Override
    protected boolean isAltBackground() {
        if (AppConfig2.connected) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Clears the device tab and sends the device query before the local list is restored.
        updateWatchDataList();
        String listJson = getMusicList();
        // A blank stored value or JSON that throws while parsing falls back to an empty list, so a
        // missing or corrupt saved list starts empty instead of failing.
        try {
            if (listJson == null || listJson.trim().isEmpty()) {
                msgBeans = new ArrayList<>();
            } else {
                Type type = new TypeToken<List<Song>>() {
                }.getType();
                msgBeans = gson.fromJson(listJson, type);
            }
        } catch (Exception e) {
            msgBeans = new ArrayList<>();
        }
        refreshList();
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_music));
        btnOption = findViewById(R.id.btn_opt);
        rvList = findViewById(R.id.rv_list);
        llEmpty = findViewById(R.id.ll_empty);

        tvGuide = findViewById(R.id.tv_guide);

        tvTab1 = findViewById(R.id.tv_tab1);
        tvTab2 = findViewById(R.id.tv_tab2);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        // 标题行不可侧滑
        rvList.setCanSlideChecker(position -> {
            RecyclerView.Adapter adapter = rvList.getAdapter();
            if (adapter instanceof MusicTransAdapter) {
                List<Song> songList = ((MusicTransAdapter) adapter).getSongs();
                if (songList != null) {
                    if (position >= 0 && position < songList.size()) {
                        Song song = songList.get(position);
                        if (song.isTitle()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        });
        tvTab2.setText(getString(R.string.app_res_device, "0"));
        // switchTab treats a still-null msgBeans as empty, so selecting the local tab here does
        // not depend on the list being loaded yet.
        switchTab(0);

        btnOption.setOnClickListener(this);
        tvGuide.setOnClickListener(this);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);

        // Push checks run in order: the connect state must be 2, no health sync may be running,
        // and no other push may be in progress; only then is isTranscode set and the transfer
        // started.
        localAdapter.setOnItemClickListener(new MusicTransAdapter.TransItemListener() {
            @Override
            public void onDel(Song song) {
                deleteItem(song);
            }

            @Override
            public void onPush(Song song) {
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isTranscode) {
                    return;
                }
                isTranscode = true;
                startPush(song);
            }
        });

        deviceAdapter.setOnItemClickListener(new MusicTransAdapter.TransItemListener() {
            @Override
            public void onDel(Song song) {
                deleteDevice(song);
            }

            // Device rows have no push action.
            @Override
            public void onPush(Song song) {

            }
        });

        // Chinese locales get the Chinese guide link, all others the English one.
        AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
        if (LanguageUtils.isChinese()) {
            guideUrl = appConfigData.getMusicDownloadGuideZh();
        } else {
            guideUrl = appConfigData.getMusicDownloadGuideEn();
        }
        // A link ending in .pdf, in any letter case, is appended as the query string of the
        // bundled index.html page under the pdf asset folder, which then displays it.
        if (guideUrl != null && guideUrl.toLowerCase().endsWith(".pdf")) {
            guideUrl = "file:///android_asset/pdf/index.html?" + guideUrl;
        }
        // INVISIBLE hides the guide when there is no link while keeping its layout space.
        tvGuide.setVisibility(TextUtils.isEmpty(guideUrl) ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        // Opens the system picker for several audio documents; the chosen uris go to
        // onFilesPicked.
        if (id == R.id.btn_opt) {
            String[] mimeTypes = {"audio/*"};
            filePickerLauncher.launch(mimeTypes);
        } else if (id == R.id.tv_guide) {
            WebActivity.launchWithUrl(context, 10, guideUrl);
        } else if (id == R.id.tv_tab1) {
            switchTab(0);
        } else if (id == R.id.tv_tab2) {
            switchTab(1);
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private ActivityResultLauncher<String[]> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(),
            uris -> {
                onFilesPicked(uris);
            }
    );

    /**
     * Signals that transcodeNext has walked to the end of the list.
     */
    public interface TransferDoneCallback {
        void complete();
    }

    /**
     * Stores the tab in type, which onMessageEvent checks, swaps the adapter, and shows the empty
     * view when the selected list is empty or, for the local tab, not yet loaded.
     */
    private void switchTab(int index) {
        type = index;
        tvTab1.setSelected(index == 0);
        tvTab2.setSelected(index == 1);
        if (index == 0) {
            rvList.setAdapter(localAdapter);
            boolean visible = msgBeans == null || msgBeans.isEmpty();
            llEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
            rvList.setVisibility(visible ? View.GONE : View.VISIBLE);
        } else {
            rvList.setAdapter(deviceAdapter);
            boolean visible = watchList.isEmpty();
            llEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
            rvList.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Copies, inspects and transcodes on AppUtils.threadPool; only the final refresh and save run
     * on the UI thread. New songs are appended to msgBeans, then the whole list, older entries
     * included, is walked by transcodeNext, which also drops entries whose file is gone.
     */
    private void onFilesPicked(List<Uri> uris) {
        if (uris != null && !uris.isEmpty()) {
            showLoading();
            AppUtils.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    File fileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File transDir = new File(fileDir, "trans");
                    FileUtils.createDir(transDir);
                    for (Uri uri : uris) {
                        Song song = createSongFromUri(uri);
                        msgBeans.add(song);
                    }
                    transcodeNext(msgBeans.iterator(), transDir, new TransferDoneCallback() {
                        @Override
                        public void complete() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    refreshList();
                                    saveList();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Copies the picked document to a local file and builds a Song from it. The name defaults to
     * the file name without directory and extension, so a path ending in /My Song.flac gives My
     * Song, and is replaced by the title tag when one exists.
     */
    private Song createSongFromUri(Uri uri) {
        String realPath = AppUtils.copyUriToTransFile(context, uri);
        Song msgBean = new Song();
        msgBean.setPath(realPath);
        String fileName = realPath;
        if (fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        msgBean.setName(fileName);

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(realPath);
            String title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(title)) {
                msgBean.setName(title);
            }
            // Duration metadata is in milliseconds and stored as whole seconds: 215400 becomes
            // 215; a non-numeric value leaves the duration unset.
            if (!TextUtils.isEmpty(duration)) {
                try {
                    msgBean.setDuration((int) (Long.parseLong(duration) / 1000));
                } catch (Exception ignored) {
                }
            }
            if (!TextUtils.isEmpty(artist)) {
                msgBean.setSinger(artist);
            }
        } catch (Exception e) {
            // A file the retriever cannot read keeps the name taken from its path and no duration
            // or singer.
            e.getMessage();
        } finally {
            try {
                // The retriever is released on every path; an IOException from release is rethrown
                // unchecked.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return msgBean;
    }

    // 逐个把非 mp3 文件转码为 mp3，无效条目从列表中移除
    private void transcodeNext(Iterator<Song> iterator, File outDir, TransferDoneCallback callback) {
        if (!iterator.hasNext()) {
            if (callback != null) {
                callback.complete();
            }
            return;
        }
        Song currentSong = iterator.next();
        String inputPath = currentSong.getPath();
        if (TextUtils.isEmpty(inputPath)) {
            iterator.remove();
            transcodeNext(iterator, outDir, callback);
            return;
        }
        File inputFile = new File(inputPath);
        if (!inputFile.exists()) {
            iterator.remove();
            transcodeNext(iterator, outDir, callback);
            return;
        }

        String originalName = inputFile.getName();
        String nameWithoutExt = originalName;
        String extension = "";
        if (originalName.contains(".")) {
            nameWithoutExt = originalName.substring(0, originalName.lastIndexOf('.'));
            extension = originalName.substring(originalName.lastIndexOf('.'));
        }

        // The extension check ignores case, so .MP3 is kept unconverted; a file name without a dot
        // gets an empty extension and is converted.
        if (extension.equalsIgnoreCase(".mp3")) {
            transcodeNext(iterator, outDir, callback);
            return;
        }
        // Output is named after the input minus its last extension, so a.b.flac becomes a.b.mp3;
        // an existing file of that name in outDir is deleted first.
        String mp3Name = nameWithoutExt + ".mp3";
        File mp3File = new File(outDir, mp3Name);
        if (mp3File.exists()) {
            mp3File.delete();
        }
        String outputPath = mp3File.getAbsolutePath();
        FFmpegCommand.runCmd(FFmpegUtils.transformMp3(inputPath, outputPath), new IFFmpegCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long pts) {
            }

            @Override
            public void onComplete() {
                try {
                    // On success the source copy is deleted unless it already is the output path,
                    // and the song then points to the mp3.
                    if (!inputPath.equals(outputPath)) {
                        File originalFile = new File(inputPath);
                        if (originalFile.exists()) {
                            originalFile.delete();
                        }
                    }
                } catch (Exception ignored) {
                }
                currentSong.setPath(outputPath);
                // cancelAll is called before moving on to the next song.
                FFmpegCommand.cancelAll();
                transcodeNext(iterator, outDir, callback);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed conversion drops the song from the list; the next step is queued on the
                // thread pool instead of running inside this callback.
                iterator.remove();
                AppUtils.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        transcodeNext(iterator, outDir, callback);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        if ("receiver_watch_music".equals(type)) {
            Song watchMusic = (Song) event.getData();
            if (watchList.isEmpty()) {
                watchList.add(new Song(getString(R.string.app_offline_map_push_records)));
            }
            watchList.add(watchMusic);
            deviceAdapter.setSongs(watchList);
            tvTab2.setText(getString(R.string.app_res_device, String.valueOf(watchList.size() - 1)));
            // Only reveal the list when the device tab is the selected one and the list is hidden.
            if (this.type == 1 && rvList.getVisibility() == View.GONE) {
                llEmpty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            }
        } else if ("receiver_watch_music_del".equals(type)) {
            rvList.resetSlidingItem();
            byte code = (byte) event.getData();
            if (code == 0) {
                // A size of 2 means the header plus the one song just deleted, so the empty view
                // is shown before the list is reloaded.
                if (watchList.size() == 2) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
                updateWatchDataList();
                showTip(getString(R.string.app_music_delete_success));
            } else {
                showToast("error code:" + code);
            }

            hideLoading();
        }
    }

    private ResultDialog tipDialog;

    /**
     * The result dialog is built once and reused with a new message each time.
     */
    private void showTip(String message) {
        if (tipDialog == null) {
            tipDialog = new ResultDialog(this);
        }
        tipDialog.setTip(message);
        tipDialog.show();
    }

    /**
     * Sends the song's file to the watch as its name plus .mp3 while keeping the screen on;
     * progress updates reach the dialog through runOnUiThread. Both outcomes clear isTranscode,
     * the BLE send data and the transfer manager state, and drop the keep-screen-on flag.
     */
    private void startPush(Song song) {
        if (WearBleManager.getInstance().getConnectState() != 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    dismissLoadingDialog();
                }
            });
            return;
        }

        // The dialog is shown at 0 before the transfer is queried.
        showLoadingDialog(0);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FileTransferManager fileTransferManager = FileTransferManager.getInstance();
        fileTransferManager.queryFile(song.getPath(), song.getName() + ".mp3", new FileTransferManager.TransferCallback() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgressChanged(int progress, int total, int sentCount, int speed) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(progress);
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                isTranscode = false;
                WearBleManager.getInstance().clearSendData();
                fileTransferManager.reset();
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showSuccessDialog();
                        //更新本地数据
                        List<String> macs = song.getMacs();
                        if (macs == null) {
                            macs = new ArrayList<>();
                        }
                        macs.add(mac);
                        song.setMacs(macs);
                        song.setTimestamp(System.currentTimeMillis());
                        saveList();
                        // The list refresh and the device query run 300 ms after the success
                        // dialog is shown.
                        btnOption.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshList();
                                updateWatchDataList();
                            }
                        }, 300);
                    }
                });
            }

            @Override
            public void onError(int error) {
                isTranscode = false;
                WearBleManager.getInstance().clearSendData();
                fileTransferManager.reset();
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        btnOption.setEnabled(true);
                        // The error text appends the numeric error code to the failure message.
                        fileTransferManager.showError(error, getString(R.string.app_transmission_fail) + ",error " + error);
                    }
                });
            }
        });
    }

}
