/*
 * Hands out the request objects for one mobile signature operator, each built from the caller's
 * MSSParams. Profile requests are created only after the MOBILIMZA licence check passes, and a
 * licence failure is rethrown unchecked. Signature requests are built directly, and they run their
 * own licence check in their constructor. No status requester is offered. When the static flag
 * here is set, each profile request that is created flips the shared
 * MessageAbstractType.controlFlag.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.provider;

import org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType;

import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.profile.AveaProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature.AveaSignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider.IMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/**
 * Avea operator provider
 *
 */
public class AveaMSSProvider
    implements IMSSProvider
{
  /**
   * Read by getProfileRequester; while true, every profile requester it creates flips
   * MessageAbstractType.controlFlag once.
   */
  public static boolean controlFlag;
  /**
   * Prepended to the licence failure message in getProfileRequester; decoded once when the class
   * loads.
   */
  private static final String errorPrefix = decode("");

  /** XORs every character with a repeating five-value key. */
  private static String decode(String encoded)
  {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
          int key;
          switch (i % 5)
          {
              case 0:
                  key = 126;
                  break;
              case 1:
                  key = 84;
                  break;
              case 2:
                  key = 110;
                  break;
              case 3:
                  key = 12;
                  break;
              default:
                  key = 29;
                  break;
          }
          // XOR is its own inverse, so running the same key sequence over the output again gives
          // back the input.
          chars[i] = (char) (chars[i] ^ key);
      }
      // Interning returns the pooled instance, so equal decoded texts share one object.
      return new String(chars).intern();
  }

    @Override
  public IProfileRequest getProfileRequester(MSSParams aParams)
  {
      // Takes the flag's value at entry, so a change made during the call does not affect the
      // toggle below.
      boolean controlFlag = AveaMSSProvider.controlFlag;

      try
      {
          // The licence is checked before any request object is built; the checked LE becomes an
          // unchecked ESYARuntimeException.
          LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
      }
      catch (LE e)
      {
         throw new ESYARuntimeException(errorPrefix + e.getMessage());
      }

      AveaProfileRequest profileRequest = new AveaProfileRequest(aParams);

      if (controlFlag)
          MessageAbstractType.controlFlag = !MessageAbstractType.controlFlag;

      return profileRequest;
  }

  @Override
  public IStatusRequest getStatusRequester(MSSParams aParams)
  {
      // This operator offers no status requester, so callers receive null and must check for it.
      return null;
  }

  @Override
  public ISignatureRequest getSignatureRequester(MSSParams aParams)
  {
      // The licence check for signing runs inside the AveaSignatureRequest constructor, not here.
      return new AveaSignatureRequest(aParams);
  }
}
