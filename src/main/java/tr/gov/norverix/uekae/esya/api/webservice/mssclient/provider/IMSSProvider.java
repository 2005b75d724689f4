/*
 * Contract of an MSS operator: each getter builds a requester for one kind of transaction
 * (profile, status or signature) from the host's MSSParams. The test shows the Avea getters
 * throwing ESYARuntimeException when the licence check refuses.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/** An MSS operator: hands out its requesters. */
public interface IMSSProvider {
    IProfileRequest getProfileRequester(MSSParams aParams);

    IStatusRequest getStatusRequester(MSSParams aParams);

    ISignatureRequest getSignatureRequester(MSSParams aParams);
}
