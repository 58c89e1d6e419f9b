/*
 * Parses a scanned QR string into a QRCodeResp holding a device number, a connection flag and a
 * MAC address, and returns a response marked invalid when the text does not match.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.mgmobi.LocaleUtils;
import com.mgmobi.ScanDeviceContract;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.qr.QRCodeResp;

public class ScanDeviceModel extends BaseModel implements ScanDeviceContract {

    public ScanDeviceModel(Context context) {
        super(context);
    }

    @Override
    public QRCodeResp handleQRCode(String code) {
        QRCodeResp qrCodeResp = new QRCodeResp(false);
        // 二维码格式：...?m=number:connectstatus:macaddress
        if (!TextUtils.isEmpty(code) && code.contains("?m=")) {
            // Example: "x?m=12:1:ABC" splits into ["x?", "12:1:ABC"], giving number 12, connected
            // true and MAC "ABC". Index 1 always exists because "?m=" was found.
            String[] m_info = code.split("m=", -1);
            String info_string = m_info[1];
            String[] info_list = info_string.split(":");
            // split(":") drops trailing empty parts, so "12:1:" yields two items and the response
            // stays invalid.
            if(info_list.length == 3){
                String macAddress = info_list[2];
                boolean connectStatus = "1".equals(info_list[1]); // 1:已连接
                try {
                    // A non-numeric number is ignored, which leaves the number unset while the
                    // response is still marked valid.
                    qrCodeResp.setNumber(Integer.parseInt(info_list[0]));
                }catch (Exception e){

                }
                qrCodeResp.setValid(true);
                qrCodeResp.setConnect(connectStatus);
                qrCodeResp.setMacAddress(LocaleUtils.formatMacAddress(macAddress, ":"));
            }
        }
        return qrCodeResp;
    }
}
