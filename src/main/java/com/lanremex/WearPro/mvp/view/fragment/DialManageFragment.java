/*
 * Shows the watch's face slots in three grids (custom, main, dynamic) that share one global slot
 * index through per-grid offsets, and fills them with known faces. onLoadData asks the watch for
 * dial info, rebuilds slot entries from the stored "dial_watch_device_data" string, or sizes the
 * grids from "dial_type_num", passes the entries to DialManageActivity and asks the presenter for
 * faces. onDialsLoaded then runs loadDials, which matches slots to faces by number into
 * sparseWatchFaces, the map all three adapters read by position. Install and uninstall events
 * update that map, the activity's list and the stored string, then pick the first empty slot
 * again. Taps open the market, custom editor or dynamic list; operation 3 uninstalls.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DialItemAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.DataEntity;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.ble.BleManager;
import com.lanremex.WearPro.manager.EventMessage;
import com.lanremex.WearPro.presentation.contract.DialManagePresenter;
import com.lanremex.WearPro.presentation.contract.DialManageView;
import com.lanremex.WearPro.presentation.impl.DialManagePresenterImpl;
import com.lanremex.WearPro.util.SharedPrefUtils;
import com.lanremex.WearPro.mvp.view.activity.DialManageActivity;
import com.lanremex.WearPro.mvp.view.activity.DialMarketCustomActivity;
import com.lanremex.WearPro.mvp.view.activity.DialThemeDialFaceListActivity;
import com.lanremex.WearPro.mvp.view.activity.SportHistoryActivity;
import com.lanremex.WearPro.widgets.DialOptionDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘管理页面
 */
