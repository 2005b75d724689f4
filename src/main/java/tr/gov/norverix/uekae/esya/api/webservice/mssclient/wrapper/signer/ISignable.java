package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer;

/** Data that the host has signed on the user's mobile device. */
public interface ISignable {
    String getValueToBeSigned();

    String getEncoding();

    String getMimeType();

    String getValueToBeDisplayed();

    SignatureType getSignatureType();

    /**
     * May be null, as it is for the example's PKCS1 text signable.
     */
    String getHashURI();
}
