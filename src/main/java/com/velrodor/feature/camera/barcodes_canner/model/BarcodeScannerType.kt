/*
 * Names the two scan modes a scanner screen can be opened with through its arguments.
 */
package com.velrodor.feature.camera.barcodes_canner.model

/**
 * What the scanner looks for: a product barcode (UPC/EAN) or a cookbook QR code. The constant
 * names are also compared as text by ScanFrame, so renaming one changes its guide text.
 */
enum class BarcodeScannerType {
    BARCODE,
    QR_CODE
}
