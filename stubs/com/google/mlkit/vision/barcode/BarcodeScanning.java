// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit barcode-scanning): the scanner decodes the image with
// ZXing core, limited to the formats asked for, and reports what it finds as ML Kit barcodes.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private static final int[] ML_KIT_FORMATS = {Barcode.FORMAT_EAN_13, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E};
    private static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.EAN_13, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};

    private BarcodeScanning() {}

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < ML_KIT_FORMATS.length; i++) {
            if ((options.formats & ML_KIT_FORMATS[i]) != 0) formats.add(ZXING_FORMATS[i]);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                try {
                    Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(image.luminanceSource())), hints);
                    // At most one barcode is reported per image here, unlike ML Kit, which returns
                    // every barcode it finds; the task is also already complete when it is
                    // returned.
                    return Tasks.forResult(Collections.singletonList(toBarcode(result)));
                } catch (ReaderException e) {
                    return Tasks.forResult(Collections.emptyList());
                }
            }

            @Override
            public void close() {}
        };
    }

    private static Barcode toBarcode(Result result) {
        int format = 0;
        for (int i = 0; i < ZXING_FORMATS.length; i++) {
            // A ZXing format outside these four is left as 0 here, unlike ML Kit, whose unknown
            // format is -1.
            if (ZXING_FORMATS[i] == result.getBarcodeFormat()) format = ML_KIT_FORMATS[i];
        }
        Rect box = null;
        ResultPoint[] points = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
        for (ResultPoint point : points) {
            int x = Math.round(point.getX());
            int y = Math.round(point.getY());
            if (box == null) box = new Rect(x, y, x, y);
            else box.union(x, y);
        }
        return new Barcode(format, result.getText(), box);
    }
}
