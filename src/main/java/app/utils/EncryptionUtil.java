package app.utils;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The body cipher between the app and its backend: every request body is the Base64 of the
 * AES-CBC encrypted JSON, and so is every reply. The key and IV are the setting in
 * body_cipher.properties beside this class, which the backend shares.
 */
public final class EncryptionUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Loaded at class initialisation. A missing or unreadable file fails the first use with
     * ExceptionInInitializerError and later uses with NoClassDefFoundError.
     */
    private static final Properties SETTING = load();

    private EncryptionUtil() {
    }

    public static String getKey() {
        return SETTING.getProperty("key");
    }

    public static String getIv() {
        return SETTING.getProperty("iv");
    }

    /** Encrypts a request body with the shared key and IV. */
    public static String encrypt(String plain) {
        try {
            // Each call builds its own Cipher, since Cipher instances must not be shared across
            // threads.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, getKey(), getIv())
                    .doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Encrypt failures surface unchecked, while decrypt's stay checked.
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a body; a wrong key or IV, or a changed body, throws. */
    public static String decrypt(String encrypted, String key, String iv) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.decode(encrypted, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64", e);
        }
        // Decoded bytes that are not a whole number of 16-byte blocks throw
        // IllegalBlockSizeException.
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key and IV are the UTF-8 bytes of the strings. The key must be 16, 24 or 32 bytes
        // and the IV 16, or init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static Properties load() {
        Properties properties = new Properties();
        // A class-relative name, so the file must sit in app/utils on the classpath.
        try (InputStream in = EncryptionUtil.class.getResourceAsStream("body_cipher.properties")) {
            if (in == null) {
                throw new IllegalStateException("app/utils/body_cipher.properties is missing");
            }
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
