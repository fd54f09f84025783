/*
 * Computes a text's MD5 digest as lower-case hex; ImageCache uses it for disk keys.
 */
package com.dalvilix.Browsser720.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs request parameters: the MD5 of the text's UTF-8 bytes as 32 lower-case hex digits. The
 * caller appends the secret to the text first.
 */
public class SignatureHelper {
    public String getSignature(String text) {
        try {
            // Shares toHex with Md5Utils, so text and file digests are formatted the same way.
            return Md5Utils.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // only wrapped, not handled.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
