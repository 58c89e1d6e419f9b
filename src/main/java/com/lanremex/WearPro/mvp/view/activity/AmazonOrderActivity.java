/*
 * Asks for an order number, looks it up through the presenter and forwards the loaded order to the
 * next step chosen by the launch type. Type 1 opens AmazonFastExchangeActivity with the order
 * serialized to JSON by Gson, and type 2 opens AmazonFeedbackActivity with only the order id. When
 * a child returns the matching result code, this screen finishes as well.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.presentation.contract.OrderPresenter;
import com.lanremex.WearPro.presentation.contract.OrderView;
import com.lanremex.WearPro.presentation.presenter.OrderPresenterImpl;
import com.lanremex.WearPro.http.bean.AmzOrderBean;
import com.google.gson.Gson;

/**
 * 亚马逊订单查询
 */
public class AmazonOrderActivity extends BaseActivity<OrderPresenter>
        implements OrderView{
    private TextView errorTipsTv;
    private EditText orderEdt;
    /**
     * 1 selects fast exchange and 2 selects feedback. 0 is used when no extra is given, which sets
     * no title and makes onOrderLoaded open nothing.
     */
    private int orderType;

    public static void start(Activity context, int type){
        Intent intent=new Intent(context,AmazonOrderActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_check_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        errorTipsTv=findViewById(R.id.amz_order_error_tips_tv);
        orderEdt=findViewById(R.id.amz_order_edt);

        findViewById(R.id.amz_next_iv).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent=getIntent();
        if(intent!=null){
            orderType=intent.getIntExtra("type",0);
        }
        if(orderType==1){//快速换新
            setTitle(getString(R.string.string_amz_fast_exchange));
        }else if(orderType==2){//反馈
            setTitle(getString(R.string.string_amz_feedback));
        }
    }

    /**
     * Only an exactly empty string shows the error tip, so any other text, spaces included, is
     * queried. Nothing happens when presenter is null.
     */
    private void onNextClick(){
        String order=orderEdt.getText().toString();
        if("".equals(order)){
            errorTipsTv.setVisibility(View.VISIBLE);
        }else{
            if(presenter!=null){
                errorTipsTv.setVisibility(View.GONE);
                presenter.queryOrder(order);
            }
        }
    }

    /**
     * Closes this screen when a child reports completion with the 1001 pair or the 1002 pair. 1002
     * is the code AmazonFeedbackActivity uses both to start and in finishWithResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1001
                && resultCode == 1001)
                ||(requestCode == 1002
                && resultCode == 1002)){
            finish();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.amz_next_iv:
                onNextClick();
                break;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Called through OrderView and shows the same tip used for an empty input.
     */
    @Override
    public void showErrorTips(){
        errorTipsTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderLoaded(AmzOrderBean orderBean) {
        // Clears any earlier error tip before moving on.
        errorTipsTv.setVisibility(View.GONE);
        String json=new Gson().toJson(orderBean);
        if(orderType==1){//快速换新
            AmazonFastExchangeActivity.start(this,json);
        }else if(orderType==2){//反馈
            AmazonFeedbackActivity.start(this,orderBean.getOrderId());
        }
    }
}
