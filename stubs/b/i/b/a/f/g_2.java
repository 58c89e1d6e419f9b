package b.i.b.a.f;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Stand-in for the WeChat OpenSDK under its obfuscated name g (WXAPIFactory). */
public final class g_2 {

    private g_2() {
    }

    public static d_2 a(Context context, String appId, boolean checkSignature) {
        return new d_2(WXAPIFactory.createWXAPI(context, appId, checkSignature));
    }
}
