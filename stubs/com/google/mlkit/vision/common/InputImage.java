// Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit vision-common): an image turned upright (by its rotation) and
// held as 8-bit luminance, which is what the barcode stand-in decodes.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import java.nio.ByteBuffer;

public final class InputImage {
    private final byte[] luminance;
    private final int width;
    private final int height;

    private InputImage(byte[] luminance, int width, int height, int rotationDegrees) {
        // Rotations are reduced to whole quarter turns, so 45 degrees gives no turn here, whereas
        // ML Kit accepts only 0, 90, 180 or 270 and throws IllegalArgumentException for any other
        // value.
        int turns = ((rotationDegrees % 360) + 360) % 360 / 90;
        for (int i = 0; i < turns; i++) {
            byte[] turned = new byte[luminance.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = luminance[y * width + x];
                }
            }
            luminance = turned;
            int w = width;
            width = height;
            height = w;
        }
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminance[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) / 4);
        }
        return new InputImage(luminance, width, height, rotationDegrees);
    }

    /** Reads the Y plane of a YUV_420_888 camera image. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Only the first plane is read, so a JPEG media image, which ML Kit also accepts, is not
        // decoded as JPEG here.
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
            }
        }
        return new InputImage(luminance, width, height, rotationDegrees);
    }

    /** For the barcode stand-in: the upright image as a ZXing luminance source. */
    public LuminanceSource luminanceSource() {
        return new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
    }
}
