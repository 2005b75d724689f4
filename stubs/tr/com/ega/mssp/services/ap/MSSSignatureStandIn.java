/*
 * Signs the UTF-8 data at once, with no user confirming on a phone, unlike an operator's MSSP.
 */
package tr.com.ega.mssp.services.ap;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.UUID;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.etsi.uri.ts102204.v1_1.turktelekom.DataType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.turktelekom.SignatureType;
import org.etsi.uri.ts102204.v1_1.turktelekom.StatusCodeType;
import org.etsi.uri.ts102204.v1_1.turktelekom.StatusType;

/**
 * STAND-IN for the operator's MSSP and the SIM it asks to sign, which can't be had here.
 * Its key pair, made at start, is the SIM's; it signs PKCS#1 (SHA256withRSA).
 */
@WebService(endpointInterface = "tr.com.ega.mssp.services.ap.MSSSignaturePortType")
public class MSSSignatureStandIn implements MSSSignaturePortType {
    public static final String ADDRESS = "http://localhost:8080/MSS_SignatureService";
    private static final String PKCS1 = "http://uri.etsi.org/TS102204/v1.1.2#PKCS1";

    private final KeyPair simKey;

    public MSSSignatureStandIn() throws GeneralSecurityException {
        // A fresh key per instance, so no certificate vouches for its signatures.
        simKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    public static void main(String[] args) throws GeneralSecurityException {
        Endpoint.publish(ADDRESS, new MSSSignatureStandIn());
        System.out.println("MSSP stand-in listening at " + ADDRESS);
    }

    @Override
    public MSSSignatureRespType mssSignature(MSSSignatureReqType req) {
        MSSSignatureRespType resp = new MSSSignatureRespType();
        resp.setMobileUser(req.getMobileUser());
        resp.setMSSPTransID("_" + UUID.randomUUID());
        DataType data = req.getDataToBeSigned();
        if (req.getMobileUser().getMSISDN() == null || data.getValue() == null || data.getValue().isEmpty())
            return status(resp, 102, "MISSING_PARAM");
        if (!PKCS1.equals(req.getMSSFormat().getMssURI()))
            return status(resp, 109, "UNSUPPORTED_PROFILE");
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(simKey.getPrivate());
            signer.update(data.getValue().getBytes(StandardCharsets.UTF_8));
            SignatureType signature = new SignatureType();
            signature.setBase64Signature(signer.sign());
            resp.setMSSSignature(signature);
        } catch (GeneralSecurityException e) {
            return status(resp, 900, "INTERNAL_ERROR");
        }
        return status(resp, 500, "SIGNATURE");
    }

    private static MSSSignatureRespType status(MSSSignatureRespType resp, int code, String message) {
        StatusCodeType statusCode = new StatusCodeType();
        statusCode.setValue(BigInteger.valueOf(code));
        StatusType status = new StatusType();
        status.setStatusCode(statusCode);
        status.setStatusMessage(message);
        resp.setStatus(status);
        return resp;
    }
}
