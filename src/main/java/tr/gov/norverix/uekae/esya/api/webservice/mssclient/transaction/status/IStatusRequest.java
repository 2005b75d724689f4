package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status;

/** Status query of an MSS operator. */
public interface IStatusRequest {
}
