package cert.view;

import certificate.TbsCertificate;

import naming.X500Name;

public interface CertificateView {
    X500Name getIssuerX500Name();
    X500Name getSubjectX500Name();
    TbsCertificate getTBSCertificateNative();
}
