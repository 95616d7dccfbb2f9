package com.velrodor.base.extension

import android.content.ClipboardManager
import android.content.Context

/**
 * The first clip item as text (URIs and intents are turned into text too), or null when the
 * clipboard is empty.
 */
fun ClipboardManager.getClipboardText(context: Context): String? =
    primaryClip
        ?.takeIf { it.itemCount > 0 }
        ?.getItemAt(0)
        ?.coerceToText(context)
        ?.toString()
