/*
 * Shows the compare-plans list row and turns its taps into ComparePlansDelegateEvent values passed
 * to addEvent. inflateView creates the binding, and bind sets the button listener and rebuilds the
 * footer text each time a holder is bound. The footer is one spanned string with three parts: a
 * coloured, underlined clickable span, a plain middle string, and a second clickable span. The
 * item argument is never read.
 */
package com.velrodor.base.ui.delegates.compareplans

import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.spanny.ClickableSpan
import com.velrodor.databinding.ItemComparePlansBinding

class ComparePlansDelegate : EventAdapterDelegate<UiComparePlans, ComparePlansDelegateEvent, ItemComparePlansBinding>(
    UiComparePlans::class,
    ComparePlansDelegateEvent::class
) {
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemComparePlansBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiComparePlans, holder: BaseAdapterDelegate.BindingViewHolder<ItemComparePlansBinding>) {
        setupRestorePurchaseLabel(holder.binding)

        // The listener is set again on every bind, so a recycled holder replaces its previous
        // listener.
        holder.binding.button.setOnClickListener {
            addEvent(ComparePlansDelegateEvent.OnComparePlansButtonClicked)
        }
    }

    private fun setupRestorePurchaseLabel(binding: ItemComparePlansBinding) = with(binding.restorePurchaseLabel) {
        // LinkMovementMethod lets the TextView pass taps on its text to the clickable spans in it.
        this.movementMethod = LinkMovementMethod.getInstance()

        // All three spans in each inSpans block cover the same appended range, so each link is
        // coloured, underlined and clickable as one unit. The text reads: first part, space,
        // second part, space, third part.
        val restorePurchaseString = buildSpannedString {
            inSpans(
                ClickableSpan { addEvent(ComparePlansDelegateEvent.OnRestorePurchasesClicked) },
                ForegroundColorSpan(getColor(R.color.colorPrimary)),
                UnderlineSpan()
            ) {
                append(getString(R.string.try_premium_footer_first_span))
            }

            // The spaces are added outside the spans, so the gaps are neither underlined nor
            // tappable.
            append(" ")
            append(getString(R.string.try_premium_footer_second_span))
            append(" ")

            inSpans(
                ClickableSpan { addEvent(ComparePlansDelegateEvent.OnTermsAndDisclosuresClicked) },
                ForegroundColorSpan(getColor(R.color.colorPrimary)),
                UnderlineSpan()
            ) {
                append(getString(R.string.try_premium_footer_third_span))
            }
        }

        text = restorePurchaseString
    }
}