public class DialManageFragment extends BaseBluetoothDataFragment<DialManagePresenter>
        implements DialManageView {

    /**
     * Each grid shows placeholders starting at its offset: custom at 0, main after the custom
     * count, dynamic after both. With counts 2, 5 and 3, the slots are 0–1, 2–6 and 7–9.
     */
    private final DialItemAdapter customAdapter = new DialItemAdapter();
    private final DialItemAdapter mainAdapter = new DialItemAdapter();
    private final DialItemAdapter dynamicAdapter = new DialItemAdapter();
    private List<WatchFaceData> localWatchFaces;
    private List<WatchFaceData> remoteWatchFaces;
    /**
     * Slot entries as (index, type code, face number); passed to the dynamic list screen for its
     * duplicate check.
     */
    private ArrayList<DataEntity> dataEntities = new ArrayList<>();
    /**
     * Keyed by global slot index; a missing key means the slot is empty.
     */
    private final SparseArray<WatchFaceData> sparseWatchFaces = new SparseArray<>();
    /**
     * Cached copy of the stored slot string, rewritten in place by updateDeviceData.
     */
    private String deviceData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_manage;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerCustom = rootView.findViewById(R.id.rv_dial_0);
        RecyclerView recyclerMain = rootView.findViewById(R.id.rv_dial_1);
        RecyclerView recyclerDynamic = rootView.findViewById(R.id.rv_dial_2);
        recyclerCustom.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerMain.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerDynamic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerCustom.setAdapter(customAdapter);
        recyclerMain.setAdapter(mainAdapter);
        recyclerDynamic.setAdapter(dynamicAdapter);
        customAdapter.setModeAdd();
        mainAdapter.setModeDelete();
        mainAdapter.setShowNumber(true);
        mainAdapter.setShowOperation(true);
        dynamicAdapter.setModeEdit();
        dynamicAdapter.setShowOperation(true);
        // Only the main and dynamic grids get the click listener; the custom grid has none.
        bindListeners();
    }

    @Override
    protected DialManagePresenter createPresenter() {
        return new DialManagePresenterImpl(this);
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        final int id = view.getId();
        if (id == R.id.sport_history) {
            SportHistoryActivity.start(context);
        }
    }

    @Override
    protected void onLoadData() {
        // Sends the request, then carries on at once with the stored string, not with any reply.
        BleManager.getInstance().getDialHandler().requestDialInfo();
        deviceData = (String) SharedPrefUtils.get(context, "dail", "dial_watch_device_data", "");
        if (!TextUtils.isEmpty(deviceData)) {
            // Cleared so that repeated loads do not pile up entries.
            sparseWatchFaces.clear();
            dataEntities.clear();
            // entries of the form "index_type_no", separated by "-"
            String[] dialInfo = deviceData.split("-");
            int customSize = 0;
            int mainSize = 0;
            int dynamicSize = 0;
            for (String info : dialInfo) {
                String[] appData = info.split("_");
                // For example "4_2_1023" gives index 4, type 2 and number 1023; a non-numeric part
                // makes parseInt throw NumberFormatException.
                int index = Integer.parseInt(appData[0]);
                int type = Integer.parseInt(appData[1]);
                long id = Long.parseLong(appData[2]);
                dataEntities.add(new DataEntity(index, type, id));
                // Numbers 0 and -1 mark an empty slot; other slots get a bare face that loadDials
                // may replace with a matched one.
                if (id != 0 && id != -1) {
                    sparseWatchFaces.put(index, new WatchFaceData(index, id));
                }
                // Type 1 counts as custom, 3 as dynamic and anything else as main. For example
                // "0_1_5-1_2_7-2_3_9" gives one slot each, at offsets 0, 1 and 2.
                if (type == 1) {
                    customSize++;
                } else if (type == 3) {
                    dynamicSize++;
                } else {
                    mainSize++;
                }
            }
            customAdapter.setPlaceholders(customSize, 0);
            mainAdapter.setPlaceholders(mainSize, customSize);
            dynamicAdapter.setPlaceholders(dynamicSize, customSize + mainSize);
        } else {
            // Fallback counts in "custom-main-dynamic" form, used only when the string splits into
            // exactly three parts.
            String dialInfo = (String) SharedPrefUtils.get(context, "dail", "dial_type_num", "");
            if (!TextUtils.isEmpty(dialInfo)) {
                String[] dialInfos = dialInfo.split("-");
                if (dialInfos.length == 3) {
                    customAdapter.setPlaceholders(Integer.parseInt(dialInfos[0]), 0);
                    mainAdapter.setPlaceholders(Integer.parseInt(dialInfos[1]), Integer.parseInt(dialInfos[0]));
                    dynamicAdapter.setPlaceholders(Integer.parseInt(dialInfos[2]), Integer.parseInt(dialInfos[0]) + Integer.parseInt(dialInfos[1]));
                }
            }
        }
        ((DialManageActivity) requireActivity()).setDataList(dataEntities);
        // Its result arrives in onDialsLoaded, which fills the slots.
        presenter.loadWatchFaces();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_write);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    protected void onResumeData() {
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event != null) {
            switch (event.getAction()) {
                // Sync data needs no handling on this screen.
                case "receive_atk_dial_sync_data":
                    break;

                case "receive_atk_dial_uninstall_succeed":
                    DataEntity dataEntity = (DataEntity) event.getData();
                    int unInstallIndex = (int) dataEntity.dataArray[0];
                    // Removing the key marks the slot empty for the adapters.
                    sparseWatchFaces.remove(unInstallIndex);
                    // Indexes below the end of the main range redraw the main grid; all others
                    // redraw the dynamic grid.
                    if (unInstallIndex < mainAdapter.getPlaceholderCount() + mainAdapter.getOffset()) {
                        mainAdapter.notifyDataSetChanged();
                        selectFirstEmptyMain();
                    } else {
                        dynamicAdapter.notifyDataSetChanged();
                        selectFirstEmptyDynamic();
                    }
                    // Writes number 0, the empty marker, into the stored entry for this slot.
                    updateDeviceData((int) dataEntity.dataArray[0], (long) 0);
                    break;

                case "receive_atk_dial_install_succeed":
                    WatchFaceData watchFaceData = (WatchFaceData) event.getData();
                    int index = (int) watchFaceData.getPos_index();
                    sparseWatchFaces.put(index, watchFaceData);
                    // Adds an entry when the slot is new, so that updateDeviceData can find the
                    // index.
                    if (!hasEntry(index)) {
                        ((DialManageActivity) requireActivity()).getDataList().add(new DataEntity(index, getTypeCode(watchFaceData.getType()), watchFaceData.getNo()));
                    }
                    if (index < mainAdapter.getPlaceholderCount() + mainAdapter.getOffset()) {
                        mainAdapter.notifyDataSetChanged();
                        selectFirstEmptyMain();
                    } else {
                        dynamicAdapter.notifyDataSetChanged();
                        selectFirstEmptyDynamic();
                    }
                    updateDeviceData(index, (long) watchFaceData.getNo());
                    break;
            }
        }
    }

    /**
     * Finds the first entry with the given index in the activity's list and sets its number. It
     * builds the entry's text before and after, then swaps it in deviceData. Both strings are
     * wrapped in "-" so only a whole entry matches. With "1_2_7-11_2_7" and index 1 set to 0,
     * "-1_2_7-" becomes "-1_2_0-", giving "1_2_0-11_2_7" and leaving "11_2_7" alone. Nothing is
     * saved when deviceData is empty or no entry has the index.
     */
    private void updateDeviceData(int addIndex, long no) {
        ArrayList<DataEntity> list = ((DialManageActivity) requireActivity()).getDataList();
        StringBuffer sbOld = new StringBuffer();
        StringBuffer sbNew = new StringBuffer();
        for (DataEntity dataEntity : list) {
            if ((int) dataEntity.dataArray[0] != addIndex) {
                continue;
            }
            sbOld.append((int) dataEntity.dataArray[0]).append("_").append((int) dataEntity.dataArray[1]).append("_").append((long) dataEntity.dataArray[2]);
            dataEntity.dataArray[2] = no;
            sbNew.append((int) dataEntity.dataArray[0]).append("_").append((int) dataEntity.dataArray[1]).append("_").append((long) dataEntity.dataArray[2]);
            break;
        }
        String oldInfo = sbOld.toString();
        String newInfo = sbNew.toString();
        if (!TextUtils.isEmpty(deviceData) && !TextUtils.isEmpty(oldInfo) && !TextUtils.isEmpty(newInfo)) {
            String wrapped = ("-" + deviceData + "-").replace("-" + oldInfo + "-", "-" + newInfo + "-");
            deviceData = wrapped.substring(1, wrapped.length() - 1);
            SharedPrefUtils.put(context, "dail", "dial_watch_device_data", deviceData);
        }
    }

    private boolean hasEntry(int index) {
        for (DataEntity entry : ((DialManageActivity) requireActivity()).getDataList()) {
            if ((int) entry.dataArray[0] == index) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private int getTypeCode(String type) {
        // Unknown or null types map to 2, because equals is called on the constant.
        int typeCode = 2;
        if ("main".equals(type)) {
            typeCode = 1;
        } else if ("custom".equals(type)) {
            typeCode = 0;
        } else if ("dynamic".equals(type)) {
            typeCode = 3;
        } else if ("normal".equals(type)) {
            typeCode = 2;
        }
        return typeCode;
    }

    private void bindListeners() {
        mainAdapter.setListener(itemClickListener);
        dynamicAdapter.setListener(itemClickListener);
    }

    @NonNull
    private String typeCodeToName(int typeCode) {
        // The reverse of the type mapping; an unknown code yields "".
        String typeName = "";
        if (typeCode == 1) {
            typeName = "main";
        } else if (typeCode == 0) {
            typeName = "custom";
        } else if (typeCode == 3) {
            typeName = "dynamic";
        } else if (typeCode == 2) {
            typeName = "normal";
        }
        return typeName;
    }

    @Override
    protected void onPauseData() {

    }

    private void loadDials() {
        if (dataEntities == null) {
            dataEntities = new ArrayList<>();
        }

        // Runs only when no grid has placeholders and local faces exist. It counts faces as main,
        // dynamic or other and saves the counts when the stored "dial_type_num" is missing,
        // malformed or different.
        if (customAdapter.getPlaceholderCount() == 0 && mainAdapter.getPlaceholderCount() == 0 && dynamicAdapter.getPlaceholderCount() == 0 && localWatchFaces != null && localWatchFaces.size() > 0) {
            List<WatchFaceData> mainFaceData = new ArrayList<>();
            List<WatchFaceData> normalFaceData = new ArrayList<>();
            List<WatchFaceData> dynamicFaceData = new ArrayList<>();
            for (WatchFaceData watchFace : localWatchFaces) {
                String type = watchFace.getType();
                switch (type) {
                    case "main":
                        mainFaceData.add(watchFace);
                        break;

                    case "dynamic":
                        dynamicFaceData.add(watchFace);
                        break;

                    default:
                        normalFaceData.add(watchFace);
                        break;
                }
            }
            String mDialTypeNum = (String) SharedPrefUtils.get(context, "dail", "dial_type_num", "");
            if (!TextUtils.isEmpty(mDialTypeNum)) {
                String[] dialTypeNums = mDialTypeNum.split("-");
                if (dialTypeNums.length == 3) {
                    if (mainFaceData.size() != Integer.parseInt(dialTypeNums[0]) || normalFaceData.size() != Integer.parseInt(dialTypeNums[1]) || dynamicFaceData.size() != Integer.parseInt(dialTypeNums[2])) {
                        saveDialTypeCount(mainFaceData, normalFaceData, dynamicFaceData);
                    }
                } else {
                    saveDialTypeCount(mainFaceData, normalFaceData, dynamicFaceData);
                }
            } else {
                saveDialTypeCount(mainFaceData, normalFaceData, dynamicFaceData);
            }
        }

        // First pass: a non-custom slot takes the first local face with the same number.
        if (localWatchFaces != null && localWatchFaces.size() > 0) {
            for (DataEntity dataEntity : dataEntities) {
                int index = (int) dataEntity.dataArray[0];
                int type = (int) dataEntity.dataArray[1];
                long no = (long) dataEntity.dataArray[2];
                String typeName = typeCodeToName(type);
                for (WatchFaceData watchFaceData : localWatchFaces) {
                    if (!"custom".equals(typeName) && no == watchFaceData.getNo()) {
                        sparseWatchFaces.put(index, watchFaceData);
                        break;
                    }
                }
            }
        }
        // Runs after the local pass, so a remote match replaces a local one for the same slot. A
        // custom slot also needs the face's type to be "custom".
        if (remoteWatchFaces != null && remoteWatchFaces.size() > 0) {
            for (DataEntity dataEntity : dataEntities) {
                int index = (int) dataEntity.dataArray[0];
                int type = (int) dataEntity.dataArray[1];
                long no = (long) dataEntity.dataArray[2];
                String typeName = typeCodeToName(type);
                for (WatchFaceData watchFaceData : remoteWatchFaces) {
                    if (no == watchFaceData.getNo()) {
                        if ("custom".equals(typeName)) {
                            if (typeName.equals(watchFaceData.getType())) {
                                sparseWatchFaces.put(index, watchFaceData);
                                break;
                            }
                        } else {
                            sparseWatchFaces.put(index, watchFaceData);
                            break;
                        }
                    }
                }
            }
        }
        // The first empty slots are chosen before the adapters receive the map.
        selectFirstEmptyMain();
        selectFirstEmptyDynamic();
        customAdapter.setDialsByPosition(sparseWatchFaces);
        mainAdapter.setDialsByPosition(sparseWatchFaces);
        dynamicAdapter.setDialsByPosition(sparseWatchFaces);
    }

    /**
     * Scans the dynamic range for the first slot without a face and passes it to the activity.
     * With offset 7, count 3 and slots 7 and 8 filled, it picks 9. When every slot is filled it
     * falls back to the last one; with a count of 0 it does nothing.
     */
    private void selectFirstEmptyDynamic() {
        int placeholderCount = dynamicAdapter.getPlaceholderCount();
        int offset = dynamicAdapter.getOffset();
        if (placeholderCount > 0) {
            for (int i = 0; i < placeholderCount; i++) {
                if (sparseWatchFaces.indexOfKey(i + offset) < 0) {
                    ((DialManageActivity) requireActivity()).setMyPageIndex(offset + i);
                    return;
                }
            }
            ((DialManageActivity) requireActivity()).setMyPageIndex(offset + placeholderCount - 1);
        }
    }

    /**
     * Same scan over the main range, setting the market page index instead.
     */
    private void selectFirstEmptyMain() {
        int placeholderCount = mainAdapter.getPlaceholderCount();
        int offset = mainAdapter.getOffset();
        if (placeholderCount > 0) {
            for (int i = 0; i < placeholderCount; i++) {
                if (sparseWatchFaces.indexOfKey(i + offset) < 0) {
                    ((DialManageActivity) requireActivity()).setMarketPageIndex(offset + i);
                    return;
                }
            }
            ((DialManageActivity) requireActivity()).setMarketPageIndex(offset + placeholderCount - 1);
        }
    }

    /**
     * Sets all three placeholder groups with matching offsets and stores the counts as "a-b-c",
     * the form read by the fallback in onLoadData and by the check in loadDials.
     */
    private void saveDialTypeCount(List<WatchFaceData> mainFaceData, List<WatchFaceData> normalFaceData, List<WatchFaceData> dynamicFaceData) {
        customAdapter.setPlaceholders(mainFaceData.size(), 0);
        mainAdapter.setPlaceholders(normalFaceData.size(), mainFaceData.size());
        dynamicAdapter.setPlaceholders(dynamicFaceData.size(), mainFaceData.size() + normalFaceData.size());
        SharedPrefUtils.put(context, "dail", "dial_type_num", mainFaceData.size() + "-" + normalFaceData.size() + "-" + dynamicFaceData.size());
    }

    /**
     * Shared by the main and dynamic grids; pos is the global slot index.
     */
    private final DialItemAdapter.OnDialClickListener itemClickListener = new DialItemAdapter.OnDialClickListener() {
        @Override
        public void onDialClick(WatchFaceData watchFaceData, int pos, int op) {
            // For operation 2, a slot at or past the end of the main range is dynamic. It records
            // the slot and opens the dynamic list with dataEntities for the duplicate check. A
            // main slot instead offers the market tab or the custom editor for that slot.
            if (op == 2) {
                if (pos >= mainAdapter.getPlaceholderCount() + mainAdapter.getOffset()) {
                    ((DialManageActivity) requireActivity()).setMyPageIndex(pos);
                    DialThemeDialFaceListActivity.startWithType(context, 3, pos, dataEntities);
                } else {
                    DialOptionDialog dialOptionDialog = new DialOptionDialog(requireActivity());
                    dialOptionDialog.setListener(new DialOptionDialog.OnOptionSelectedListener() {
                        @Override
                        public void onMarketSelected() {
                            String fragmentTag = "position" + pos;
                            ((DialManageActivity) requireActivity()).setMarketPageIndex(pos);
                            ((DialManageActivity) requireActivity()).switchTab(1);
                        }

                        @Override
                        public void onCustomSelected() {
                            DialMarketCustomActivity.launch(requireActivity(), pos);
                        }
                    });
                    dialOptionDialog.show();
                }
            } else if (op == 3) {
                // Asks the watch to remove the face in slot pos, passing its number narrowed to
                // int.
                BleManager.getInstance().getDialHandler().uninstallDial(pos, (int) watchFaceData.getNo());
            }
        }
    };

    @Override
    public void onDialsLoaded(List<WatchFaceData> localWatchFaces, List<WatchFaceData> remoteWatchFaces) {
        // Both lists are stored first because loadDials reads them from the fields.
        this.localWatchFaces = localWatchFaces;
        this.remoteWatchFaces = remoteWatchFaces;
        loadDials();
    }

    @Override
    public void onRefresh() {

    }
}
