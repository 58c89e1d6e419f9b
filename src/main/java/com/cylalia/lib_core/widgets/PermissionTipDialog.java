/*
 * Builds a dialog that lists the permissions about to be requested, one row per permission group,
 * with a hint text and cancel and confirm buttons. addPermission maps each permission name to an
 * icon, a title and a description, and hands them to a private RecyclerView adapter that drops
 * repeated groups. create inflates the layout, attaches the adapter and builds the Dialog. It must
 * run before show or dismiss, which only forward to that Dialog. Button taps go to the
 * PermissionListener set by setListener; the dialog does not close itself, so the listener decides
 * when to call dismiss.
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

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class PermissionTipDialog {
    /**
     * Used for inflation and, in create, cast to Activity for the formatted hint, so an Activity
     * must be passed in.
     */
    private Context context;
    private Dialog dialog;
    private RelativeLayout rootView;
    private TextView titleView, descView, confirmView, cancelView;
    /**
     * The default display is read once here; create uses its width for the dialog's root view.
     */
    private Display display;
    private RecyclerView listView;
    /**
     * Created together with the object, so permissions can be added before or after create.
     */
    private PermissionAdapter adapter = new PermissionAdapter();
    private PermissionListener listener;

    public PermissionTipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Permissions outside the cases below add nothing. Several names share one row: READ_CALENDAR
     * and WRITE_CALENDAR both map to the calendar entry, and the adapter's icon check keeps only
     * the first.
     */
    public void addPermission(String permission) {
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission__mike,
                        AppUtils.getString2(R.string.string_permission_audio),
                        AppUtils.getString2(R.string.string_permission_audio_des)));
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_calendar,
                        AppUtils.getString2(R.string.string_permission_calendar),
                        AppUtils.getString2(R.string.string_permission_calendar_des)));
                break;
            case Manifest.permission.CAMERA:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_camera,
                        AppUtils.getString2(R.string.string_permission_camera),
                        AppUtils.getString2(R.string.string_permission_camera_des)));
                break;
            case Manifest.permission.ACTIVITY_RECOGNITION:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_body,
                        AppUtils.getString2(R.string.string_permission_body),
                        AppUtils.getString2(R.string.string_permission_body_des)));
                break;
            case Manifest.permission.READ_CONTACTS:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_liaison,
                        AppUtils.getString2(R.string.string_permission_contacts),
                        AppUtils.getString2(R.string.string_permission_contacts_des)));
                break;
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.ANSWER_PHONE_CALLS:
               adapter.addItem(new DataEntity(R.mipmap.ic_permission_phone,
                       AppUtils.getString2(R.string.string_permission_call),
                       AppUtils.getString2(R.string.string_permission_call_des)));
               break;
            case Manifest.permission.READ_PHONE_STATE:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_phone_state,
                        AppUtils.getString2(R.string.string_permission_phone_state),
                        AppUtils.getString2(R.string.string_permission_phone_state_des)));
                break;
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_sms,
                        AppUtils.getString2(R.string.string_permission_sms),
                        AppUtils.getString2(R.string.string_permission_sms_des)));
                break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_location,
                        AppUtils.getString2(R.string.string_permission_location),
                        AppUtils.getString2(R.string.string_permission_location_des)));
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_file,
                        AppUtils.getString2(R.string.string_permission_write_store),
                        AppUtils.getString2(R.string.string_permission_write_store_des)));
                break;
            // Last case of the switch, so no break is needed after it.
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                adapter.addItem(new DataEntity(R.mipmap.ic_permission_ble,
                        AppUtils.getString2(R.string.string_nearby_devices),
                        AppUtils.getString2(R.string.string_permission_ble_des)));
        }

    }


    public PermissionTipDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_permission_second_dialog, null);
        rootView = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_des);
        listView = view.findViewById(R.id.rv_list);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_pos);

        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        // The description joins two lines: the first hint, then a second hint formatted with the
        // app name.
        descView.setText(AppUtils.getString2(R.string.string_permission_hint1) + "\n" + AppUtils.getFormattedString((Activity) context, R.string.string_permission_hint3,AppUtils.getString2(R.string.app_name)));


        // The Dialog is only created here, so show and dismiss find it null until create has run.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The back key can close the dialog without either listener callback running.
        dialog.setCancelable(true);
        // The root view is forced to the full display width, with its height wrapping the content.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must run before the
                // buttons can be tapped. Neither handler dismisses the dialog.
                listener.onCancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPost();
            }
        });
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns this so the call can chain with create and show.
     */
    public PermissionTipDialog setListener(PermissionListener listener) {
        this.listener = listener;
        return this;

    }

    public interface PermissionListener {
        void onCancel();

        void onPost();
    }


    public void show() {
        dialog.show();
    }

    /**
     * Holds DataEntity rows whose dataArray has the icon resource id at index 0, the title at 1
     * and the description at 2.
     */
    private static class PermissionAdapter extends RecyclerView.Adapter {
        private List items = new ArrayList();


        // Adds the entry only if no entry with the same icon is listed yet
        public void addItem(DataEntity item) {
            // Example: adding CALL_PHONE and then READ_CALL_LOG, which both carry the phone icon,
            // gives a count of 1 on the second call, so that entry is skipped.
            long count1 = items.stream().filter(new Predicate() {
                @Override
                public boolean test(Object o) {
                    DataEntity entity = (DataEntity) o;
                    return (int) entity.dataArray[0] == (int) item.dataArray[0];
                }
            }).count();
            if (count1 == 0) {
                items.add(item);
                // Rebinds the whole list because each add changes which row is last, and only the
                // last row hides its divider.
                notifyDataSetChanged();
            }

        }

        public void bindItem(@NonNull ItemViewHolder holder, int position) {
            DataEntity item = (DataEntity) items.get(position);
            holder.iconView.setImageResource((int) item.dataArray[0]);
            holder.titleView.setText((String) item.dataArray[1]);
            holder.descView.setText((String) item.dataArray[2]);
            // Hides the divider on the final row. With three items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE.
            if (items.size() - 1 == position) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated against the parent to get its layout params but not attached, since
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_permission_second, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so the cast to ItemViewHolder always
            // holds.
            bindItem((ItemViewHolder) holder, position);
        }
    }


    /**
     * Looks up the row's views once so bindItem only has to set their values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView, descView;
        View lineView;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
            lineView = itemView.findViewById(R.id.v_line);
        }
    }


}
