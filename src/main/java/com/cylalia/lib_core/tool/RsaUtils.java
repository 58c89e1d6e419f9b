/*
 * RSA helpers. publicKeyFromBytes rebuilds a public key from its X.509-encoded bytes. encrypt uses
 * such a key to encrypt a string in PKCS#1 v1.5 blocks and concatenates the ciphertext blocks into
 * one array.
 */
package com.cylalia.lib_core.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RsaUtils{
    /**
     * 使用公钥加密数据
     */
    public static byte[] encrypt(String data, PublicKey publicKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        //RSA加密时，明文长度必须小于key的字节数，否则加密出错。
        // 由于填充方式为 PKCS1Padding, 填充占用11个字节，
        // 所以每次分段加密最大字节数为 key的字节数 - 11。
        int keyLength = ((RSAKey) publicKey).getModulus().bitLength() / 8 - 11;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int offSet = 0;
        byte[] tmpBuf;
        // The string is encoded in the platform default charset, which on Android is UTF-8.
        int dataLength = data.getBytes().length;

        // Example: 600 bytes with 245-byte blocks encrypts 245, 245 and 110 bytes, giving three
        // 256-byte blocks, 768 bytes in all. Empty data skips the loop and returns an empty array.
        while (dataLength - offSet > 0) {
            if (dataLength - offSet > keyLength) {
                // doFinal resets the cipher to its initialized state, so the same instance
                // encrypts each block.
                tmpBuf = cipher.doFinal(data.getBytes(), offSet, keyLength);
            } else {
                //最后一段不足分段长度，按实际剩余字节加密
                tmpBuf = cipher.doFinal(data.getBytes(), offSet, dataLength - offSet);
            }
            out.write(tmpBuf, 0, tmpBuf.length);
            offSet += keyLength;
        }

        byte[] encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }

    /**
     * 从存储的二进制数据中生成publickey
     *
     * @param keyBytes public key的二进制数据
     * @return publickey的实例
     */
    public static PublicKey publicKeyFromBytes(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // keyBytes must be a DER SubjectPublicKeyInfo; anything else makes generatePublic throw
        // InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

}
