/*
 * Creates, or reloads, a PKCS12 store in the given directory that holds a self-signed CA key and a
 * localhost server key signed by that CA; only on first creation does it also write a trust store
 * holding the CA certificate. sslContext presents the server chain and trusts only certificates
 * signed by that CA. issueClientCertificate makes a new RSA key pair and signs a certificate for
 * the given common name. It returns the key and chain as Base64 PKCS12 under the caller's
 * password. Every certificate is valid from one day before signing for ten years.
 */
package platformstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Part of the platform stand-in (stubs/): its certificate authority. It signs the server's
 * certificate for localhost and the merchants' client certificates, and writes the trust store
 * (truststore.p12) that a run points the JVM's default trust at. Kept in its folder, so the trust
 * store stays valid when the stand-in starts again.
 */
final class Authority {

    private static final char[] STORE_PASSWORD = "stand-in".toCharArray();
    private static final long DAY = 24L * 3600 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final PrivateKey caKey;
    private final X509Certificate caCertificate;
    private final KeyStore serverStore;

    Authority(File dir) throws Exception {
        File file = new File(dir, "authority.p12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, STORE_PASSWORD);
            }
        } else {
            store.load(null, null);
            KeyPair ca = newKeyPair();
            X509Certificate caCert = sign(ca, "CN=Platform stand-in CA", ca.getPrivate(), null, true);
            store.setKeyEntry("ca", ca.getPrivate(), STORE_PASSWORD, new Certificate[] {caCert});
            KeyPair server = newKeyPair();
            X509Certificate serverCert = sign(server, "CN=localhost", ca.getPrivate(), caCert, false);
            store.setKeyEntry("server", server.getPrivate(), STORE_PASSWORD, new Certificate[] {serverCert, caCert});
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, STORE_PASSWORD);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("ca", caCert);
            try (OutputStream out = new FileOutputStream(new File(dir, "truststore.p12"))) {
                trust.store(out, STORE_PASSWORD);
            }
        }
        caKey = (PrivateKey) store.getKey("ca", STORE_PASSWORD);
        caCertificate = (X509Certificate) store.getCertificate("ca");
        serverStore = KeyStore.getInstance("PKCS12");
        serverStore.load(null, null);
        serverStore.setKeyEntry("server", store.getKey("server", STORE_PASSWORD), STORE_PASSWORD,
                store.getCertificateChain("server"));
    }

    /**
     * TLS with the server's certificate, trusting client certificates that this authority signed.
     */
    SSLContext sslContext() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(serverStore, STORE_PASSWORD);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("ca", caCertificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), random);
        return context;
    }

    /**
     * A new client certificate for commonName, as a Base64 PKCS12 opened with password.
     */
    String issueClientCertificate(String commonName, String password) throws Exception {
        KeyPair pair = newKeyPair();
        X509Certificate cert = sign(pair, "CN=" + commonName, caKey, caCertificate, false);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("client", pair.getPrivate(), password.toCharArray(), new Certificate[] {cert, caCertificate});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, password.toCharArray());
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        return generator.generateKeyPair();
    }

    private X509Certificate sign(KeyPair subject, String name, PrivateKey issuerKey, X509Certificate issuer,
            boolean authority) throws Exception {
        Date now = new Date();
        X500Name issuerName = new X500Name(issuer == null ? name : issuer.getSubjectX500Principal().getName());
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName,
                new BigInteger(64, random), new Date(now.getTime() - DAY), new Date(now.getTime() + 3650 * DAY),
                new X500Name(name), subject.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(authority));
        if ("CN=localhost".equals(name)) {
            builder.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.dNSName, "localhost")));
        }
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
    }
}
