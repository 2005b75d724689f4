/*
 * Gives the current moment, in the default time zone, as an XMLGregorianCalendar, using a new
 * DatatypeFactory on each call.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/** Date helpers for the Avea messages. */
public class EDateTool {
    /** Now, as an XMLGregorianCalendar. */
    public static XMLGregorianCalendar getCurrentDtGreg() {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        } catch (DatatypeConfigurationException e) {
            // Without a factory no date can be built, so the checked error becomes an unchecked
            // one.
            throw new IllegalStateException(e);
        }
    }
}
