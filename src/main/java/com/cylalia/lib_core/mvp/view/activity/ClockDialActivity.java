/*
 * Shows clock dials in a two-column grid, filtered by a group picked from a drop-down popup. On
 * start the presenter is asked for the groups; when they arrive the first group becomes the
 * selection, its name is shown in the local language and that group's dials are requested. A dial
 * result replaces the grid's contents and shows it, while every fail or empty callback shows the
 * empty layout instead. Each presenter callback is posted to the UI thread before it touches views
 * or the adapter.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ClockDialAdapter;
import com.cylalia.lib_core.adapter.ClockDialPopupAdapter;
import com.cylalia.lib_core.adapter.Decoration.ClockDialDecoration;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.ServerClockDialGroupBean;
import com.cylalia.lib_core.mvp.presenter.ClockDialPresenter;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.widgets.CustomPopupWindow;

import app.contract.ClockDialView2;
import app.contract.ClockDialView3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClockDialActivity extends BaseActivity<ClockDialView2> implements ClockDialView3 {
    private ConstraintLayout emptyLayout;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole on each group result; its elements are read as ServerClockDialGroupBean,
     * and its size sets the popup height.
     */
    private List groups = new ArrayList<>();
    /**
     * The same object is handed to the adapter, so it is refilled in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List list = new ArrayList<>();
    private ClockDialAdapter mAdapter;
    /**
     * Id of the selected group, null until the first group result; sent to the presenter for dial
     * requests and to the popup adapter to mark the current choice.
     */
    private Long groupId;
    private TextView typeTv;
    private CustomPopupWindow popupWindow;
    private ImageView iconIv;

    @Override
    public void onRequestClockDialSuccess(List beanList) {
        runOnUiThread(()->{
            list.clear();
            // Copies the callback's elements into the adapter-backed list.
            list.addAll(Collections.unmodifiableList(beanList));
            mAdapter.notifyDataSetChanged();
            hideEmptyView();
        });
    }

    @Override
    public void onRequestClockDialFail() {
        runOnUiThread(()->{ showEmptyView();});
    }

    @Override
    public void onRequestClockDialEmpty() {
        runOnUiThread(()->{ showEmptyView();});
    }

    @Override
    public void onRequestClockDialGroupSuccess(List beanList) {
        runOnUiThread(()->{
            groups=Collections.unmodifiableList(beanList);
            // The first group is chosen by default each time groups load.
            groupId=((ServerClockDialGroupBean) beanList.get(0)).getId();
            typeTv.setText(LanguageUtils.isChinese() ?( (ServerClockDialGroupBean) beanList.get(0)).getCnName() : ((ServerClockDialGroupBean) beanList.get(0)).getEnName());
            // The dial request is chained here, so dials are only fetched once a group id exists.
            getClockDialList();
        });

    }

    @Override
    public void onRequestClockDialGroupFail() {
        runOnUiThread(()->{ showEmptyView();});
    }

    @Override
    public void onRequestClockDialGroupEmpty() {
        runOnUiThread(()->{ showEmptyView();});
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected ClockDialView2 createPresenter() {
        return new ClockDialPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_dial;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_app_clock_dial));
        if(presenter!=null){
            presenter.getClockDialGroupList();
        }
    }

    @Override
    protected void initData2() {
        typeTv=(TextView)findViewById(R.id.clock_dial_type);
        iconIv=(ImageView)findViewById(R.id.clock_dial_iv);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        emptyLayout=(ConstraintLayout)findViewById(R.id.clock_dial_empty_layout);
        typeTv.setOnClickListener(this);
        iconIv.setOnClickListener(this);
        mAdapter = new ClockDialAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new ClockDialDecoration(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The label and the arrow icon both open the same group popup.
        if (id == R.id.clock_dial_iv || id == R.id.clock_dial_type) {
            showClockDialGroupPopuWindow(typeTv);
        }
    }

    private void getClockDialList(){
        if(presenter!=null){
            presenter.getClockDialList(groupId);
        }
    }
    private void showEmptyView(){
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    private void hideEmptyView(){
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A new popup is built on each opening, sized at 50dp per group up to six rows: 3 groups give
     * 150dp, 10 groups stop at 300dp.
     */
    private void showClockDialGroupPopuWindow(View view){
        // Returns early so a second popup is not stacked over one already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Height shows at most six rows of 50dp each
        popupWindow = new CustomPopupWindow.PopupBuilder(context)
                .setBackgroundAlpha(0.95f)
                .setLayoutResource(R.layout.popup_list)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context,50f)*Math.min(groups.size(),6))
                .setAnimationStyle(R.style.Pop_Anim_Down)
                .setChildViewCallback(this::initPopupViews)
                .setTouchable(true)
                .build();
        popupWindow.showAsDropDown(view);
        // Turns the arrow back down on any dismissal, undoing the up arrow set below.
        popupWindow.setOnDismissListener(()->{
            setIconDown();
        });
        iconIv.setImageResource(R.mipmap.icon_up);
    }
    private void initPopupViews(View contentView, int layoutResId) {
        RecyclerView recyclerView=(RecyclerView) contentView.findViewById(R.id.popup_data_list);
        ClockDialPopupAdapter deviceAdapter = new ClockDialPopupAdapter(context,groups,groupId);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The lambda's list is the popup adapter's typed list, not the field; position indexes
        // both it and groups.
        deviceAdapter.setOnItemClickListener(( list, position)->{
            groupId=((ServerClockDialGroupBean) groups.get(position)).getId();
            typeTv.setText(LanguageUtils.isChinese() ? list.get(position).getCnName() : list.get(position).getEnName());
            getClockDialList();
            // Dismissing also fires the dismiss listener, which resets the arrow icon.
            popupWindow.dismiss();
        });
    }
    private void setIconDown(){
        iconIv.setImageResource(R.mipmap.icon_down);
    }
}
