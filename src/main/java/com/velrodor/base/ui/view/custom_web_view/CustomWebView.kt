/*
 * A WebView that enables JavaScript and DOM storage and shows either remote URLs with added
 * parameters or local HTML wrapped with the styles from CSSProvider. Its load and history
 * callbacks go through forwarding lambdas to listeners that can be set at any time.
 * setupWebViewClient and clear replace the client built in init.
 */
package com.velrodor.base.ui.view.custom_web_view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.bugfender.sdk.Bugfender
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr) {
    private var onPageLoadedListener: ((WebViewPage) -> Unit)? = null

    private var onPageChangedListener: ((String?) -> Unit)? = null

    init {
        // The lambdas read the fields on each callback instead of capturing them, because both
        // listeners are still null during init; a listener set later is still called.
        webViewClient = CustomWebViewClient(context, onPageLoadedListener = {
            onPageLoadedListener?.invoke(it)
        }, onPageChangeListener = {
            onPageChangedListener?.invoke(it)
        }, intentSource = null)
        initSettings()
    }

    fun loadUrl(url: String, intentSource: IntentSource) {
        // Parameters are added according to the source before the URL is logged and loaded.
        val newUrl = IntentFactory.getUrlWithWYParameters(url, intentSource)
        Bugfender.i(CustomWebView::class.java.simpleName, "loadUrl: $newUrl")
        super.loadUrl(newUrl)
    }

    private fun initSettings() {
        val webViewSettings = settings
        webViewSettings.domStorageEnabled = true
        webViewSettings.javaScriptEnabled = true
        webViewSettings.loadsImagesAutomatically = true
        // Keeps http resources from loading inside https pages.
        webViewSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    fun clearContent() {
        // Calls the inherited single-argument loadUrl, so no parameters are added to the blank
        // page.
        loadUrl("about:blank")
    }

    fun setContent(content: String) {
        // The CSS from CSSProvider goes into the head, so every page built here gets the same link
        // color and styles.
        val html = "<!doctype html><html lang=\"pl\">" +
                "<head><meta charset=\"utf-8\">" +
                CSSProvider.details(context) +
                "</head><body>${content}</body></html>"

        // Relative paths in the page, such as font files named in the CSS, resolve against the
        // app's font resources.
        loadDataWithBaseURL(
            "file:///android_res/font/",
            html,
            "text/html",
            "UTF-8",
            null
        )
    }

    fun setOnPageLoadedListener(listener: (page: WebViewPage) -> Unit) {
        onPageLoadedListener = listener
    }

    fun setOnPageChangedListener(listener: (page: String?) -> Unit) {
        onPageChangedListener = listener
    }

    fun loadFromAssets(path: String) {
        // The asset text goes through setContent, so it gets the same head and styles as other
        // content.
        setContent(context.assets.open(path).bufferedReader().use { it.readText() })
    }

    fun setupWebViewClient(loadWYContentInApp: Boolean, intentSource: IntentSource) {
        // Unlike the client built in init, this one receives loadWYContentInApp and the intent
        // source, which decide whether domain links stay in the view and what browser intents
        // carry.
        webViewClient = CustomWebViewClient(context, loadWYContentInApp, onPageLoadedListener = {
            onPageLoadedListener?.invoke(it)
        }, onPageChangeListener = {
            onPageChangedListener?.invoke(it)
        }, intentSource = intentSource)
    }

    // Replaces the client with one whose callbacks do nothing
    fun clear() {
        webViewClient = CustomWebViewClient(
            context,
            onPageLoadedListener = {},
            onPageChangeListener = {},
            intentSource = null
        )
    }
}
