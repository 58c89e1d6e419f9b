package b.i.b.a.f;

import b.i.b.a.d.c_2;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Stand-in for the WeChat OpenSDK under its obfuscated name d (IWXAPI); it works through IWXAPI. */
public class d_2 {

    private final IWXAPI api;

    d_2(IWXAPI api) {
        this.api = api;
    }

    /** isWXAppInstalled. */
    public boolean a() {
        return api.isWXAppInstalled();
    }

    /** registerApp. */
    public boolean a(String appId) {
        return api.registerApp(appId);
    }

    /** sendReq of a sign-in request. */
    public boolean a(c_2 req) {
        SendAuth.Req auth = new SendAuth.Req();
        auth.scope = req.c;
        auth.state = req.d;
        return api.sendReq(auth);
    }
}
