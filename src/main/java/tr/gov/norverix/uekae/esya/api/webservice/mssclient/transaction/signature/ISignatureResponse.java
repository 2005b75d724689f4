package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;

/** Answer of an MSS operator to a signature request. */
public interface ISignatureResponse {
    Status getStatus();

    /**
     * In the tests, this is null when the status is an error such as 102.
     */
    byte[] getSignature();

    byte[] getRawSignature() throws ESYAException;

    String getTransId();

    String getMSISDN();
}
