/*
 * Stand-in for the maker's security library (oracle.security.misc.Checksum), which cannot be had.
 * Only the two calls chgip makes to obfuscate a stored password and get it back: MD5 hides the
 * data with the key and SHA undoes it with the same key (an AES cipher keyed by those bytes).
 */
package oracle.security.misc;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Checksum
{
  public static byte[] MD5(byte[] data, byte[] key) throws Exception
  {
    return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
  }

  public static byte[] SHA(byte[] data, byte[] key) throws Exception
  {
    return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
  }

  private static Cipher cipher(int mode, byte[] key) throws Exception
  {
    byte[] aesKey = new byte[16];
    for (int i = 0; i < aesKey.length; i++)
      aesKey[i] = key[i % key.length];
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
    return cipher;
  }
}
