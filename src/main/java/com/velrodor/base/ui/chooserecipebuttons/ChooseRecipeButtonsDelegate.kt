/*
 * Adapter delegate that inflates the recipe-buttons row and binds a UiChooseRecipeButtons item to
 * it. It sets the text-icon row's image and title and the button's text from the item's resource
 * ids. Taps become ItemClicked or ButtonClicked events through addEvent. The item and event
 * classes are passed to EventAdapterDelegate in the constructor.
 */
package com.velrodor.base.ui.chooserecipebuttons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemChooseRecipeButtonsBinding

class ChooseRecipeButtonsDelegate :
    EventAdapterDelegate<UiChooseRecipeButtons, ChooseRecipeButtonsDelegateEvent, ItemChooseRecipeButtonsBinding>(
        UiChooseRecipeButtons::class,
        ChooseRecipeButtonsDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemChooseRecipeButtonsBinding =
        ItemChooseRecipeButtonsBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiChooseRecipeButtons,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemChooseRecipeButtonsBinding>
    ) {
        with(holder.binding) {
            with(textIcon) {
                setImage(item.icon)
                setText(item.title)
                this.setOnClickListener {
                    addEvent(ChooseRecipeButtonsDelegateEvent.ItemClicked)
                }
                // The text-icon row shows only when categoryId is non-null. With a null id it is
                // hidden, but its click listener is still set.
                this.isVisible = item.categoryId != null
            }

            with(iconButton) {
                // buttonTitle is a string resource id, resolved to text through the getString
                // extension on the button view.
                text = this.getString(item.buttonTitle)
                setOnClickListener {
                    addEvent(ChooseRecipeButtonsDelegateEvent.ButtonClicked)
                }
            }
        }
    }
}
