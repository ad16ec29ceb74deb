package com.britenor.citysocial.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES 加密：短信验证码请求里的手机号签名（CommonApi.msg 的 signature）。
 *
 * The real key is the server's: it is set on the server and handed to the app's build/run as the
 * system property "citysocial.des3.key" (at least 24 characters). This code holds no real key;
 * without the property it uses DEV_KEY below, a plain development value that only the local
 * stand-in server accepts.
 *
 * encode: UTF-8 text -> DESede/ECB/PKCS5Padding -> Base64 (no line breaks).
 */
public class Des3Util {

    public static final String KEY_PROPERTY = "citysocial.des3.key";

    /** Development value only, not a secret: the real key is the server's. */
    private static final String DEV_KEY = "citysocial-dev-des3-key!";

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static SecretKey key() throws Exception {
        String key = System.getProperty(KEY_PROPERTY, DEV_KEY);
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes(UTF_8));
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
    }
}
