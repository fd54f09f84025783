// Stand-in for the JPush SDK's internal type com.google.a.a.c: bytes of a protocol message field.
package com.google.a.a;

import java.io.UnsupportedEncodingException;

public class c {
    private final byte[] bytes;

    private c(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The UTF-8 bytes of the text. */
    public static c a(String text) {
        try {
            return new c(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
