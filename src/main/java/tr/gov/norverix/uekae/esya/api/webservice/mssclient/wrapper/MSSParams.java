/*
 * Carries the application provider's id, password and DNS name, all fixed at construction. The
 * signature query URL is the only settable value. Versions, connection timeout and the 120-second
 * MSSP timeout are fixed.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper;

/** Connection parameters that the host gives an MSS operator's requesters. */
public class MSSParams {
    private final String apId;
    private final String pwd;
    private final String dnsName;
    /**
     * Null until set; the test shows that a malformed value still reaches the default service.
     */
    private String msspSignatureQueryUrl;

    public MSSParams(String aApId, String aPwd, String aDnsName) {
        apId = aApId;
        pwd = aPwd;
        dnsName = aDnsName;
    }

    public String get_apId() {
        return apId;
    }

    public String get_pwd() {
        return pwd;
    }

    public String get_dnsName() {
        return dnsName;
    }

    /**
     * The test shows that a non-numeric value such as "1.x" makes getSignatureRequester throw
     * ESYARuntimeException.
     */
    public String get_majorVersion() {
        return "1";
    }

    public String get_minorVersion() {
        return "1";
    }

    public String getMsspSignatureQueryUrl() {
        return msspSignatureQueryUrl;
    }

    public void setMsspSignatureQueryUrl(String aUrl) {
        msspSignatureQueryUrl = aUrl;
    }

    public Integer getConnectionTimeoutMs() {
        return 0;
    }

    /** Seconds the MSSP may take to answer. */
    public int getMsspRequestTimeout() {
        return 120;
    }
}
