/*
 * For each navigation, decides whether the web view loads the URL itself or hands it to another
 * app through intents from an IntentFactory, which Kodein finds from the context. Both
 * shouldOverrideUrlLoading variants go through overrideLoading. Finished pages and history updates
 * are reported to the optional listeners.
 */
package com.velrodor.base.ui.view.custom_web_view

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bugfender.sdk.Bugfender
import com.velrodor.base.extension.linkIncludeWYDomain
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class CustomWebViewClient(
    private val context: Context,
    private val loadWYContentInApp: Boolean = false,
    private val onPageLoadedListener: ((WebViewPage) -> Unit)?,
    private val onPageChangeListener: ((String?) -> Unit)?,
    private val intentSource: IntentSource?
) : WebViewClient(), DIAware {
    /**
     * Both delegates resolve lazily, from the DI container closest to the context, when first
     * accessed.
     */
    override val di: DI by closestDI(context)
    private val intentFactory: IntentFactory by instance()

    override fun onPageFinished(view: WebView, url: String) {
        Bugfender.i(CustomWebViewClient::class.java.simpleName, "onPageFinished: $url")
        // Title and URL come from the view rather than the url argument.
        onPageLoadedListener?.invoke(WebViewPage(view.title, view.url))
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        Bugfender.i(CustomWebViewClient::class.java.simpleName, "doUpdateVisitedHistory: $url")
        onPageChangeListener?.invoke(url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return overrideLoading(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return overrideLoading(request.url.toString())
    }

    // Returns false to let the web view load the URL itself; otherwise the URL is handed to another app
    private fun overrideLoading(url: String): Boolean {
        // Branches are tried in order, so a domain link never reaches the http branch. For
        // example, with loadWYContentInApp false, a domain link containing "/wprm_print/" returns
        // false and loads in place, while other domain links open in a browser. URLs that match no
        // branch also return true and are not loaded.
        when {
            url.startsWith("mailto:") ->
                context.startActivity(intentFactory.createEmailIntent(url))
            url.startsWith("tel:") -> {
                context.startActivity(intentFactory.createPhoneIntent(url))
            }
            url.linkIncludeWYDomain() -> when (loadWYContentInApp) {
                true -> return false
                false -> {
                    if (url.contains(PRINT_URL_PART)) return false
                    context.startActivity(intentFactory.createBrowserIntent(url, intentSource))
                }
            }
            // Only links outside the domain check get here; pages under PRINT_URL still load in
            // the view.
            url.startsWith("https://") or url.startsWith("http://") -> {
                if (url.contains(PRINT_URL)) return false
                context.startActivity(intentFactory.createBrowserIntent(url, intentSource))
            }
        }
        return true
    }

    companion object {
        private const val PRINT_URL = "velrodor.com/wprm_print/"
        private const val PRINT_URL_PART = "/wprm_print/"
    }
}
