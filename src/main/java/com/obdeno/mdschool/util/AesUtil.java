/*
 * Encrypts and decrypts strings with AES under a text key forced to 16 characters, passing
 * ciphertext around as hex. encrypt turns UTF-8 text into hex through padKey and bytesToHex, and
 * decrypt reverses it through padKey and hexToBytes, so both sides must use the same key. Both
 * return null instead of throwing when the cipher or a conversion fails.
 */
package com.obdeno.mdschool.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil
{
    /**
     * 将密钥截断或补齐为16位
     *
     * @param key
     * @return
     */
    public static String padKey(String key)
    {
        // Keys longer than 16 characters are cut to their first 16. Shorter keys get 16 minus
        // their length NUL characters appended, so a 10-character key gains 6. The ASCII encoding
        // then yields the 16 bytes of a 128-bit key.
        if (key.length() > 16)
        {
            key = key.substring(0, 16);
        }
        else if (key.length() < 16)
        {
            for (int i = key.length() - 1; i < 15; i++)
            {
                key += '\0';
            }
        }
        return key;
    }

    public static String decrypt(String code,String key){
    	String res = null;
    	key = padKey(key);
    	if(key != null){
    		try{
    			if (key.length() != 16)
                {
                    key = padKey(key);
                }
    	    	byte[] raw1 = key.getBytes("ASCII");
    	    	SecretKeySpec skeySpec = new SecretKeySpec(raw1, "AES");
    	        // Plain "AES" leaves mode and padding to the provider's default, so encrypt and
    	        // decrypt must keep the same transformation string.
    	        Cipher cipher = Cipher.getInstance("AES");
    	        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
    	        byte[] de = hexToBytes(code);
    	        // Any failure here, such as malformed hex, a wrong key or bad padding, goes to the
    	        // empty catch and the method returns null.
    	        byte[] decrypted = cipher.doFinal(de);
    	        res = new String(decrypted,"UTF-8");
    		}catch (Exception e){
    			
    		}
    	}
    	return res;
    }

    /**
     * aes加密算法
     *
     * @param code
     * @return
     */
    public static String encrypt(String code, String key)
    {
    	String res = null;
    	key = padKey(key);
    	if(key != null && code != null){
    		try{
    			if (key.length() != 16)
                {
                    key = padKey(key);
                }
    	    	byte[] raw1 = key.getBytes("ASCII");
    	    	SecretKeySpec skeySpec = new SecretKeySpec(raw1, "AES");
    	        Cipher cipher = Cipher.getInstance("AES");
    	        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
    	        byte[] en = cipher.doFinal(code.getBytes("UTF-8"));
    	        res = bytesToHex(en).toLowerCase();
    		}catch (Exception e){
    			e.printStackTrace();
    		}
    	}
        return res;
    }

    /**
     * 将二进制转换成16进制
     *
     * @param buf
     * @return
     */
    private static String bytesToHex(byte[] buf)
    {
        StringBuffer strBuf = new StringBuffer(buf.length * 2);
        int i;

        for (i = 0; i < buf.length; i++)
        {
            // A leading zero keeps every byte at exactly two digits: 0x0a gives "0a" and -1 (0xff)
            // gives "ff".
            if (((int) buf[i] & 0xff) < 0x10)
                strBuf.append("0");
            strBuf.append(Long.toString((int) buf[i] & 0xff, 16));
        }

        return strBuf.toString();
    }


    /**
     * 将16进制转换为二进制
     *
     * @param hex
     * @return
     */
    private static byte[] hexToBytes(String hex)
    {
        byte[] bts = null;
        if (hex.length() < 1)
            return null;
        else
        {
            bts = new byte[hex.length() / 2];
            // Reads two hex digits per byte, high nibble first, so "1f" gives 1*16+15 = 31. An odd
            // trailing digit is ignored, and a non-hex digit throws NumberFormatException.
            for (int i = 0; i < hex.length() / 2; i++)
            {
                int high = Integer.parseInt(hex.substring(i * 2, i
                        * 2 + 1), 16);
                int low = Integer.parseInt(hex.substring(i * 2 + 1,
                        i * 2 + 2), 16);
                bts[i] = (byte) (high * 16 + low);
            }
        }
        return bts;
    }
}
