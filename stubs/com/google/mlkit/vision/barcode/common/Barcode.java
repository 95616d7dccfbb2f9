// Stand-in for com.google.mlkit.vision.barcode.common.Barcode (ML Kit barcode-scanning-common): one decoded barcode.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;

    private final int format;
    private final String rawValue;
    private final Rect boundingBox;

    /**
     * Unlike ML Kit's Barcode, this one has a public constructor taking these values.
     */
    public Barcode(int format, String rawValue, Rect boundingBox) {
        this.format = format;
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
