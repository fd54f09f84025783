/*
 * Computes a file's MD5 by streaming it in 8 KB blocks. toHex also formats the digests that
 * SignatureHelper makes.
 */
package com.dalvilix.Browsser720.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Returns the file's MD5 digest as 32 lower-case hex digits.
     */
    public static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 only at the end of the file, so short reads keep the loop going.
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask strips sign extension: byte 0xAB (-85) shifted right gives -6, and & 0xf
            // gives 10, which is 'a'. Each byte always yields two digits, so 0x05 becomes "05".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
