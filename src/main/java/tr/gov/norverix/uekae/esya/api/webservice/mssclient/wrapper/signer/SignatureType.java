/*
 * Maps each signature format to its MSS_Format URI; PKCS1 is the only constant.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer;

/** Signature formats, as MSS_Format URIs. */
public enum SignatureType {
    PKCS1("http://uri.etsi.org/TS102204/v1.1.2#PKCS1");

    private final String signatureUrl;

    SignatureType(String aSignatureUrl) {
        signatureUrl = aSignatureUrl;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }
}
