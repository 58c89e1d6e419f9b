/*
 * Shows the app packages whose notifications can be pushed, with one switch that checks or
 * unchecks them all. initView builds a RecyclerView whose adapter holds the same list object as
 * packList. updatePackList refills that list in place and notifies the adapter of the removed and
 * inserted ranges. toggleSelectAll writes each bean's new state both to the bean and to
 * NotificationFilter. A tip line turns one phrase into a link to the system notification-listener
 * settings screen.
 */
package com.lanremex.WearPro.mvp.view.activity;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.NotificationListAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.bean.notification.NotificationPackBean;
import com.lanremex.WearPro.manager.NotificationFilter;
import com.lanremex.WearPro.module.contract.NotificationListView;
import com.lanremex.WearPro.module.contract.NotificationListContract;
import com.lanremex.WearPro.module.presenter.NotificationListPresenter;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends BaseActivity<NotificationListView> implements NotificationListContract {
    private boolean allChecked = false;
    private ImageView selectAllSwitch;
    private NotificationListAdapter adapter;
    private List<NotificationPackBean> packList;

    public static final Intent SETTINGS_INTENT = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.notification_recyclerView);
        packList = new ArrayList<>();
        // The cast passes the very ArrayList stored in packList, so the adapter and this activity
        // share one list; giving packList a new object would leave the adapter showing the old
        // one.
        adapter = new NotificationListAdapter(this, (ArrayList<NotificationPackBean>) packList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        selectAllSwitch = findViewById(R.id.select_all_switch);
        selectAllSwitch.setOnClickListener(this);

        TextView mTextView = findViewById(R.id.notification_tip);
        String mTextString = getString(R.string.string_notification_tip);
        // The link covers the first occurrence of the notification_use string inside the tip; that
        // string must appear in the tip, since a -1 index gives setSpan an invalid range.
        int index = mTextString.indexOf(getString(R.string.notification_use));
        int mLength = getString(R.string.notification_use).length();

        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        mBuilder.append(mTextString);
        ClickableSpan mClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                NotificationListActivity.this.startActivity(SETTINGS_INTENT);
            }
        };
        mBuilder.setSpan(mClickableSpan, index, index + mLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(mBuilder);

        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        mBuilder.setSpan(mForegroundColorSpan, index, index + mLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字点击事件需要下面这行代码，否则没有点击事件的
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour span and movement method are added, so the shown text carries
        // both spans and reacts to taps.
        mTextView.setText(mBuilder);
    }

    @Override
    protected NotificationListView createPresenter() {
        return new NotificationListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.message_push));
        // updatePackList is the contract callback that delivers the loaded packages.
        if (presenter != null) {
            ((NotificationListView) presenter).loadPackList();
        }
        // No list has arrived yet and allChecked starts false, so the switch shows the off image.
        selectAllSwitch.setImageResource(allChecked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    public void updatePackList(List<NotificationPackBean> packList) {
        if (adapter != null) {
            // The flag stays true unless some bean is unchecked, and an empty list leaves it true.
            // Example: with three beans, one unchecked, the loop stops at that bean and the off
            // image is shown.
            allChecked = true;
            for (NotificationPackBean bean : packList) {
                if (!bean.isChecked()) {
                    allChecked = false;
                    break;
                }
            }
            selectAllSwitch.setImageResource(allChecked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

            // The old size is read before clear so the removal notice covers exactly the rows
            // shown, e.g. 5 removed, then the new 3 inserted from position 0.
            int packSize = this.packList.size();
            this.packList.clear();
            adapter.notifyItemRangeRemoved(0, packSize);
            this.packList.addAll(packList);
            adapter.notifyItemRangeInserted(0, this.packList.size());
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.select_all_switch) {
            toggleSelectAll();
        }
    }

    private void toggleSelectAll() {
        // Each bean gets the new value both in memory for the adapter and in NotificationFilter by
        // package name; then every row is redrawn.
        allChecked = !allChecked;
        selectAllSwitch.setImageResource(allChecked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        for (NotificationPackBean bean : packList) {
            bean.setChecked(allChecked);
            NotificationFilter.getInstance().setPackageChecked(bean.getPackageName(), allChecked);
        }
        adapter.notifyItemRangeChanged(0, packList.size());

    }

    @Override
    public void onEmptyList() {
    }

}
