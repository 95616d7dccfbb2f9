/*
 * Binds a UiShortIngredient into a card row that shows its name, its note, an add button and a
 * checkbox that is checked when the ingredient is not optional. Each click is reported twice: once
 * as a ShortIngredientDelegateEvent through addEvent, and once through the matching constructor
 * callback when one is given. The card and text colors follow the checkbox. setCheckedColors and
 * setUncheckedColors apply them when the row is bound and again after each checkbox click.
 */
package com.velrodor.base.ui.delegates.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getColor
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemShortIngredientBinding

/**
 * All callbacks default to null, so a caller can rely on the emitted events alone. onCheckBoxClick
 * receives the new optional flag, not the checked state.
 */
class ShortIngredientDelegate(
    private val onIngredientClick: ((ingredient: UiIngredient) -> Unit)? = null,
    private val onAddClick: ((title: String?) -> Unit)? = null,
    private val onDeleteClick: ((ingredient: UiIngredient) -> Unit)? = null,
    private val onCheckBoxClick: ((ingredient: UiIngredient, isOptional: Boolean) -> Unit)? = null,
) : EventAdapterDelegate<UiShortIngredient, ShortIngredientDelegateEvent, ItemShortIngredientBinding>(
    UiShortIngredient::class,
    ShortIngredientDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemShortIngredientBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiShortIngredient, holder: BaseAdapterDelegate.BindingViewHolder<ItemShortIngredientBinding>) {
        holder.binding.apply {
            title.text = item.ingredient.name
            notes.text = item.ingredient.note

            notes.isGone = item.ingredient.note.isNullOrEmpty()
            addIngredient.isVisible = item.ingredient.withAddButton

            val colorStateList =
                ContextCompat.getColorStateList(context, R.color.ingredient_checkbox_color_state)
            checkbox.buttonTintList = colorStateList
            // Checked means required, so an optional ingredient is shown unchecked with muted
            // colors. Both branches set every color, so a recycled holder keeps none from its
            // previous item.
            if (item.ingredient.isOptional) {
                checkbox.isChecked = false
                setUncheckedColors(holder.binding)
            } else {
                checkbox.isChecked = true
                setCheckedColors(holder.binding)
            }

            // Listeners are reassigned on each bind, so a recycled row reports its current item.
            delete.setOnClickListener {
                addEvent(ShortIngredientDelegateEvent.OnRemoveShortIngredientClick(item.ingredient))
                onDeleteClick?.invoke(item.ingredient)
            }

            cardView.setOnClickListener {
                addEvent(ShortIngredientDelegateEvent.OnShortIngredientClick(item.ingredient))
                onIngredientClick?.invoke(item.ingredient)
            }
            addIngredient.setOnClickListener {
                addEvent(ShortIngredientDelegateEvent.OnAddShortIngredientClick(item.ingredient.groupTitle))
                onAddClick?.invoke(item.ingredient.groupTitle)
            }

            checkbox.setOnClickListener {
                // The platform toggles the checkbox before this listener runs, so isChecked is
                // already the new state. For example, a required item shown checked becomes
                // unchecked, gets the muted colors and is reported with isOptional = true.
                if(checkbox.isChecked) setCheckedColors(this)
                else setUncheckedColors(this)

                addEvent(
                    ShortIngredientDelegateEvent.OnCheckboxShortIngredientClick(
                        item.ingredient,
                        !checkbox.isChecked
                    )
                )
                onCheckBoxClick?.invoke(item.ingredient, !checkbox.isChecked)
            }
        }
    }

    private fun setCheckedColors(binding: ItemShortIngredientBinding) {
        binding.title.setTextColor(binding.getColor(R.color.black))
        binding.notes.setTextColor(binding.getColor(R.color.grey_500))
        binding.cardView.setCardBackgroundColor(binding.getColor(R.color.white))
    }

    /**
     * This is the muted look for optional items: the title and the note share one color.
     */
    private fun setUncheckedColors(binding: ItemShortIngredientBinding) {
        val color = binding.getColor(R.color.colorOnSurface)
        binding.title.setTextColor(color)
        binding.notes.setTextColor(color)
        binding.cardView.setCardBackgroundColor(binding.getColor(R.color.grey_50))
    }
}
