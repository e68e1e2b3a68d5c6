/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64. The key and IV are the UTF-8 bytes of the given strings.
 */
package com.dratenia.android.base.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC加密, 结果Base64
 */
public class AesUtils {

    public static String encrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null after printing the stack trace, so callers must check for
            // null. Failures include a key or IV of the wrong length and a null argument.
            return null;
        }
    }
}
