/*
 * Parses a scanned QR string of the form "...?m=number:flag:mac" into a QRCodeResp. It makes no
 * network call.
 */
package app.repository;

import android.content.Context;
import android.text.TextUtils;

import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.tool.LanguageUtils;

import app.contract.QrCodeView;

import app.mvp.BaseModel;

public class QrCodeServiceImpl extends BaseModel implements QrCodeView {


    public QrCodeServiceImpl(Context context) {
        super(context);
    }


    @Override
    public QRCodeResp handleQRCode(String value) {
        // This starts out invalid, and it is returned unchanged when the input does not match the
        // expected shape.
        QRCodeResp qrCodeResp = new QRCodeResp(false);
        if (!TextUtils.isEmpty(value) && value.contains("?m=")) {
            // payload parts: number, connect flag, mac address
            String[] contents = value.split("m=", -1)[1].split(":");
            if (contents.length == 3) {
                String mac = contents[2];
                boolean isConnect = false;
                // Only the exact text "1" sets connect; any other flag leaves it false.
                if ("1".equals(contents[1])) {
                    isConnect = true;
                }
                try {
                    // A non-numeric number is ignored, and the response is still marked valid.
                    qrCodeResp.setNumber(Integer.parseInt(contents[0]));
                } catch (Exception ignored) {

                }
                qrCodeResp.setValid(true);
                qrCodeResp.setConnect(isConnect);
                qrCodeResp.setMacAddress(LanguageUtils.addSeparator(mac, ":"));
            }
        }
        return qrCodeResp;
    }
}
