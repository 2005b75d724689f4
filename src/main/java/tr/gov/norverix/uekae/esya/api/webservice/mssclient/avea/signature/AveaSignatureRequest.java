/*
 * Builds and sends synchronous signature requests to the operator's MSS signature web service. The
 * constructor checks the licence and picks the endpoint: either the configured query URL, resolved
 * against the generated service class, or that class's built-in default. It then applies the
 * connection timeout and creates one MSSSignatureReqType, whose fixed header setMSSParams fills
 * through initRequest. Each sendRequest writes the per-call fields into that same request object
 * and posts it. Calls on one instance therefore overwrite each other's data. Errors during a send
 * are logged and reported as a null response.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.apache.axis.types.URI;
import org.etsi.uri.ts102204.v1_1.turktelekom.DataType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MeshMemberType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MessagingModeType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MobileUserType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MssURIType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.ega.mssp.services.ap.MSSSignaturePortType;
import tr.com.ega.mssp.services.ap.MSSSignatureService;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools.EDateTool;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;

/**
 * Our MSS operations object wrapper for Avea. Each MSS operator works differently
 *
 */
public class AveaSignatureRequest
    implements ISignatureRequest
{

  /**
   * Kept so that fillRequest can read the DNS name on every send; setMSSParams replaces it.
   */
  private MSSParams params;
  /**
   * Created once in the constructor; every sendRequest goes through this port.
   */
  MSSSignaturePortType portType;
  /**
   * A single request shared by initRequest and fillRequest; each send overwrites its per-call
   * fields.
   */
  MSSSignatureReqType request;
  Logger logger = LoggerFactory.getLogger(AveaSignatureRequest.class);

    /**
     * Message, URL, namespace and encoding texts for this class, decoded once when the class
     * loads; each use below refers to its entry by index.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode("")
    };

    /** XORs every character with a repeating five-value key. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public AveaSignatureRequest(MSSParams aParams)
    {


            // check for licence
            boolean controlFlag = AveaSignatureResponse.controlFlag;
  // The licence is checked before any network object is created; a failure is rethrown unchecked
  // with STRINGS[8] prepended.
  try {
    LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
  }
  catch (LE e) {
            String message = STRINGS[8] + e.getMessage();

    throw new ESYARuntimeException(message);
  }


        MSSSignatureService service = null;
    String signatureQueryUrl = aParams.getMsspSignatureQueryUrl();

    // Without a configured URL, the service uses the location built into the generated
    // MSSSignatureService.
    if (signatureQueryUrl != null)
    {
      try
      {
          // The context is the location of the service class, so a relative query URL resolves
          // against it and an absolute one replaces it.
          URL baseUrl = MSSSignatureService.class.getResource("");
          String newUrl = signatureQueryUrl;
          // Only the local copy is adjusted; the original value is kept for the warning below.
          if (!newUrl.endsWith(STRINGS[5]))
              newUrl += STRINGS[3];

        URL url = new URL(baseUrl, newUrl);
        service = new MSSSignatureService(url, new QName(STRINGS[9], STRINGS[4]));
      }
      catch (MalformedURLException e)
      {
         // A malformed URL does not stop construction: it is logged and the default endpoint is
         // used instead.
         logger.warn(STRINGS[7] + signatureQueryUrl);
        logger.warn(e.getMessage());
        service = new MSSSignatureService();
      }
    }
    else
    {
      service = new MSSSignatureService();
    }

    this.portType = service.getMSSSignature();

    Integer reqTimeout = aParams.getConnectionTimeoutMs();
    // The comparison unboxes the value, so it must not be null; zero or a negative value leaves
    // the binding's default in place, and a value such as 5000 is stored as the text "5000".
    if (reqTimeout > 0) {
      ((BindingProvider)portType).getRequestContext().put(
              STRINGS[6], "" + reqTimeout);
    }

    // The request must exist before setMSSParams is called, because initRequest writes into it.
    request = new MSSSignatureReqType();

    setMSSParams(aParams);

            // Uses AveaSignatureResponse.controlFlag as read before the licence check; when that
            // value was true, the shared MessageAbstractType.controlFlag flips once for each
            // request constructed.
            if (controlFlag)
                MessageAbstractType.controlFlag = !MessageAbstractType.controlFlag;
        }

    @Override
    public void setMSSParams(MSSParams aParams) {

        // Stored before initRequest runs, because initRequest reads every header value through
        // params.
        params = aParams;

        try {
            // Any failure, such as a version that is not numeric, is logged and rethrown unchecked
            // with STRINGS[12] prepended.
            initRequest();
        } catch (Exception e) {
            logger.error(STRINGS[12], e);
            throw new ESYARuntimeException(STRINGS[12] + e.getMessage());
        }
    }

    @Override
    public void setServiceUrl(String aServiceUrl) {

    }

    @Override
    public ISignatureResponse sendRequest(String aTransId, String aMSISDN, ISignable aSignable) {
        try {
            // Per-call data goes into the shared request just before the call.
            fillRequest(aTransId, aMSISDN, aSignable);
            MSSSignatureRespType resp = portType.mssSignature(request);
            return new AveaSignatureResponse(resp);
        } catch (Exception e) {
            // Any Exception from filling the request or from the service call is logged and
            // reported as null, so callers must check the result.
            logger.error(STRINGS[0], e);
            return null;
        }
    }

    private void fillRequest(String aTransId, String aMSISDN,ISignable aSignable)
    throws URI.MalformedURIException
  {
  // Relies on initRequest having set APInfo; only the transaction id changes per send, and the
  // instant stays the one set at init.
  request.getAPInfo().setAPTransID(aTransId);

  MobileUserType userType = new MobileUserType();
  userType.setMSISDN(aMSISDN);
  request.setMobileUser(userType);

  // MSSPInfo is rebuilt from params on every send, replacing the one built by initRequest with the
  // same DNS name.
  MessageAbstractType.MSSPInfo info = new MessageAbstractType.MSSPInfo();
  MeshMemberType memberType = new MeshMemberType();
  memberType.setDNSName(params.get_dnsName());
  info.setMSSPID(memberType);
  request.setMSSPInfo(info);

  // The DataType objects created in initRequest are reused and overwritten in place.
  DataType dataType = request.getDataToBeSigned();
  dataType.setEncoding(aSignable.getEncoding());
  dataType.setValue(aSignable.getValueToBeSigned());
  dataType.setMimeType(aSignable.getMimeType());
  request.setDataToBeSigned(dataType);

  dataType = request.getDataToBeDisplayed();
  // The display encoding and MIME type are reset here from STRINGS[10] and STRINGS[11], replacing
  // the STRINGS[1] and STRINGS[2] values set by initRequest.
  dataType.setEncoding(STRINGS[10]);
  dataType.setMimeType(STRINGS[11]);
  dataType.setValue(aSignable.getValueToBeDisplayed());
  request.setDataToBeDisplayed(dataType);

  MssURIType mssURIType = new MssURIType();
  mssURIType.setMssURI(aSignable.getSignatureType().getSignatureUrl());
  request.setMSSFormat(mssURIType);

  // The signature profile is set only when a hash URI is given; otherwise any profile left by an
  // earlier send stays on the shared request.
  if (aSignable.getHashURI() != null)
  {
    mssURIType = new MssURIType();
    mssURIType.setMssURI(aSignable.getHashURI());
    request.setSignatureProfile(mssURIType);
  }
  }

    private void initRequest() {
        // Versions are parsed as decimal text, so "1" becomes BigInteger 1; text that is not
        // numeric throws, and setMSSParams catches it.
        request.setMajorVersion(new BigInteger(params.get_majorVersion()));
        request.setMinorVersion(new BigInteger(params.get_minorVersion()));

        MessageAbstractType.APInfo info = new MessageAbstractType.APInfo();
        info.setAPID(params.get_apId());
        info.setAPPWD(params.get_pwd());
        // The instant is taken once, when params are set, not on each send.
        info.setInstant(EDateTool.getCurrentDtGreg());

        request.setAPInfo(info);


        MessageAbstractType.MSSPInfo mssps = new MessageAbstractType.MSSPInfo();
        MeshMemberType memberType = new MeshMemberType();
        memberType.setDNSName(params.get_dnsName());
        mssps.setMSSPID(memberType);
        request.setMSSPInfo(mssps);

        DataType dataType = new DataType();
        request.setDataToBeSigned(dataType);

        dataType = new DataType();
        dataType.setEncoding(STRINGS[1]);
        dataType.setMimeType(STRINGS[2]);
        request.setDataToBeDisplayed(dataType);

        // The timeout passes through a string into BigInteger, so 120 becomes BigInteger 120.
        String timeout = String.valueOf(params.getMsspRequestTimeout());
        request.setTimeOut(new BigInteger(timeout));
        // Synchronous mode matches sendRequest, which takes its result from the single
        // mssSignature call.
        request.setMessagingMode(MessagingModeType.SYNCH);
    }

}
