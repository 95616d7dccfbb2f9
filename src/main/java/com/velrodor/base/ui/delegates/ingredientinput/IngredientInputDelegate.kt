/*
 * Binds IngredientInput rows to their layout and reports each text edit as an InputUpdated event.
 * bind removes the text watcher kept in the field's tag before calling setText. It then attaches a
 * new watcher and stores it back in the tag. As a result, a recycled view neither reports edits
 * for its previous item nor reacts to the text set in code.
 */
package com.velrodor.base.ui.delegates.ingredientinput

import android.content.res.ColorStateList
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged

import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemIngredientInputBinding

class IngredientInputDelegate :
    EventAdapterDelegate<IngredientInput, IngredientInputDelegateEvent, ItemIngredientInputBinding>(
        type = IngredientInput::class,
        eventType = IngredientInputDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemIngredientInputBinding = ItemIngredientInputBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: IngredientInput,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemIngredientInputBinding>
    ): Unit = with(holder.binding) {
        (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
        input.setText(item.value)
        // Row tint alternates by id parity, so id 4 gets colorPrimaryLight and id 5 gets white.
        val backgroundTint = if (item.itemId % 2 == 0L) {
            getColor(R.color.colorPrimaryLight)
        } else {
            getColor(R.color.white)
        }
        root.backgroundTintList = ColorStateList.valueOf(backgroundTint)
        icon.setImageResource(item.type.icon)
        name.text = getString(item.type.inputName)
        unitName.text = getString(item.type.unitName)
        // Registered after setText, so filling the field emits no event; the watcher writes the
        // text into the bound item before emitting it.
        input.tag = input.doAfterTextChanged { text ->
            val value = text?.toString().orEmpty()
            item.value = value
            addEvent(IngredientInputDelegateEvent.InputUpdated(item))
        }
    }
}
