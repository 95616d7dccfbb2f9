/*
 * Holds the scanner screen's view state, and two getters turn its flags into what the layout
 * shows.
 */
package com.velrodor.feature.camera.barcodes_canner.model

/**
 * Defaults: nothing loading, no question fetched yet, no code scanned. lastScannedBarcode is a var
 * because the view model sets it on the current state to drop repeated scans of one code.
 */
data class BarcodeScannerUiState(
    val isLoading: Boolean = false,
    val isQuestionAvailable: Boolean = false,
    var lastScannedBarcode: String? = null,
) {
    /**
     * Mirrors isLoading, so the progress view shows exactly while loading is true.
     */
    val progressViewIsVisible: Boolean
        get() = isLoading

    /**
     * The QR "having trouble scanning" option is offered only once a cookbook question is known.
     */
    val showHavingTroubleScanningButton: Boolean
        get() = isQuestionAvailable
}
