/*
 * Pairs a loaded page's title and URL; either may be null.
 */
package com.velrodor.base.ui.view.custom_web_view

data class WebViewPage(
    val title: String?,
    val url: String?
)
