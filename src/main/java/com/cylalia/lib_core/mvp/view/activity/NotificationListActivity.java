package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.NotificationListAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.notification.NotificationPackBean;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.NotificationAppListManager;
import com.cylalia.lib_core.mvp.presenter.NotificationAppPresenter;

import app.contract.NotificationView;
import app.contract.NotificationView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists apps whose notifications can be pushed, with one master switch that turns all of them on
 * or off.
 */
public class NotificationListActivity extends BaseActivity<NotificationView> implements NotificationView2 {

    private List packList;
    private NotificationListAdapter adapter;
    private boolean allSelected;
    private ImageView selectAllSwitch;


    /**
     * Flips the master switch and writes the new state into every row and into
     * NotificationAppListManager, so the stored setting and the list stay in step.
     */
    private void toggleSelectAll() {
        allSelected = !allSelected;
        selectAllSwitch.setImageResource(allSelected ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        for (Object obj : packList) {
            NotificationPackBean bean = (NotificationPackBean) obj;
            bean.setChecked(allSelected);
            NotificationAppListManager.getInstance().setAppEnabled(bean.getPackageName(), allSelected);
        }
        adapter.notifyItemRangeChanged(0, packList.size());
    }

    public static void start(Context context) {
        AppRouter.getInstance().startNotificationListActivity(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    /**
     * Opens the system screen for notification-listener access. It is reached from the link in the
     * tip text.
     */
    public static final Intent notificationSettingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.message_push));
        if (presenter != null) {
            presenter.requestNotificationAppData();
        }
        // selectAllSwitch is assigned in initData2, so this line throws a NullPointerException
        // unless initData2 has already run.
        selectAllSwitch.setImageResource(allSelected ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    protected void initData2() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.notification_recyclerView);
        packList = new ArrayList();
        adapter = new NotificationListAdapter(this, packList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        selectAllSwitch = (ImageView) findViewById(R.id.select_all_switch);
        selectAllSwitch.setOnClickListener(this);
        TextView noticTip = (TextView) findViewById(R.id.notification_tip);

        // The tip text embeds the notification_use phrase. The phrase's position is found so that
        // only it becomes the link. If a translation lacks the phrase, indexOf returns -1 and
        // setSpan throws. That exception is caught, and the tip stays plain text.
        String notificationTipText = getString(R.string.string_notification_tip, getString(R.string.notification_use));
        String notificationText = getString(R.string.notification_use);
        int start = notificationTipText.indexOf(notificationText);
        int end = start + notificationText.length();

        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        builder1.append(notificationTipText);

        ClickableSpan what = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                startActivity(notificationSettingsIntent);
            }
        };

        try {
            builder1.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        noticTip.setText(builder1);

        // Blue marks the clickable phrase. The LinkMovementMethod set below is what lets the
        // ClickableSpan receive taps.
        ForegroundColorSpan mClickableSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        try {

            builder1.setSpan(mClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//高亮
        } catch (Exception e) {
            e.printStackTrace();
        }
        noticTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the colour span added after the first setText.
        noticTip.setText(builder1);
    }

    @Override
    protected NotificationView createPresenter() {
        return new NotificationAppPresenter(this);
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.select_all_switch) {
            toggleSelectAll();
        }
    }

    @Override
    public void onResponseNotificationEmpty() {

    }

    @Override
    public void onResponseNotificationList(List packList) {
        if (adapter != null) {
            // The master switch shows on only when every entry is checked. An empty list leaves it
            // on.
            allSelected = true;
            for (Object obj : packList) {
                NotificationPackBean bean = (NotificationPackBean) obj;
                if (!bean.isChecked()) {
                    allSelected = false;
                    break;
                }
            }
            selectAllSwitch.setImageResource(allSelected ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            // packList is the same list handed to the adapter in initData2, so its contents are
            // replaced in place instead of the field being reassigned. The removal is reported
            // before the new rows are added.
            int dataSize = this.packList.size();
            this.packList.clear();
            adapter.notifyItemRangeRemoved(0, dataSize);
            this.packList.addAll(packList);
            adapter.notifyItemRangeInserted(0, this.packList.size());
        }
    }

}
