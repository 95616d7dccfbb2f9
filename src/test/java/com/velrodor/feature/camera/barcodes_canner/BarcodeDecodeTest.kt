/*
 * Checks without a camera that ML Kit's barcode scanner, limited to UPC-A, UPC-E and EAN-13, reads
 * a printed EAN-13 code. ZXing encodes the digits into a bit matrix, the matrix is turned into a
 * black-and-white ARGB bitmap, and the bitmap is passed to the scanner client.
 */
package com.velrodor.feature.camera.barcodes_canner

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Scans an EAN-13 image with the options BarcodeScannerFragment uses in barcode mode.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeDecodeTest {
    @Test
    fun scannerDecodesEan13Image() {
        val matrix = EAN13Writer().encode("4006381333931", BarcodeFormat.EAN_13, 380, 120)
        // Pixels run row by row: pixel i sits at column i % width and row i / width. With a width
        // of 380, i = 381 is column 1 of row 1. Set bits become black and clear bits white.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // The stride equals the width, so rows are packed with no gap. The matrix's own size is
        // used rather than the 380x120 that was asked for.
        bitmap.setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_EAN_13)
            .build()

        var found: List<Barcode>? = null
        // Rotation 0, because the bitmap is already upright.
        BarcodeScanning.getClient(options).process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { found = it }
        shadowOf(Looper.getMainLooper()).idle() // Play's tasks post their listeners to the main thread

        // If the success listener never ran, found is still null and the !! fails the test.
        assertEquals(listOf("4006381333931"), found!!.map { it.rawValue })
        assertEquals(Barcode.FORMAT_EAN_13, found!!.single().format)
    }
}
