/*
 * Avea's profile requester, built from MSSParams; the test gets one from
 * AveaMSSProvider.getProfileRequester once the licence check passes.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.profile;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/** Avea profile request. */
public class AveaProfileRequest implements IProfileRequest {
    public AveaProfileRequest(MSSParams aParams) {
    }
}
