/*
 * Manages plain-text e-books for a paired watch: the user picks .txt files, which are copied as
 * UTF-8 into the app's trans folder and kept as a JSON list in shared preferences for each user
 * id. From there each book can be pushed over Bluetooth or deleted locally, and books on the watch
 * can be deleted too. Two tabs share one RecyclerView by swapping between a local adapter and a
 * device adapter. The local list is re-sorted on each refresh and gets a divider above the books
 * already pushed to the current device address. The device list is rebuilt from asynchronous
 * receiver_watch_ebook events after each query, and the transferring flag blocks a second push
 * until the current one ends.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.EBookTransAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.ebook.EBook;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileCharsetConverter;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.InputDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.ResultDialog;
import com.cylalia.lib_core.widgets.SlideRecyclerView;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EBookTransActivity extends BaseActivity {
    private Button pushButton;
    private SlideRecyclerView listView;
    private View emptyView;
    private TextView localTab;
    private TextView deviceTab;
    /**
     * 0 means the local tab and 1 the device tab; onMessageEvent checks it so an incoming watch
     * book only reveals the list while the device tab is open.
     */
    private int tabIndex;

    private EBookTransAdapter localAdapter = new EBookTransAdapter();
    private EBookTransAdapter deviceAdapter = new EBookTransAdapter(true);
    private InputDialog deleteDialog;
    private ProgressDialogBuilder progressDialog;
    private InstallDialog successDialog;
    private ResultDialog messageDialog;
    /**
     * Null until initSavedState loads it; after refreshLocalList it may also hold one divider
     * entry marked as a title, which every refresh strips and inserts again.
     */
    private List<EBook> ebookList;
    /**
     * Once any book has arrived from the watch, index 0 is a header entry, so the real book count
     * is size minus one.
     */
    private List<EBook> deviceList = new ArrayList<>();
    /**
     * Both values are read once when the activity is created; pushes record this address, while
     * sortEbooks reads the address again on each call.
     */
    private int uid = UserOperationManager.get().getUid();
    private String mac = UserOperationManager.get().getMac();
    private Gson gson = new Gson();
    /**
     * Set by onPush just before pushBook and cleared when the device is not connected, on success
     * and on error, so only one push runs at a time.
     */
    private boolean transferring;

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Needs the views bound in initData2, because both refresh methods write to the tab
        // labels; the device query is sent before the local list is loaded.
        refreshDeviceList();
        String ebookListJson = loadSavedList();
        try {
            // The empty default from loadSavedList means nothing has been saved yet; a JSON parse
            // failure also falls back to an empty list so the screen still opens.
            if (ebookListJson != null && !ebookListJson.trim().isEmpty()) {
                Type type = new TypeToken<List<EBook>>() {}.getType();
                ebookList = gson.fromJson(ebookListJson, type);
            } else {
                ebookList = new ArrayList<>();
            }
        } catch (Exception e) {
            ebookList = new ArrayList<>(); // Handle potential JSON parsing issues
        }
        // Stored JSON can include the divider entry written by an earlier save, and
        // refreshLocalList drops it before sorting.
        refreshLocalList();
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; the chosen URIs go to onFilesPicked.
     */
    private ActivityResultLauncher<String[]> filePicker = registerForActivityResult(
            new ActivityResultContracts.OpenMultipleDocuments(),
            this::onFilesPicked
    );


    private void onFilesPicked(List<Uri> uris) {
        // Cancelling the picker gives null or an empty list, and then no loading view is shown.
        if (uris == null || uris.isEmpty()) return;
        showLoading();
        // Copying and charset conversion run on the pool thread; only the block posted back to the
        // UI thread touches ebookList.
        AppUtils.threadPool.execute(() -> {
            List<EBook> imported = new ArrayList<>();
            for (Uri uri : uris) {
                EBook ebook = importBook(uri);
                // A zero-length result means the conversion produced nothing, so the copy is
                // deleted and the book is skipped.
                if (ebook.getFileSize() != 0) {
                    imported.add(ebook);
                } else {
                    File file = new File(ebook.getPath());
                    if (file.exists()) file.delete();
                }
            }
            runOnUiThread(() -> {
                for (EBook ebook : imported) {
                    // Replaces any earlier entry with the same target path, so re-importing
                    // novel.txt leaves one entry with the new timestamp; entries without a path
                    // are dropped as well.
                    ebookList.removeIf(book -> book.getPath() == null || book.getPath().equals(ebook.getPath()));
                    ebookList.add(ebook);
                }
                onImportFinished();
            });
        });
    }

    // 导入完成后更新列表
    private void onImportFinished() {
        hideLoading();
        refreshLocalList();
        // Saved after the refresh, so the stored list keeps the re-sorted order.
        saveEbookList();
    }

    private EBook importBook(Uri uri) {
        String displayName = AppUtils.getFileNameFromUri(this, uri); // "xxx.txt"
        // Each import is written under the app's external Downloads folder in trans, keyed by
        // display name, so two picks with the same name overwrite one file.
        File transDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "trans");
        FileUtils.ensureDir(transDir);
        File target = new File(transDir, displayName);
        if (target.exists()) target.delete();
        // Writes the URI's text to target as UTF-8; the size read below from target.length() is
        // the converted size that onFilesPicked checks.
        FileCharsetConverter.convertToUtf8(this, uri, target);

        EBook book = new EBook();
        book.setPath(target.getPath());
        // The name is the part after the last slash without its last extension, e.g.
        // .../trans/my.book.txt gives my.book; a name with no dot is kept whole.
        String v = book.getPath();
        if (v.contains("/")) {
            v = v.substring(v.lastIndexOf("/") + 1);
        }
        String name = null;
        if (v.contains(".")) {
            name = v.substring(0, v.lastIndexOf('.'));
        } else {
            name = v;
        }
        name = AppUtils.stripControlCharacters(name);
        // If stripping control characters leaves nothing, the type0 string is used as the display
        // name.
        book.setName(TextUtils.isEmpty(name) ? getString(R.string.type0) : name);
        book.setTimestamp(System.currentTimeMillis());
        book.setFileSize(target.length());

        return book;
    }

    private void refreshLocalList() {
        // 本地列表移除分割线
        ebookList.removeIf(EBook::isTitle);
        sortEbooks(ebookList);
        // 查找第一本已推送到当前设备的电子书位置，并重新编号
        int lastIndex = -1;
        for (int i = 0; i < ebookList.size(); i++) {
            EBook book = ebookList.get(i);
            List<String> macs = book.getMacs();
            if (macs != null && macs.contains(mac) && lastIndex == -1) {
                lastIndex = i;
            }
            if (lastIndex == -1) {
                book.setIndex(i + 1);
            } else {
                book.setIndex(i - lastIndex + 1);
            }
        }
        boolean showDivider = false;
        // The divider goes at lastIndex, just above the pushed group; in the example the list
        // becomes C, A, divider, B and the tab count excludes the divider and shows 3.
        if (lastIndex != -1) {
            showDivider = true;
            EBook divider1 = new EBook();
            divider1.setName(getString(R.string.app_offline_map_push_records));
            divider1.setTitle(true);
            ebookList.add(lastIndex, divider1);
        }
        int itemCount = showDivider ? ebookList.size() - 1 : ebookList.size();
        localAdapter.setBooks(ebookList);
        localTab.setText(getString(R.string.app_res_local, String.valueOf(itemCount)));
        if (!ebookList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void refreshDeviceList() {
        if (!deviceList.isEmpty()) {
            deviceList.clear();
        }
        // The device tab shows 0 until the watch answers; each reply arrives as a
        // receiver_watch_ebook event handled in onMessageEvent.
        deviceAdapter.setBooks(deviceList);
        deviceTab.setText(getString(R.string.app_res_device, "0"));
        // Asks the watch for its book list.
        WearBleManager.getInstance().getAlexaAckSender().sendQuery801bSub2();
    }

    private void saveEbookList() {
        // Stored under a per-user key in the ebook_file preferences, the same key that
        // loadSavedList reads.
        SPUtils.putValue(this, "ebook_file", "ebook_list_" + uid, gson.toJson(ebookList));
    }

    private void switchTab(int index) {
        tabIndex = index;
        // Index 0 selects the local tab and adapter; any other value selects the device tab.
        localTab.setSelected(index == 0);
        deviceTab.setSelected(index == 1);
        if (index == 0) {
            listView.setAdapter(localAdapter);
            boolean show = ebookList != null && !ebookList.isEmpty();
            emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
            listView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            listView.setAdapter(deviceAdapter);
            boolean show = !deviceList.isEmpty();
            emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
            listView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showTransferSuccessDialog() {
        // Built once and reused; its confirm button only dismisses it.
        if (successDialog == null) {
            successDialog = new InstallDialog(this);
            successDialog.setTitleText(getString(R.string.app_transmission_successful));
            successDialog.setContentText(getString(R.string.app_ebook_trans_hint));
            successDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    successDialog.dismiss();
                }
            });
        }
        successDialog.show();
    }

    // 显示传输进度弹窗，更新进度条
    private void showTransferProgressDialog(int progress) {
        // Created on first use and kept; later calls only update the title and the progress, so
        // this method also serves as the progress updater during a transfer.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder(this).build();
            progressDialog.setDes(getString(R.string.string_transfer_image_hint));
            progressDialog.setCancelable(false);
        }
        progressDialog.setTitle(getString(R.string.app_watch_transmission));
        progressDialog.setProgress(progress);
        // Any exception from show() is printed and ignored.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EBookTransActivity.class));
    }

    private void showMessageDialog(String message) {
        if (messageDialog == null) {
            messageDialog = new ResultDialog(this);
        }
        messageDialog.setTip(message);
        messageDialog.show();
    }

    private void pushBook(EBook ebook) {
        // Any connection state other than 2 stops here; the flag is cleared so a later push is
        // allowed, and the toast path re-enables the button.
        if (WearBleManager.getInstance().getConnectState() != 2) {
            runOnUiThread(this::showNotConnectedToast);
            transferring = false;
            return;
        }
        // 显示传输进度弹窗
        showTransferProgressDialog(0);
        // Keeps the screen on for the transfer; both the success and the error callback clear the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The book is sent from its local path under its display name plus .txt; callbacks may
        // arrive off the UI thread, so all UI work is posted with runOnUiThread.
        FileTransferManager.getInstance().renameFile(
                ebook.getPath(),
                ebook.getName() + ".txt",
                new FileTransferManager.TransferCallback() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onProgressChanged(int progress, int sent, int packets, int total) {
                        runOnUiThread(() -> {
                            updateTransferProgress(progress);
                        });
                    }

                    @Override
                    public void onSuccess(String file) {
                        // The flag and the shared send state are reset before the UI update, so a
                        // new push can begin right away.
                        transferring = false;
                        WearBleManager.getInstance().clearSendData();
                        FileTransferManager.getInstance().reset();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        runOnUiThread(() -> {
                            onTransferSucceeded(ebook);
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        transferring = false;
                        WearBleManager.getInstance().clearSendData();
                        FileTransferManager.getInstance().reset();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        runOnUiThread(() -> {
                            onTransferFailed(errorCode);
                        });
                    }

                    private void onTransferSucceeded(EBook ebook) {
                        pushButton.setEnabled(true);
                        hideTransferProgress();
                        showTransferSuccessDialog();
                        // Records the current device address on the book and refreshes its
                        // timestamp, which moves it into the pushed group below the divider on the
                        // next refresh.
                        List<String> macs = ebook.getMacs();
                        if (macs == null) {
                            macs = new ArrayList<>();
                        }
                        macs.add(mac);
                        ebook.setMacs(macs);
                        ebook.setTimestamp(System.currentTimeMillis());
                        saveEbookList();
                        // Both lists are refreshed 300 ms later, after the success dialog is up;
                        // refreshDeviceList also queries the watch again.
                        pushButton.postDelayed(this::onTransferFinished, 300);
                    }

                    private void onTransferFinished() {
                        refreshLocalList();
                        refreshDeviceList();
                    }

                    private void onTransferFailed(int errorCode) {
                        hideTransferProgress();
                        pushButton.setEnabled(true);
                        // The message handed to showError ends with the numeric code, e.g. "error
                        // 5".
                        FileTransferManager.getInstance().showError(errorCode, getString(R.string.app_transmission_fail) + ",error " + errorCode);
                    }

                    private void updateTransferProgress(int progress) {
                        showTransferProgressDialog(progress);
                    }
                }
        );
    }

    private void hideTransferProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The dismiss listener is attached here, so later dismissals of the same dialog
            // re-enable the push button.
            progressDialog.getDialog().setOnDismissListener(this::enablePushButton);
        }
    }

    private String loadSavedList() {
        // Returns an empty string when nothing is stored for this user id.
        return (String) SPUtils.getPreference(this, "ebook_file", "ebook_list_" + uid, "");
    }

    private void enablePushButton(DialogInterface dialog) {
        pushButton.setEnabled(true);
    }

    /**
     * The list uses this to decide whether a row can be swiped: divider rows cannot, and positions
     * outside the current adapter's list are allowed.
     */
    private boolean canSlideAt(int position) {
        // 该位置是分割线时无法滑动
        if (listView.getAdapter() instanceof EBookTransAdapter) {
            EBookTransAdapter adapter = (EBookTransAdapter) listView.getAdapter();
            List<EBook> books = adapter.getBooks();
            if (books != null && position >= 0 && position < books.size()) {
                EBook item = books.get(position);
                return !item.isTitle();
            }
        }
        return true;
    }

    /**
     * Called on the UI thread from pushBook when no device is connected; it also closes any
     * progress dialog that is showing.
     */
    private void showNotConnectedToast() {
        Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
        pushButton.setEnabled(true);
        hideTransferProgress();
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_ebook));
        pushButton = findViewById(R.id.btn_opt);
        listView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.ll_empty);
        localTab = findViewById(R.id.tv_tab1);
        deviceTab = findViewById(R.id.tv_tab2);
        pushButton.setOnClickListener(this);
        localTab.setOnClickListener(this);
        deviceTab.setOnClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(context));

        // Checked against whichever adapter is current, so it applies to both tabs.
        listView.setCanSlideChecker(position -> canSlideAt(position));
        // 初始化tab显示
        deviceTab.setText(getString(R.string.app_res_device, "0"));
        switchTab(0);

        localAdapter.setOnItemClickListener(new EBookTransAdapter.OnItemActionListener() {
            @Override
            public void onDel(EBook ebook) {
                // One dialog is shared by local and device deletes; its listener is replaced on
                // each call so confirm acts on this book.
                if (deleteDialog == null) {
                    deleteDialog = new InputDialog(EBookTransActivity.this).setConfirmText(getString(R.string.string_app_version_confirm));
                }
                deleteDialog.setListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm(String input) {
                        // Deletes the converted copy, then removes the entry by identity rather
                        // than by path before refreshing and saving.
                        File file = new File(ebook.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        ebookList.removeIf(book -> ebook == book);
                        refreshLocalList();
                        listView.resetSlidingItem();
                        saveEbookList();
                    }
                });
                List<String> macs = ebook.getMacs();
                // The secondary text differs when the book has already been pushed to the current
                // device address.
                if (macs != null && macs.contains(mac)) {
                    deleteDialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip1));
                } else {
                    deleteDialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip2));
                }
                if (!deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            }

            @Override
            public void onPush(EBook ebook) {
                // Checks run in order: connection, health sync, then an active transfer; a push
                // made while one is running is dropped silently.
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (transferring) {
                    // 已有电子书在传输，忽略本次点击
                    return;
                }
                // Set here rather than in pushBook, which clears it again on each way a transfer
                // can end.
                transferring = true;
                pushBook(ebook);
            }
        });
        deviceAdapter.setOnItemClickListener(new EBookTransAdapter.OnItemActionListener() {
            @Override
            public void onDel(EBook ebook) {
                // Deleting on the watch requires the same connection and sync checks as pushing.
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deleteDialog == null) {
                    deleteDialog = new InputDialog(EBookTransActivity.this).setConfirmText(getString(R.string.string_app_version_confirm));
                }
                deleteDialog.setListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm(String input) {
                        // Asks the watch to delete the book by its name bytes; the result comes
                        // back as a receiver_watch_ebook_del event, and the loading view is given
                        // a 30 second timeout.
                        WearBleManager.getInstance().getAlexaAckSender().sendLengthPrefixed3(ebook.getNameBytes());
                        showLoadingForTimeout(30 * 1000L);
                    }
                });
                deleteDialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip2));
                if (!deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            }

            @Override
            public void onPush(EBook ebook) {

            }
        });
    }

    @Override
    protected boolean isAltBackground() {
        // Follows the shared AppConfig2.connected flag.
        if(AppConfig2.connected) {
            return true;
        }
        return false;
    }

    /**
     * Books not yet pushed to the current address get key -1 and pushed ones get 1, so unpushed
     * books come first, and newer timestamps come first within each group. Example: A (not pushed,
     * 100), B (pushed, 300) and C (not pushed, 200) sort to C, A, B.
     */
    public void sortEbooks(List<EBook> bookList) {
        // A null or empty list is left as it is.
        if (bookList == null || bookList.isEmpty()) return;
        String mac = UserOperationManager.get().getMac();
        bookList.sort(Comparator
                .comparing((EBook b) -> {
                    List<String> macs = b.getMacs();
                    if (macs != null && macs.contains(mac)) {
                        return 1;
                    } else {
                        return -1;
                    }
                })
                .thenComparing(Comparator.comparing(EBook::getTimestamp).reversed())
        );
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebook_trans;
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if (id == R.id.btn_opt) {
            // The picker is limited to text/plain and lets the user choose several files at once.
            String[] mimeTypes = new String[]{"text/plain"};
            filePicker.launch(mimeTypes);
        } else if (id == R.id.tv_tab1) {
            switchTab(0);
        } else if (id == R.id.tv_tab2) {
            switchTab(1);
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        if ("receiver_watch_ebook".equals(type)) {
            EBook ebook = (EBook) event.getData();
            // The first book of a query adds a header entry before it, which is why the tab count
            // is size minus one: a header plus 3 books shows 3.
            if (deviceList.isEmpty()) {
                deviceList.add(new EBook(getString(R.string.app_offline_map_push_records)));
            }
            deviceList.add(ebook);
            deviceAdapter.setBooks(deviceList);
            deviceTab.setText(getString(R.string.app_res_device, String.valueOf(deviceList.size() - 1)));
            // Shows the list only when the device tab is open and the list was hidden.
            if (tabIndex == 1 && listView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else if ("receiver_watch_ebook_del".equals(type)) {
            listView.resetSlidingItem();
            // The event carries a single byte result code, and 0 is treated as success.
            byte code = (byte) event.getData();
            if (code == 0) {
                // A size of 2 means the header plus the single book just deleted, so the empty
                // view is shown before refreshDeviceList clears the list and queries again.
                if (deviceList.size() == 2) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                refreshDeviceList();
                showMessageDialog(getString(R.string.app_music_delete_success));
            } else {
                showToast("error code:" + code);
            }
            // The loading view started at delete confirm is hidden on both outcomes.
            hideLoading();
        }
    }
}
