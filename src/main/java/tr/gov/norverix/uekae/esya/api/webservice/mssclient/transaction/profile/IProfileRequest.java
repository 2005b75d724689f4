package tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile;

/** Profile query of an MSS operator. */
public interface IProfileRequest {
}
