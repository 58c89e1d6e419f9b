/*
 * Submits a verification code entered on the inherited screen as a wxReply_verifyCodeApi command.
 * The request is serialized with Gson and passed to XiawanService_2.appApiService, and the
 * returned JSON is parsed as WXCmd. On success the stored wxData62Key and wxTicketKey values are
 * reset to empty strings. Either way a toast reports the result, with the returned code appended
 * on failure.
 */
package com.lanremex.WearPro.mvp.activity;

import XiawanService.XiawanService_2;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.wx.WXCmd;
import com.cylalia.lib_core.bean.wx.WXCmdSend;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.SPUtils;

public class WXVerifyCodeActivity extends com.cylalia.lib_core.mvp.view.activity.WXVerifyCodeActivity {

    @Override
    protected void onVerifySubmit(String code, String account, String incode) {
        Gson gson = new Gson();
        WXCmdSend wxCmdSend = new WXCmdSend("wxReply_verifyCodeApi",
                new WXCmdSend.DataDTO(incode, code, account));
        String sendS = gson.toJson(wxCmdSend);
        String appApiService = XiawanService_2.appApiService(sendS);
        WXCmd wxCmd = gson.fromJson(appApiService, WXCmd.class);
        if (wxCmd.isState()) {
            SPUtils.putUserValue(MyApp.getInstance(), SPUtils.wxData62Key, "");
            SPUtils.putUserValue(MyApp.getInstance(), SPUtils.wxTicketKey, "");

            // 设置结果
            AppUtils.showToast(getString(R.string.app_wx_verify_success));
        } else {
            // 设置结果
            AppUtils.showToast(getString(R.string.app_wx_verify_fail) + wxCmd.getCode());
        }
    }
}
