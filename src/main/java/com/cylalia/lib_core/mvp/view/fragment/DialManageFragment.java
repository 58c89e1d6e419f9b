/*
 * Tracks which dial is installed in each watch slot and shows the slots in three grids (main,
 * normal, dynamic). Each grid covers one stretch of a single slot index space, set by a count and
 * an offset. initData sends a dial-list request and rebuilds the slot entities and the
 * slot-to-face map from a cached "pos_type_no" string, or else from cached per-type counts. It
 * then hands the entities to DialManageActivity and queries the presenter, whose reply reaches
 * bindDialFaces. Install and uninstall events update the shared map, the activity's selected list,
 * the cached string and the next free slot reported to the activity.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.AdapterDialfacePresenter;
import com.cylalia.lib_core.mvp.view.activity.DialManageActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialThemeDialFaceListActivity;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ThemeCustomDialog;

import app.contract.SyncRequester;
import app.contract.WearView;

import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.List;

public class DialManageFragment extends BaseBluetoothDataFragment<SyncRequester> implements WearView {

    /**
     * The three adapters split one slot index space into stretches: main starts at 0, normal at
     * the main count, and dynamic at main plus normal. setCountAndOffset sets each stretch.
     */
    private final DialItemAdapter mainAdapter = new DialItemAdapter();
    private final DialItemAdapter normalAdapter = new DialItemAdapter();
    private final DialItemAdapter dynamicAdapter = new DialItemAdapter();

    /**
     * Holds one DataEntity per cached slot, with dataArray holding slot index, type code and dial
     * number. The same instance is given to the activity in initData.
     */
    private ArrayList<DataEntity> dialEntities = new ArrayList<>();

    /**
     * Keyed by absolute slot index. A key that is present marks the slot as occupied, and the
     * showNext methods pick the first missing key. The same instance is passed to all three
     * adapters.
     */
    private final SparseArray<WatchFaceData> dialFaceMap = new SparseArray<>();

    /**
     * Holds entries of the form "pos_type_no" joined by "-", for example "0_1_7-1_2_0".
     * updateWatchDeviceData keeps it in step with the preference store.
     */
    private String watchDeviceData;

    // API返回的数据
    private List installedFaces;
    /**
     * Both lists stay null until the presenter answers, and are raw lists that bindDialFaces casts
     * to List<WatchFaceData>.
     */
    private List customFaces;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_manage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected SyncRequester createPresenter() {
        return new AdapterDialfacePresenter(this);
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        RecyclerView rvDial0 = rootView.findViewById(R.id.rv_dial_0);
        RecyclerView rvDial1 = rootView.findViewById(R.id.rv_dial_1);
        RecyclerView rvDial2 = rootView.findViewById(R.id.rv_dial_2);

        rvDial0.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvDial1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvDial2.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        rvDial0.setAdapter(mainAdapter);
        rvDial1.setAdapter(normalAdapter);
        rvDial2.setAdapter(dynamicAdapter);

        // Only normalAdapter and dynamicAdapter receive itemClickListener, in bindListeners.
        mainAdapter.setModeAdd();
        normalAdapter.setModeDelete();
        normalAdapter.setShowNumbers(true);
        normalAdapter.setShowOperations(true);
        dynamicAdapter.setModeEdit();
        dynamicAdapter.setShowOperations(true);

        bindListeners();
    }

    @Override
    protected void initData() {
        // The request is sent before the cached data is read, so the grids below are filled from
        // the cache without waiting for any reply.
        WearBleManager.getInstance().getAlexaAckSender().requestDialList();

        // 首先从本地保存的设备表盘数据获取数据
        watchDeviceData = (String) SPUtils.getPreference(context, "dail", "dial_watch_device_data", "");
        if (!TextUtils.isEmpty(watchDeviceData)) {
            // 解析该字段为dataEntry，将数据更新到SparseArray，然后更新各个adapter的显示范围信息
            dialFaceMap.clear();
            dialEntities.clear();

            // For "0_1_7-1_2_0-2_3_9" this yields entities (0,1,7), (1,2,0) and (2,3,9). The map
            // gets slots 0 and 2, each count is 1, and the offsets are 0, 1 and 2.
            String[] datas = watchDeviceData.split("-");
            int mainCount = 0;
            int normalCount = 0;
            int dynamicCount = 0;
            for (String data : datas) {
                String[] items = data.split("_");
                // Entries with fewer than three parts, or with non-numeric parts, throw here,
                // because neither the index nor the parsing is checked.
                int pos = Integer.parseInt(items[0]);
                int type = Integer.parseInt(items[1]);
                long no = Long.parseLong(items[2]);

                DataEntity dataEntity = new DataEntity(pos, type, no);
                dialEntities.add(dataEntity);

                // A number of 0 or -1 marks an empty slot, so the slot stays out of the map and
                // counts as free.
                if (no != 0 && no != -1) {
                    WatchFaceData watchFaceData = new WatchFaceData(pos, no);
                    dialFaceMap.put(pos, watchFaceData);
                }

                // These codes match codeToType: 1 is main and 3 is dynamic. Every other code,
                // including 0 (custom) and 2 (normal), is counted as normal.
                if (type == 1) {
                    mainCount++;
                } else if (type == 3) {
                    dynamicCount++;
                } else { // 默认计入正常表盘
                    normalCount++;
                }
            }

            // 这里也需要更新这三个的界面与Adapter显示的索引数
            mainAdapter.setCountAndOffset(mainCount, 0);
            // The offsets stack the stretches in main, normal, dynamic order.
            normalAdapter.setCountAndOffset(normalCount, mainCount);
            dynamicAdapter.setCountAndOffset(dynamicCount, mainCount + normalCount);
        } else {
            // 否则使用保存的各类型表盘数量
            String typeNum = (String) SPUtils.getPreference(context, "dail", "dial_type_num", "");
            // Reads the "main-normal-dynamic" string written by saveTypeCounts. For example,
            // "2-4-3" gives slots 0–1, 2–5 and 6–8. Any other part count leaves the adapters
            // untouched. On this path the map stays empty.
            if (!TextUtils.isEmpty(typeNum)) {
                String[] nums = typeNum.split("-");
                if (nums.length == 3) {
                    mainAdapter.setCountAndOffset(Integer.parseInt(nums[0]), 0);
                    normalAdapter.setCountAndOffset(Integer.parseInt(nums[1]), Integer.parseInt(nums[0]));
                    dynamicAdapter.setCountAndOffset(Integer.parseInt(nums[2]), Integer.parseInt(nums[0]) + Integer.parseInt(nums[1]));
                }
            }
        }

        // 拿到数据后先更新到父Activity，然后查询适配的表盘列表
        DialManageActivity activity = (DialManageActivity) requireActivity();
        // The Activity receives this same list instance. Install events append to it for a slot
        // not yet listed, and updateWatchDeviceData edits its elements in place. On the counts-only path the list is
        // empty.
        activity.setSelectedDials(dialEntities);
        // The reply arrives in onResponseAdapterDialfaceSuccess, which calls bindDialFaces.
        presenter.queryAdapterDialface();
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent dataEvent) {
        super.onMessageEvent(dataEvent);
        if (dataEvent == null) return;
        switch (dataEvent.getType()) {
            case "receive_atk_dial_install_succeed":
                WatchFaceData face = (WatchFaceData) dataEvent.getData();
                int posIndex = (int) face.getPos_index();
                // Marks the slot as occupied, so the showNext methods skip it.
                dialFaceMap.put(posIndex, face);
                DialManageActivity activity = (DialManageActivity) requireActivity();
                // 添加到已选表盘列表
                DataEntity entity = new DataEntity(posIndex, typeToCode(face.getType()), face.getNo());
                // Appends to the activity's list only when no entity already has this slot, so a
                // reinstall does not add a duplicate.
                boolean slotListed = false;
                for (Object selected : activity.getSelectedDials()) {
                    if ((int) ((DataEntity) selected).dataArray[0] == posIndex) {
                        slotListed = true;
                        break;
                    }
                }
                if (!slotListed) activity.getSelectedDials().add(entity);

                // Any slot below the end of the normal stretch, including main slots, refreshes
                // the normal grid, and later slots refresh the dynamic grid. For example, with
                // normal count 4 and offset 2, slots below 6 go to the normal branch.
                if (posIndex < normalAdapter.getTotalCount() + normalAdapter.getPageOffset()) {
                    normalAdapter.notifyDataSetChanged();
                    showNextNormalSlot();
                } else {
                    dynamicAdapter.notifyDataSetChanged();
                    showNextDynamicSlot();
                }

                // 更新watchDeviceData
                updateWatchDeviceData(posIndex, Integer.parseInt(face.getNo()));

                break;
            case "receive_atk_dial_uninstall_succeed":
                // 更新数据
                DataEntity dataEntity = (DataEntity) dataEvent.getData();
                // The slot's entity stays in the selected list. Its number is set to 0 below,
                // which initData reads back as an empty slot.
                int ps = (int) dataEntity.dataArray[0];
                dialFaceMap.remove(ps);
                // 刷新rv
                if (ps < normalAdapter.getTotalCount() + normalAdapter.getPageOffset()) {
                    normalAdapter.notifyDataSetChanged();
                    showNextNormalSlot();
                } else {
                    dynamicAdapter.notifyDataSetChanged();
                    showNextDynamicSlot();
                }
                // 更新watchDeviceData
                updateWatchDeviceData((int) dataEntity.dataArray[0], 0L);

                break;
            default:
                break;
        }
    }

    /**
     * 更新watchDeviceData的数据,这里需要使用替换策略进行处理
     */
    private void updateWatchDeviceData(int position, long no) {
        // Finds the first selected entity for the slot, records its "pos_type_no" text before and
        // after writing the new number into it, and then replaces that text in the cached string.
        DialManageActivity activity = (DialManageActivity) requireActivity();
        ArrayList<DataEntity> selectedDials = activity.getSelectedDials();

        StringBuffer oldData = new StringBuffer();
        StringBuffer newData = new StringBuffer();
        for (DataEntity dataEntity : selectedDials) {
            if ((int) dataEntity.dataArray[0] == position) {
                oldData.append((int) dataEntity.dataArray[0]);
                oldData.append("_");
                oldData.append((int) dataEntity.dataArray[1]);
                oldData.append("_");
                oldData.append((long) dataEntity.dataArray[2]);

                // 这里直接修改selectedDials中元素的值，因为集合存储的是元素的引用
                dataEntity.dataArray[2] = no;

                newData.append((int) dataEntity.dataArray[0]);
                newData.append("_");
                newData.append((int) dataEntity.dataArray[1]);
                newData.append("_");
                newData.append((long) dataEntity.dataArray[2]);
                break;
            }
        }

        String oldStr = oldData.toString();
        String newStr = newData.toString();
        // Nothing is changed or stored when there is no cached string or the slot is not in the
        // selected list.
        if (TextUtils.isEmpty(watchDeviceData) || TextUtils.isEmpty(oldStr) || TextUtils.isEmpty(newStr)) return;
        // The limit of -1 keeps trailing empty entries, so the join rebuilds the same number of
        // entries. For example, "0_1_7-1_2_0" with position 1 and number 9 becomes "0_1_7-1_2_9".
        String[] entries = watchDeviceData.split("-", -1);
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equals(oldStr)) {
                entries[i] = newStr;
            }
        }
        watchDeviceData = TextUtils.join("-", entries);
        // Persisting here lets the next initData start from the updated slots.
        SPUtils.putValue(context, "dail", "dial_watch_device_data", watchDeviceData);
    }

    private final DialItemAdapter.ItemClickListener itemClickListener = new DialItemAdapter.ItemClickListener() {

        @Override
        public void onItem(WatchFaceData watchFaceData, int positionInPage, int op) {
            // Only op 2 and op 3 are handled; any other op does nothing.
            if (op == 2) {
                // The position is compared with the absolute end of the normal stretch. Slots
                // beyond it open the type 3 theme list and are also recorded as the activity's
                // dial position.
                if (positionInPage >= (normalAdapter.getPageOffset() + normalAdapter.getTotalCount())) {
                    DialManageActivity activity = (DialManageActivity) requireActivity();
                    activity.setDialPosition(positionInPage);
                    DialThemeDialFaceListActivity.startWithType(context, 3, positionInPage, dialEntities);
                } else {
                    // For normal slots, the user chooses between a custom dial for this slot and
                    // the theme tab. Choosing the theme tab records the slot through setSourceType
                    // and shows tab 1.
                    ThemeCustomDialog dialog = new ThemeCustomDialog(requireActivity());
                    dialog.setListener(new ThemeCustomDialog.ThemeCustomListener() {
                        @Override
                        public void onCustom() {
                            DialMarketCustomActivity.launch(requireActivity(), positionInPage);
                        }

                        @Override
                        public void onTheme() {
                            DialManageActivity activity = (DialManageActivity) requireActivity();
                            activity.setSourceType(positionInPage);
                            activity.showTab(1);
                        }
                    });
                    dialog.show();
                }
            } else if (op == 3) {
                // Sends the switch command with the slot and the dial number parsed as int. A
                // non-numeric number throws.
                WearBleManager.getInstance().getAlexaAckSender().switchDial(positionInPage, Integer.parseInt(watchFaceData.getNo()));
            }
        }
    };

    /**
     * 根据API返回的表盘更新各类型表盘数量及已安装表盘
     */
    private void bindDialFaces() {
        // The type counts are rebuilt from the installed list only when all three stretches are
        // empty, meaning neither cached path in initData set them.
        if (dialEntities == null) dialEntities = new ArrayList<>();

        // 这里判断时钟类型是否匹配，如果不匹配就需要更新了
        if (mainAdapter.getTotalCount() == 0
                && normalAdapter.getTotalCount() == 0
                && dynamicAdapter.getTotalCount() == 0) {
            if (installedFaces != null && installedFaces.size() > 0) {
                List<WatchFaceData> mainFaces = new ArrayList<WatchFaceData>();
                List<WatchFaceData> normalFaces = new ArrayList<WatchFaceData>();
                List<WatchFaceData> dynamicFaces = new ArrayList<WatchFaceData>();
                // Faces whose type is neither "main" nor "dynamic" count as normal.
                for (WatchFaceData f : (List<WatchFaceData>)installedFaces) {
                    switch (f.getType()) {
                    case "main":
                        mainFaces.add(f);
                        break;
                    case "dynamic":
                        dynamicFaces.add(f);
                        break;
                    default:
                        // 其他类型全归为常用表盘
                        normalFaces.add(f);
                        break;
                    }
                }
                // saveTypeCounts runs unless a stored three-part string already equals the
                // computed counts.
                String typeNum = (String) SPUtils.getPreference(context, "dail", "dial_type_num", "");
                if (!TextUtils.isEmpty(typeNum)) {
                    String[] nums = typeNum.split("-");
                    if (nums.length == 3) {
                        if ((mainFaces.size() != Integer.parseInt(nums[0])
                            || (normalFaces.size() != Integer.parseInt(nums[1]))
                            || (dynamicFaces.size() != Integer.parseInt(nums[2])))) {
                            saveTypeCounts(mainFaces, normalFaces, dynamicFaces);
                        }
                    }
                    else {
                        saveTypeCounts(mainFaces, normalFaces, dynamicFaces);
                    }
                }
                else {
                    saveTypeCounts(mainFaces, normalFaces, dynamicFaces);
                }
            }
        }

        // 这里处理表盘数据，根据返回的数据显示对应的表盘信息
        if (installedFaces != null && installedFaces.size() > 0) {
            for (DataEntity entity : dialEntities) {
                int position = (int) entity.dataArray[0];
                int type = (int) entity.dataArray[1];
                long no = (long) entity.dataArray[2];
                String param = codeToType(type);

                for (WatchFaceData data : (List<WatchFaceData>)installedFaces) {
                    if (!"custom".equals(param) && no == Integer.parseInt(data.getNo())) {
                        dialFaceMap.put(position, data);
                        break;
                    }
                }
            }
        }

        // 处理第二个列表，custom类型的位置要求表盘类型一致
        if (customFaces != null && customFaces.size() > 0) {
            for (DataEntity entity : dialEntities) {
                int position = (int) entity.dataArray[0];
                int type = (int) entity.dataArray[1];
                long no = (long) entity.dataArray[2];
                String param = codeToType(type);

                for (WatchFaceData data : (List<WatchFaceData>)customFaces) {
                    if (no == Integer.parseInt(data.getNo())) {
                        if ("custom".equals(param)) {
                            if (param.equals(data.getType())) {
                                dialFaceMap.put(position, data);
                                break;
                            }
                        }
                        else {
                            dialFaceMap.put(position, data);
                            break;
                        }
                    }
                }
            }
        }

        // 这里需要需要判断是否将要安装表盘的界面显示到正确的索引上
        showNextNormalSlot();
        showNextDynamicSlot();

        // All three adapters receive the same map instance, keyed by absolute slot index.
        mainAdapter.setInstalledFaces(dialFaceMap);
        normalAdapter.setInstalledFaces(dialFaceMap);
        dynamicAdapter.setInstalledFaces(dialFaceMap);
    }

    /**
     * Maps the four type names to the codes codeToType reverses. Any other name, including null,
     * falls back to 2, so the slot counts as normal.
     */
    private int typeToCode(String type) {
        if ("main".equals(type)) {
            return 1;
        }
        else if ("custom".equals(type)) {
            return 0;
        }
        else if ("dynamic".equals(type)) {
            return 3;
        }
        else if ("normal".equals(type)) {
            return 2;
        }
        return 2;
    }

    /**
     * Unknown codes give "", which never equals "custom", so such slots match faces by number
     * alone in bindDialFaces.
     */
    private String codeToType(int type) {
        if (type == 1) {
            return "main";
        }
        else if (type == 0) {
            return "custom";
        }
        else if (type == 3) {
            return "dynamic";
        }
        else if (type == 2) {
            return "normal";
        }
        return "";
    }

    private void bindListeners() {
        normalAdapter.setListener(itemClickListener);
        dynamicAdapter.setListener(itemClickListener);
    }

    /**
     * 更新各adapter的显示范围并保存各类型表盘数量
     * @param mainFaces 安装列表中的主屏表盘
     * @param normalFaces 安装列表中的普通表盘
     * @param dynamicFaces 安装列表中的动态表盘
     */
    private void saveTypeCounts(List<WatchFaceData> mainFaces, List<WatchFaceData> normalFaces, List<WatchFaceData> dynamicFaces) {
        // 这里告知mainAdapter数据范围
        mainAdapter.setCountAndOffset(mainFaces.size(), 0);
        // 这里告知normalAdapter数据范围
        normalAdapter.setCountAndOffset(normalFaces.size(), mainFaces.size());
        // 这里告知dynamicAdapter数据范围
        dynamicAdapter.setCountAndOffset(dynamicFaces.size(), mainFaces.size() + normalFaces.size());
        // 更新存储
        SPUtils.putValue(context, "dail", "dial_type_num", mainFaces.size() + "-" + normalFaces.size() + "-" + dynamicFaces.size());
    }

    /**
     * 告知Activity动态表盘中第一个空位，没有空位时取最后一个位置
     */
    private void showNextDynamicSlot() {
        // For example, with total 3, offset 5 and slots 5 and 6 in the map, the position becomes
        // 7. If all three are present it is also 7. A total of 0 leaves the activity's position
        // unchanged.
        int total = dynamicAdapter.getTotalCount();
        int offset = dynamicAdapter.getPageOffset();
        if (total <= 0) return;
        for (int i = 0; i < total; i ++) {
            if (dialFaceMap.indexOfKey(i + offset) < 0) {
                DialManageActivity activity = (DialManageActivity) requireActivity();
                activity.setDialPosition(i + offset);
                return;
            }
        }
        DialManageActivity activity = (DialManageActivity) requireActivity();
        activity.setDialPosition(total - 1 + offset);
    }

    /**
     * 只关心normal adapter的下一个slot
     */
    private void showNextNormalSlot() {
        // Uses the same scan over the normal stretch but reports the slot through setSourceType,
        // the setter that onTheme also uses. A total of 0 reports nothing.
        int total = normalAdapter.getTotalCount();
        int offset = normalAdapter.getPageOffset();
        if (total <= 0) return;
        DialManageActivity activity = (DialManageActivity) requireActivity();
        for (int i = 0; i < total; i ++) {
            if (dialFaceMap.indexOfKey(i + offset) < 0) {
                activity.setSourceType(i + offset);
                return;
            }
        }
        activity.setSourceType(total - 1 + offset);
    }


    @Override
    public void onResponseAdapterDialfaceSuccess(List installed, List custom) {
        // Either list may be null, and bindDialFaces checks each one before reading it.
        installedFaces = installed;
        customFaces = custom;
        bindDialFaces();
    }

    /**
     * On failure the previous lists and slot map are kept and nothing is rebound.
     */
    @Override
    public void onResponseAdapterDialfaceFail() {

    }
}
