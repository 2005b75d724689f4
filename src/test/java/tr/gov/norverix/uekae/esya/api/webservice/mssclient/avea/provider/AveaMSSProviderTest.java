/*
 * Drives AveaMSSProvider end to end: licensed() replaces the licence check with a Mockito static
 * mock, sign() publishes MSSSignatureStandIn at its fixed address, and send() asks a new
 * provider's requester to sign "Hello". The cases cover a good signature, a refused licence, no
 * listener, a malformed query URL and a missing phone number.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.provider;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.AveaSignatureExample.*;

import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Test;
import org.mockito.MockedStatic;

import tr.com.ega.mssp.services.ap.MSSSignatureStandIn;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.*;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.profile.AveaProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class AveaMSSProviderTest {
    private MockedStatic<LV> licence;
    private Endpoint mssp;

    /**
     * getInstance now returns a Mockito mock whose void checkLD does nothing, so the licence
     * passes until the static mock is closed.
     */
    private void licensed() {
        licence = mockStatic(LV.class);
        licence.when(LV::getInstance).thenReturn(mock(LV.class));
    }

    private ISignatureResponse send(MSSParams params, String msisdn) {
        licensed();
        return new AveaMSSProvider().getSignatureRequester(params).sendRequest("T1", msisdn, textSignable("Hello"));
    }

    private ISignatureResponse sign(MSSParams params, String msisdn) throws Exception {
        // Published before send, so the requester finds a listener at ADDRESS; the field keeps the
        // endpoint for tearDown.
        mssp = Endpoint.publish(MSSSignatureStandIn.ADDRESS, new MSSSignatureStandIn());
        return send(params, msisdn);
    }

    /**
     * A second mockStatic of LV on the same thread fails while one is open, and a running endpoint
     * would keep port 8080 taken from the next test.
     */
    @After
    public void tearDown() {
        if (licence != null) licence.close();
        if (mssp != null) mssp.stop();
    }

    @Test
    public void signsThroughTheMSSP() throws Exception {
        ISignatureResponse resp = sign(params(), "905321234567");
        assertEquals("500", resp.getStatus().getStatusCode());
        assertEquals("SIGNATURE", resp.getStatus().getStatusMessage());
        assertTrue(resp.getSignature().length > 0);
        assertNotNull(resp.getTransId());
        assertEquals("905321234567", resp.getMSISDN());
        MSSParams unparsable = spy(params());
        when(unparsable.get_majorVersion()).thenReturn("1.x");
        // The licence is still mocked at this point, so the throw comes from the unparsable major
        // version, not from the licence check.
        assertThrows(ESYARuntimeException.class, () -> new AveaMSSProvider().getSignatureRequester(unparsable));
    }

    @Test
    public void licenceCheckStaysInForce() {
        // With no mock, the LV stub refuses; the provider must pass that message through
        // unchanged.
        String refusal = assertThrows(LE.class, () -> LV.getInstance().checkLD(LV.Urunler.MOBILIMZA)).getMessage();
        AveaMSSProvider provider = new AveaMSSProvider();
        assertEquals(refusal, assertThrows(ESYARuntimeException.class, () -> provider.getSignatureRequester(params())).getMessage());
        assertEquals(refusal, assertThrows(ESYARuntimeException.class, () -> provider.getProfileRequester(params())).getMessage());
        licensed();
        assertTrue(provider.getProfileRequester(params()) instanceof AveaProfileRequest);
    }

    @Test
    public void answersNullWhenNothingListens() {
        // Nothing is published at the service address, so the requester gives null rather than
        // throwing.
        assertNull(send(params(), "905321234567"));
    }

    @Test
    public void malformedQueryUrlFallsBackToTheDefaultService() throws Exception {
        MSSParams params = params();
        // The unknown scheme makes this URL unusable; the 500 shows the request still reached the
        // default address.
        params.setMsspSignatureQueryUrl("nosuch://mssp/MSS_SignatureService");
        assertEquals("500", sign(params, "905321234567").getStatus().getStatusCode());
    }

    @Test
    public void errorStatusGivesNoSignature() throws Exception {
        // A null MSISDN makes MSSSignatureStandIn answer 102 MISSING_PARAM without signing.
        ISignatureResponse resp = sign(params(), null);
        assertNull(resp.getSignature());
        assertEquals("102", resp.getStatus().getStatusCode());
    }
}
