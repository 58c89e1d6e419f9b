/*
 * Shows a two-pane fitness guide: a list of categories and the image-text entries of the selected
 * category. initSavedState reads the category id from the intent, builds both lists and their
 * adapters, and then asks the presenter for the entries of that id. The presenter answers through
 * the HealthIntroduceView3 callbacks. Tapping a category swaps the entry list and the title, and
 * tapping an entry asks the presenter for its details, which open in RichTextActivity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HealthInfoAdapter;
import com.cylalia.lib_core.adapter.HealthTypeAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.HealthIntroduce;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceResponse;
import com.cylalia.lib_core.mvp.presenter.HealthIntroducePresenter;

import app.contract.HealthIntroduceView2;
import app.contract.HealthIntroduceView3;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身百科界面
 */
public class HealthIntroduceActivity extends BaseActivity<HealthIntroduceView2> implements HealthIntroduceView3 {

    private RecyclerView typeRecycler,infoRecycler;

    private TextView titleText;
    
    private HealthTypeAdapter typeAdapter;
    
    private HealthInfoAdapter infoAdapter;

    /**
     * Holds HealthIntroduceResponse items; typeAdapter shares this list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List typeList;

    /**
     * Holds the HealthIntroduce entries of the shown category and is shared with infoAdapter in
     * the same way.
     */
    private List infoList;
    
    private int introduceId;
    
    private void readIntroduceId(){
        Intent intent=getIntent();
        if (intent!=null){
            // Falls back to 1 when the extra is missing; with no intent at all the field stays 0.
            introduceId=intent.getIntExtra("id",1);
        }
    }
    
    public static void startActivity(Context context,int id){
        Intent intent = new Intent();
        // Stores the id under "id", the key that readIntroduceId reads back.
        intent.putExtra("id",id);
        intent.setClass(context,HealthIntroduceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        typeRecycler=findViewById(R.id.rcy_type);
        titleText=findViewById(R.id.tv_title);
        infoRecycler=findViewById(R.id.rcy_info);
    }

    @Override
    protected HealthIntroduceView2 createPresenter() {
        return new HealthIntroducePresenter(this);
    }

    @Override
    public void onResponseHealthIntroduceData(List introduceList) {
        // Clearing first means a repeated response replaces the categories instead of appending to
        // them.
        typeList.clear();
        if (introduceList!=null&&introduceList.size()>0){
            typeList.addAll(introduceList);
            // The first category is shown by default; with a null or empty response only the
            // category list is emptied, and the entry list keeps its previous contents.
            HealthIntroduceResponse healthIntroduceResponse= (HealthIntroduceResponse) typeList.get(0);
            titleText.setText(healthIntroduceResponse.getCategoryTitle());
            List<HealthIntroduce> infoProList=healthIntroduceResponse.getImageTextList();
            infoList.clear();
            infoList.addAll(infoProList);
            infoAdapter.notifyDataSetChanged();
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseHealthIntroduceFail() {
        typeList.clear();
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo info) {
        // Hands the loaded detail straight to the rich text screen.
        RichTextActivity.startActivity(context,info);
    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {
        showToast(getString(R.string.app_get_introduce_fail));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_introduce;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_health_introduce));
        
        readIntroduceId();
        
        // Both lists are created before the query at the end of this method, so the response
        // callbacks always find them in place.
        typeList=new ArrayList();
        typeRecycler.setLayoutManager(new LinearLayoutManager(context));
        typeAdapter=new HealthTypeAdapter(context,typeList);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new HealthTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HealthIntroduceResponse healthIntroduceResponse= (HealthIntroduceResponse) typeList.get(position);
                titleText.setText(healthIntroduceResponse.getCategoryTitle());
                // Marks the tapped row as selected and redraws the list so the highlight moves to
                // it.
                typeAdapter.setSelectedIndex(position);
                typeAdapter.notifyDataSetChanged();
                List<HealthIntroduce> infoProList=healthIntroduceResponse.getImageTextList();
                infoList.clear();
                infoList.addAll(infoProList);
                infoAdapter.notifyDataSetChanged();
            }
        });
        
        
        infoList=new ArrayList();
        infoRecycler.setLayoutManager(new LinearLayoutManager(context));
        infoAdapter=new HealthInfoAdapter(context,infoList);
        infoRecycler.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new HealthInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HealthIntroduce healthIntroduce= (HealthIntroduce) infoList.get(position);
                // Sends only the id of the tapped entry; the answer arrives in
                // onResponseHealthIntroduceInfoData or in the matching fail callback.
                presenter.queryHealthIntroduceInfo(healthIntroduce.getId());
            }
        });


        DiscoverItemRequest itemRequest = new DiscoverItemRequest();
        // A page size of 1000 on page 1 asks for the whole category in a single request.
        itemRequest.setPageSize(1000);
        itemRequest.setCurrentPage(1);
        itemRequest.setFoundId(introduceId);
        presenter.queryHealthIntroduce(itemRequest);
    }

}
