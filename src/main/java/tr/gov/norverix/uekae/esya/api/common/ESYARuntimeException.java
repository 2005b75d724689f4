package tr.gov.norverix.uekae.esya.api.common;

/** Unchecked exception of the API. */
public class ESYARuntimeException extends RuntimeException {
    /**
     * The message is kept as given; tests compare it with the licence refusal.
     */
    public ESYARuntimeException(String aMessage) {
        super(aMessage);
    }
}
