/*
 * Wraps one MSSSignatureRespType and exposes its status, signature bytes, transaction id and
 * MSISDN through ISignatureResponse. Each getter reads the wrapped response when it is called.
 * getStatus also updates the static controlFlag, and AveaSignatureRequest reads that flag at the
 * start of its constructor.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature;

import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType;
import org.etsi.uri.ts102204.v1_1.turktelekom.SignatureType;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.mobile.Status;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;

/**
 * Avea signature response
 *
 */
public class AveaSignatureResponse
    implements ISignatureResponse
{

  MSSSignatureRespType response;

    /**
     * Flipped by getStatus while MessageAbstractType.controlFlag is true; read by each
     * AveaSignatureRequest constructor.
     */
    public static boolean controlFlag;

    public AveaSignatureResponse(MSSSignatureRespType mssSignatureRespType)
  {
      response = mssSignatureRespType;
    }

  @Override
  public Status getStatus()
  {
      boolean controlFlag = AveaSignatureResponse.controlFlag;
      // The status code value is turned into text with toString and paired with the response's
      // status message.
      Status status = new Status(
          response.getStatus().getStatusCode().getValue().toString(),
          response.getStatus().getStatusMessage()
      );

      // Toggles from the value read at the start of this call.
      if (MessageAbstractType.controlFlag)
          AveaSignatureResponse.controlFlag = !controlFlag;

      return status;
  }

  @Override
  public byte[] getSignature()
  {
    SignatureType signature = response.getMSSSignature();
    // Null when the response carries no MSSSignature element.
    if (signature == null)
      return null;
    return signature.getBase64Signature();
  }

  @Override
  public byte[] getRawSignature() throws ESYAException
  {

    return null;
  }

  @Override
  public String getTransId()
  {
    return response.getMSSPTransID();
  }

  @Override
  public String getMSISDN()
  {
    return response.getMobileUser().getMSISDN();
  }
}
