/*
 * Exposes a certificate's issuer, subject and TBS structure as Bouncy Castle ASN.1 objects.
 */
package cert.view;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.TBSCertificate;

public interface CertificateView {
    X500Name getIssuerX500Name();
    X500Name getSubjectX500Name();
    TBSCertificate getTBSCertificateNative();
}
