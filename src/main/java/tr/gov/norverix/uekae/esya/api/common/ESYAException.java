package tr.gov.norverix.uekae.esya.api.common;

/** Checked exception of the API. */
public class ESYAException extends Exception {
}
