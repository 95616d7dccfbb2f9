/*
 * Pairs a content string with a line count for display.
 */
package com.velrodor.base.util.html

data class UiHtmlContent(
    val lines: Int,
    val content: String
)
