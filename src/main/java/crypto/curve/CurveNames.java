package crypto.curve;

import org.bouncycastle.asn1.o_2;

public interface CurveNames {
    o_2 FRP256v1 = new o_2("");
}
