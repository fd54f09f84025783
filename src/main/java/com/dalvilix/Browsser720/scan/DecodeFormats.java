/*
 * Defines fixed barcode format groups: product codes, those plus four more 1D symbologies, QR
 * code, and Data Matrix. Each group is filled once by a static initializer.
 */
package com.dalvilix.Browsser720.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class DecodeFormats {

  private static final Pattern commaPattern = Pattern.compile(",");

  static final Vector productFormats = new Vector(5);
    static {
      productFormats.add(BarcodeFormat.UPC_A);
      productFormats.add(BarcodeFormat.UPC_E);
      productFormats.add(BarcodeFormat.EAN_13);
      productFormats.add(BarcodeFormat.EAN_8);
      productFormats.add(BarcodeFormat.RSS_14);
    }

    static final Vector oneDFormats;
    static {
        // Sized for the five product formats plus the four added below, nine in all. This relies
        // on productFormats being filled first, which its earlier place in the class ensures.
        oneDFormats = new Vector(productFormats.size() + 4);
        oneDFormats.addAll(productFormats);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.ITF);
    }

    static final Vector qrFormats = new Vector(1);
    static {
        qrFormats.add(BarcodeFormat.QR_CODE);
    }

    static final Vector dataMatrixFormats;
    static {
        dataMatrixFormats = new Vector(1);
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
    }
}
