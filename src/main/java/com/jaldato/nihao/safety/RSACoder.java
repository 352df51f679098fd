/*
 * Turns a Base64 key string into a Java key, then runs the RSA cipher over the input in chunks
 * sized from the key's modulus and joins the outputs. The four public methods differ only in which
 * key type they build and which direction they run. Encryption reads UTF-8 text and yields Base64;
 * decryption does the reverse. Each call builds a fresh KeyFactory and Cipher, so calls share no
 * state.
 */
package com.jaldato.nihao.safety;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA (PKCS#1 padding) over Base64 text. Public keys are Base64 X.509, private keys Base64
 * PKCS#8; clear text is UTF-8, cipher text is Base64. Long text is handled block by block.
 */
public class RSACoder {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** Bytes of PKCS#1 padding in each encrypted block. */
    private static final int PADDING = 11;

    public static String encryptByPublicKey(String data, String publicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, IOException {
        return encrypt(data, publicKey(publicKey));
    }

    public static String encryptByPrivateKey(String data, String privateKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, IOException {
        return encrypt(data, privateKey(privateKey));
    }

    public static String decryptByPublicKey(String data, String publicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, IOException {
        return decrypt(data, publicKey(publicKey));
    }

    public static String decryptByPrivateKey(String data, String privateKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, IOException {
        return decrypt(data, privateKey(privateKey));
    }

    private static Key publicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo; a malformed key surfaces as
        // InvalidKeySpecException.
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodeKey(key)));
    }

    private static Key privateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(decodeKey(key)));
    }

    private static byte[] decodeKey(String key) throws InvalidKeySpecException {
        try {
            return Base64.decode(key, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad Base64 is reported as the same exception type as a bad key encoding, so callers
            // can handle both in one catch.
            throw new InvalidKeySpecException("key is not Base64", e);
        }
    }

    private static String encrypt(String data, Key key) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
        // Clear text per block is the modulus size minus the 11 padding bytes. A 2048-bit key
        // gives (2048+7)/8 = 256 bytes, so 245 bytes per block. A 600-byte input splits into 245,
        // 245 and 110 bytes and becomes 3 × 256 = 768 cipher bytes.
        int blockSize = keyBytes(key) - PADDING;
        byte[] out = run(Cipher.ENCRYPT_MODE, key, data.getBytes(UTF_8), blockSize);
        // NO_WRAP keeps the result on one line, with no line breaks inside the Base64.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static String decrypt(String data, Key key) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] in;
        try {
            in = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IllegalBlockSizeException("cipher text is not Base64");
        }
        // Cipher text is cut into whole modulus-sized blocks, 256 bytes for a 2048-bit key, as
        // encrypt writes them. The pieces are joined before UTF-8 decoding, so a character split
        // across blocks comes back intact.
        return new String(run(Cipher.DECRYPT_MODE, key, in, keyBytes(key)), UTF_8);
    }

    private static byte[] run(int mode, Key key, byte[] input, int blockSize) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            IOException {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal returns the cipher to its initialised state, so one init serves every block.
        // Zero-length input skips the loop and yields zero bytes.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static int keyBytes(Key key) {
        // Rounds the bit length up to whole bytes; a 1024-bit modulus gives 128.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }
}
