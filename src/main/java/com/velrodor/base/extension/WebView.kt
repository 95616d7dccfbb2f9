package com.velrodor.base.extension

import android.webkit.WebView

fun WebView.hideElementById(elementId: String) {
    // Escaped so the id cannot break out of the JavaScript string literal
    val escapedId = elementId.replace("\\", "\\\\").replace("'", "\\'")
    // If no element has this id, the script errors and hides nothing.
    loadUrl("javascript:(function() {document.getElementById('$escapedId').style.display='none';})()")
}
