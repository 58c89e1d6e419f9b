package b.i.b.a.d;

/** Stand-in for the WeChat OpenSDK under its obfuscated name c (SendAuth.Req): scope c, state d. */
public class c_2 {

    public String c;
    public String d;
}
