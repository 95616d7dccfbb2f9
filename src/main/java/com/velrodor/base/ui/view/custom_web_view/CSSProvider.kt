/*
 * Builds a style block for HTML shown in the web view by reading a CSS template from the app
 * assets and putting the primary theme color in place of its link color placeholder.
 */
package com.velrodor.base.ui.view.custom_web_view

import android.content.Context
import androidx.core.content.ContextCompat
import com.velrodor.R
import java.io.BufferedReader
import java.io.InputStreamReader

object CSSProvider {
    fun details(context: Context): String{
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF3366CC becomes "#3366cc".
        val linkcolor = "#" + Integer.toHexString(
            ContextCompat.getColor(context, R.color.colorPrimary) and 0xFFFFFF
        )

        var css = loadAssetTextAsString(context, "htmlStyle.css")

        css = css.replace("\${linkcolor}", linkcolor)

        return "<style type=\"text/css\">$css</style>"
    }

    private fun loadAssetTextAsString(context: Context, name: String): String {
        val stream = context.assets.open(name)

        val isStream = InputStreamReader(stream, Charsets.UTF_8)

        val bufferedReader = BufferedReader(isStream)

        return bufferedReader.use { it.readText() }
    }
}
