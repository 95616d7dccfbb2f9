/*
 * Renders a UiYourSubscriptionBanner into its list row layout. The parent delegate is given the
 * item class, inflateView creates the binding, and bind fills two text views in it: one with the
 * plan name and optional period, the other with the start and renewal dates.
 */
package com.velrodor.base.ui.delegates.yoursubscriptionbanner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemYourSubscriptionBannerBinding

class YourSubscriptionDelegate :
    TypeBoundAdapterDelegate<UiYourSubscriptionBanner, ItemYourSubscriptionBannerBinding>(
        UiYourSubscriptionBanner::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemYourSubscriptionBannerBinding =
        ItemYourSubscriptionBannerBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiYourSubscriptionBanner,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemYourSubscriptionBannerBinding>
    ) {
        // The helpers are extensions on the binding, so apply lets them reach its views directly.
        holder.binding.apply {
            setupNameAndPeriod(item)
            setupStartAndExpiredDate(item)
        }
    }

    private fun ItemYourSubscriptionBannerBinding.setupNameAndPeriod(item: UiYourSubscriptionBanner) {
        nameAndPeriod.text = buildSpannedString {
            append(getString(item.userSubscriptionPlan.planName))
            // With no period only the plan name shows; otherwise the text is the plan name, " - ",
            // then the period passed through toTitleCase.
            item.premiumPeriod?.let {
                append(" - ")
                append(
                    it.toTitleCase()
                )
            }
        }
    }

    private fun ItemYourSubscriptionBannerBinding.setupStartAndExpiredDate(item: UiYourSubscriptionBanner) {
        startAndExpiredDate.text = buildSpannedString {
            // A null or blank date is dropped together with its label.
            if (!item.startDate.isNullOrBlank()) {
                append(getString(R.string.started))
                append(": ")
                append(item.startDate)
            }
            // The separator appears only when both dates are present, so a lone date has no stray
            // dot. With both, the text reads as started label, ": ", start, "  •  ", renewal
            // label, ": ", expiry. With neither, the text is empty.
            if (!item.startDate.isNullOrBlank() && !item.expiryDate.isNullOrBlank()) {
                append("  •  ")
            }
            if (!item.expiryDate.isNullOrBlank()) {
                append(getString(R.string.renewal))
                append(": ")
                append(item.expiryDate)
            }
        }
    }

}
