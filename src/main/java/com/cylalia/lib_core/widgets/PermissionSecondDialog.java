/*
 * Builds a full-width dialog that explains Android runtime permissions, with cancel and confirm
 * buttons. addPermission turns each permission string into an icon, title and description entry in
 * a private RecyclerView adapter. Related permissions share one entry, and repeats are dropped.
 * build() inflates the layout, attaches that adapter, fills in the hint text and wires both
 * buttons to an ActionCallback. The adapter exists from construction, so permissions may be added
 * before or after build(); build() must precede show or dismissDialog.
 */
package com.cylalia.lib_core.widgets;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mgmobi.AppExecutor;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.DataEntity;

import java.util.ArrayList;
import java.util.List;

public class PermissionSecondDialog {
    private Dialog dialog; // 显示的Dialog
    private Context context; // 上下文
    protected Display display; // 获取屏幕宽高
    private RelativeLayout backgroundLayout;
    private TextView titleView, descView, cancelView, posView;
    /**
     * Created with the instance so addPermission can fill it before build() attaches it to the
     * list view.
     */
    private ItemAdapter adapter = new ItemAdapter();
    private RecyclerView listView;
    /**
     * Set through setCallback; the button listeners read this field at click time, so it may be
     * set after build() as long as it is set before a tap.
     */
    private ActionCallback callback;

    public PermissionSecondDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Grouped cases share one entry, and addItem skips an entry whose icon is already listed:
     * adding ACCESS_FINE_LOCATION and then ACCESS_COARSE_LOCATION yields a single location row. A
     * permission not named in any case adds nothing, and a null string makes the switch throw
     * NullPointerException. Titles and descriptions are resolved as strings when the entry is
     * added.
     */
    public void addPermission(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_camera, AppExecutor.getString(R.string.string_permission_camera), AppExecutor.getString(R.string.string_permission_camera_des)));
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_location, AppExecutor.getString(R.string.string_permission_location), AppExecutor.getString(R.string.string_permission_location_des)));
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_ble, AppExecutor.getString(R.string.string_nearby_devices), AppExecutor.getString(R.string.string_permission_ble_des)));
                break;
            case Manifest.permission.ACTIVITY_RECOGNITION:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_body, AppExecutor.getString(R.string.string_permission_body), AppExecutor.getString(R.string.string_permission_body_des)));
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_calendar, AppExecutor.getString(R.string.string_permission_calendar), AppExecutor.getString(R.string.string_permission_calendar_des)));
                break;
            case Manifest.permission.READ_CONTACTS:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_liaison, AppExecutor.getString(R.string.string_permission_contacts), AppExecutor.getString(R.string.string_permission_contacts_des)));
                break;
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.ANSWER_PHONE_CALLS:
            case Manifest.permission.CALL_PHONE:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_phone, AppExecutor.getString(R.string.string_permission_call), AppExecutor.getString(R.string.string_permission_call_des)));
                break;
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_sms, AppExecutor.getString(R.string.string_permission_sms), AppExecutor.getString(R.string.string_permission_sms_des)));
                break;
            case Manifest.permission.READ_PHONE_STATE:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_phone_state, AppExecutor.getString(R.string.string_permission_phone_state), AppExecutor.getString(R.string.string_permission_phone_state_des)));
                break;
            case Manifest.permission.RECORD_AUDIO:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission__mike, AppExecutor.getString(R.string.string_permission_audio), AppExecutor.getString(R.string.string_permission_audio_des)));
                break;
            // The legacy storage write permission and the three media read permissions all map to
            // the same file entry.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_file, AppExecutor.getString(R.string.string_permission_write_store), AppExecutor.getString(R.string.string_permission_write_store_des)));
                break;
        }
    }

    /**
     * 创建Dialog
     */
    public PermissionSecondDialog build() {
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_permission_second_dialog, null);
        backgroundLayout = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_des);
        listView = view.findViewById(R.id.rv_list);
        cancelView = view.findViewById(R.id.tv_cancel);
        posView = view.findViewById(R.id.tv_pos);

        // A LinearLayoutManager with only a context lays the permission rows out as a vertical
        // list.
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        // The description has two lines: a fixed hint, then a format string with the app name
        // inserted. The cast means the context passed to the constructor must be an Activity here,
        // otherwise ClassCastException.
        descView.setText(AppExecutor.getString(R.string.string_permission_hint1) + "\n"
                + AppExecutor.getFormatString(((Activity) context), R.string.string_permission_hint3, AppExecutor.getString(R.string.app_name)));
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back-key cancel is allowed, but neither button dismisses the dialog itself; the callback
        // has to call dismissDialog.
        dialog.setCancelable(true);
        // The width equals the full display width in pixels; the height wraps the title, hint and
        // list.
        backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams(
                display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        posView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPost();
            }
        });
        return this;
    }


    public void dismissDialog() {
        dialog.dismiss();
    }


    public PermissionSecondDialog setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
    }

    public interface ActionCallback {
        void onPost();

        void onCancel();
    }

    /**
     * Keeps entries in the order they were added. An entry is accepted only if no listed entry has
     * the same icon.
     */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        List<DataEntity> items = new ArrayList<>();

        /**
         * dataArray[0] holds the icon resource id (bindItem uses it that way), so two entries
         * count as the same when their icons match, whatever their text.
         */
        private static boolean isSameItem(DataEntity data, DataEntity dd) {
            return ((int) dd.dataArray[0] == ((int) data.dataArray[0]));
        }

        private void addItem(DataEntity data) {
            // A linear scan over the current items; the list refreshes only when an entry is
            // actually added, so duplicates cost no redraw.
            if (items.stream().filter(dd -> isSameItem(data, dd)).count() == 0) {
                items.add(data);
                notifyDataSetChanged();
            }
        }

        private void bindItem(ItemViewHolder holder, int position) {
            DataEntity data = items.get(position);
            holder.iconView.setImageResource((int) data.dataArray[0]);
            holder.titleView.setText((String) data.dataArray[1]);
            holder.descView.setText((String) data.dataArray[2]);
            // The divider is hidden under the last row only: with 3 items, position 2 gets GONE
            // and positions 0 and 1 VISIBLE. Both branches are set because recycled holders keep
            // the previous row's visibility.
            if (items.size() - 1 == position) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives correct layout params
            // while leaving attachment to RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_permission_second, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }

    /**
     * Looks up the row's four views once per holder, so binding only sets their content.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView, descView;
        private View divider;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
            divider = itemView.findViewById(R.id.v_line);
        }
    }
}
