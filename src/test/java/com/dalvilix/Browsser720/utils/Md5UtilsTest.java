/*
 * Writes a small file and checks Md5Utils.getFileMd5 against a known digest.
 */
package com.dalvilix.Browsser720.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The downloaded ad-block list is checked against the server's MD5 (VersionUpdateTask). */
public class Md5UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileDigestIsTheKnownMd5() throws Exception {
        File file = tmp.newFile("lazy.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("abc".getBytes("US-ASCII"));
        out.close();
        // This is the standard MD5 of the three bytes abc, so the method must return the whole
        // 32-digit digest in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.getFileMd5(file));
    }
}
