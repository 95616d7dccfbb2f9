/*
 * Builds the macros help list by mapping every MacrosHelpEntry constant, in declaration order, to
 * a FAQ delegate tagged with the MORE intent source.
 */
package com.velrodor.feature.macroshelp

import com.velrodor.base.ui.delegates.faq.UiFaq
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.macroshelp.model.MacrosHelpEntry

/**
 * Manager to supply each help entry as a delegate
 */
class MacrosHelpDelegateManager {
    fun getDelegates(): List<BaseDelegateItem> {
        return MacrosHelpEntry.values().map {
            UiFaq.fromEntry(it, IntentSource.MORE)
        }
    }
}
