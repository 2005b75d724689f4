package tr.gov.norverix.uekae.esya.api.common.lcns;

/** STAND-IN for the licence library: a refused licence check. */
public class LE extends Exception {
    public LE(String aMessage) {
        super(aMessage);
    }
}
