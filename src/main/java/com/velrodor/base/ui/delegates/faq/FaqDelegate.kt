/*
 * Renders each UiFaq as a collapsible row with a heading taken from a string resource, an arrow,
 * and a web view filled from the entry's path. Tapping the row toggles it and emits HeadingClicked
 * only when the row opens.
 */
package com.velrodor.base.ui.delegates.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemMacrosHelpBinding

class FaqDelegate : EventAdapterDelegate<UiFaq, FaqDelegateEvent, ItemMacrosHelpBinding>(
    UiFaq::class, FaqDelegateEvent::class
) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemMacrosHelpBinding =
        ItemMacrosHelpBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiFaq, holder: BaseAdapterDelegate.BindingViewHolder<ItemMacrosHelpBinding>) = with(holder.binding) {
        name.setText(item.entry.title)
        // Rows are recycled, so every bind resets to collapsed with the down arrow; otherwise a
        // reused holder would keep the previous item's expanded state.
        categoriesExpandableLayout.isExpanded = false
        arrowImage.setImageResource(R.drawable.ic_arrow_bottom)

        root.setOnClickListener {
            categoriesExpandableLayout.toggle()
            // This check comes after toggle(), so the event fires only when the row opens, never
            // when it closes.
            if (categoriesExpandableLayout.isExpanded) {
                addEvent(FaqDelegateEvent.HeadingClicked(item))
            }
            arrowImage.setImageResource(
                when {
                    categoriesExpandableLayout.isExpanded -> R.drawable.ic_arrow_top
                    else                                  -> R.drawable.ic_arrow_bottom
                }
            )
        }
        webView.setupWebViewClient(false, item.intentSource)
        webView.loadFromAssets(item.entry.path)
    }
}
