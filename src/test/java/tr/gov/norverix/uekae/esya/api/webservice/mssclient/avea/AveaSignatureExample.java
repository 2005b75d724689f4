/*
 * Runs one signature round trip: the provider gives a requester for fixed parameters, which sends
 * transaction "T1" for one phone number with the text "Hello". main then prints the status, the
 * MSSP transaction id and the signature size. The provider test reuses params() and
 * textSignable().
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea;

import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.provider.AveaMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.*;

/** The host's part: makes MSSParams and an ISignable, and sends one signature request. */
public class AveaSignatureExample {
    public static void main(String[] args) {
        try {
            ISignatureResponse resp = new AveaMSSProvider().getSignatureRequester(params())
                    .sendRequest("T1", "905321234567", textSignable("Hello"));
            // resp is null when no MSSP answered; an error status such as 102 leaves the signature
            // null, which prints as 0 bytes.
            byte[] signature = resp == null ? null : resp.getSignature();
            System.out.println(resp == null ? "No answer from the MSSP" : "Status: " + resp.getStatus().getStatusCode()
                    + " " + resp.getStatus().getStatusMessage() + "\nMSSP transaction: " + resp.getTransId()
                    + "\nSignature: " + (signature == null ? 0 : signature.length) + " bytes");
        } catch (ESYARuntimeException e) {
            // The test shows this thrown when the licence check refuses, carrying the licence
            // library's message, or when the version in MSSParams can't be parsed.
            System.out.println("Refused: " + e.getMessage());
        }
    }

    public static MSSParams params() {
        // No query URL is set, so the requester uses its default service address.
        return new MSSParams("http://ap.example", "secret", "mssp.localhost");
    }

    public static ISignable textSignable(final String text) {
        return new ISignable() {
            public String getValueToBeSigned() { return text; }
            public String getEncoding() { return "UTF-8"; }
            public String getMimeType() { return "text/plain"; }
            public String getValueToBeDisplayed() { return text; }
            // MSSSignatureStandIn accepts only this format's URI and answers 109 to any other.
            public SignatureType getSignatureType() { return SignatureType.PKCS1; }
            public String getHashURI() { return null; }
        };
    }
}
