/*
 * Wraps a BaseFaqEntry as a list item; fromEntry copies the entry's id into itemId and keeps the
 * intent source the row's web view is set up with.
 */
package com.velrodor.base.ui.delegates.faq

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.IntentSource

data class UiFaq(
    override val itemId: Long,
    val entry: BaseFaqEntry,
    val intentSource: IntentSource,
) : BaseDelegateItem {

    companion object {

        fun fromEntry(entry: BaseFaqEntry, intentSource: IntentSource) = UiFaq(entry.id, entry, intentSource)
    }
}
