/*
 * Renders one UiProfile into an ItemProfileBinding row for a list adapter and passes pen-icon
 * clicks to addEvent as EditClicked events. inflateView builds the binding, and bind fills it each
 * time the row shows an item. Colour resources from the item are resolved through getColor before
 * being applied to the views.
 */
package com.velrodor.base.ui.delegates.profile

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemProfileBinding

class ProfileDelegate : EventAdapterDelegate<UiProfile, ProfileDelegateEvent, ItemProfileBinding>(
    UiProfile::class,
    ProfileDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemProfileBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiProfile,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemProfileBinding>
    ) {
        with(holder.binding) {
            name.apply {
                // A non-null firstName selects "first last": "Ann" and "Lee" give "Ann Lee".
                // Otherwise fullName is shown, or an empty string when that is null too.
                text = if (item.firstName != null) {
                    "${item.firstName.orEmpty()} ${item.lastName.orEmpty()}"
                } else {
                    item.fullName.orEmpty()
                }
                // The same textColorRes colours the name, the email and the pen icon's tint.
                setTextColor(getColor(item.textColorRes))
            }
            email.apply {
                text = item.email
                setTextColor(getColor(item.textColorRes))
            }

            pen.apply {
                isVisible = item.penIconIsVisible
                imageTintList = ColorStateList.valueOf(getColor(item.textColorRes))

                // The listener captures the item bound at this moment, so the event carries the
                // profile currently shown in the row.
                setOnClickListener {
                    addEvent(ProfileDelegateEvent.EditClicked(item))
                }
            }

            root.backgroundTintList =
                ColorStateList.valueOf(getColor(item.backgroundColorRes))
            // The top margin is set only when addTopMargin is true. When it is false, this line
            // leaves the layout's margin as it was.
            if (item.addTopMargin) layout.updateMargin(top = getDimenPixel(R.dimen.margin_12))
        }
    }
}
