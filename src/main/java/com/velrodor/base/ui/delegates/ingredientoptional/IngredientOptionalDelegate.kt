/*
 * Binds one optional-ingredient list row. It shows the name and image, and either nutrition
 * figures or a missing-nutrition warning, then wires the row's controls. bind() reads
 * UiIngredientOptional, sets visibility, text and colors, and installs listeners. Card, add,
 * checkbox and menu actions each add an event first and then call the matching constructor lambda
 * if one was given. The checkbox state picks one of two color schemes; both are applied at bind
 * time and again on each checkbox click. Menu dispatch depends on getMoreOptions keeping the edit,
 * replace, delete order.
 */
package com.velrodor.base.ui.delegates.ingredientoptional

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemIngredientOptionalBinding
import kotlin.math.roundToInt

/**
 * The callbacks are nullable and default to null, so a caller may listen only to events. When a
 * callback is present, it runs right after the matching event has been added.
 */
class IngredientOptionalDelegate(
    private val onIngredientClick: ((UiIngredient) -> Unit)? = null,
    private val onAddClick: ((groupTitle: String?) -> Unit)? = null,
    private val onDeleteClick: ((UiIngredient) -> Unit)? = null,
    private val onReplaceClick: ((UiIngredient) -> Unit)? = null,
    private val onCheckBoxClick: ((UiIngredient, isChecked: Boolean) -> Unit)? = null,
) : EventAdapterDelegate<UiIngredientOptional, IngredientOptionalDelegateEvent, ItemIngredientOptionalBinding>(
    UiIngredientOptional::class,
    IngredientOptionalDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemIngredientOptionalBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiIngredientOptional,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemIngredientOptionalBinding>
    ) = with(holder.binding) {
        val uiIngredient = item.uiIngredient

        val checkBoxColor = ContextCompat.getColorStateList(
            context,
            R.color.ingredient_checkbox_color_state
        )
        checkbox.buttonTintList = checkBoxColor

        title.text = uiIngredient.name
        // Each branch sets every view it touches, so a recycled holder does not keep the other
        // branch's text, icon or click handler.
        if (uiIngredient.scalable) {
            servingSize.text = uiIngredient.servingSize
            nutriSection.isVisible = true
            // Calories are rounded to a whole number with no unit; for example, 152.6 shows as
            // "153".
            calories.text = "${uiIngredient.calories.roundToInt()}"
            netCarbs.text = uiIngredient.netCarbs.formatWithTheGramUnit()
            fat.text = uiIngredient.fat.formatWithTheGramUnit()
            protein.text = uiIngredient.protein.formatWithTheGramUnit()
            // Clears the warning icon that a previous non-scalable binding may have left on the
            // title.
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            // A no-op listener replaces the warning-dialog listener that a recycled row may still
            // hold.
            title.setOnClickListener {}
        } else {
            nutriSection.isVisible = false
            servingSize.text = context.getString(R.string.nutrition_information_is_missing)
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, AppCompatResources.getDrawable(context, R.drawable.ic_nutrition_warning), null
            )
            title.setOnClickListener {
                VerifiedRecipe.showWarningNutritionMissingDialog(context)
            }
        }
        image.loadImage(uiIngredient.image)
        // Only visibility depends on withAddButton; the click listener is installed either way.
        addButton.isVisible = uiIngredient.withAddButton
        addButton.setOnClickListener {
            addEvent(IngredientOptionalDelegateEvent.AddClicked(uiIngredient.groupTitle))
            onAddClick?.invoke(uiIngredient.groupTitle)
        }
        cardView.setOnClickListener {
            addEvent(IngredientOptionalDelegateEvent.IngredientClicked(uiIngredient))
            onIngredientClick?.invoke(uiIngredient)
        }

        // When shown, the checkbox mirrors isOptional, so checked means optional. Checked rows use
        // colorOnSurface on a grey_50 card, and unchecked rows use grey_800 on a white card.
        if (uiIngredient.showCheckBox) {
            holder.binding.checkbox.isVisible = true
            holder.binding.optionalLayout.isVisible = true
            holder.binding.optionalInfoIcon.isVisible = true
            if (uiIngredient.isOptional) {
                checkbox.isChecked = true
                setCheckedColors(holder.binding)
            } else {
                checkbox.isChecked = false
                setUncheckedColors(holder.binding)
            }
        } else {
            holder.binding.checkbox.isGone = true
            holder.binding.optionalLayout.isGone = true
            holder.binding.optionalInfoIcon.isGone = true
            // Unchecked colors are forced here so a recycled row that was checked does not keep
            // checked styling.
            setUncheckedColors(holder.binding)
        }
        // CompoundButton toggles before calling the click listener, so isChecked is already the
        // new state. That state is not written back to uiIngredient, and the next bind resets it
        // from isOptional.
        checkbox.setOnClickListener {
            if (checkbox.isChecked) {
                setCheckedColors(this)
            } else {
                setUncheckedColors(this)
            }
            addEvent(IngredientOptionalDelegateEvent.CheckboxClicked(uiIngredient, checkbox.isChecked))
            onCheckBoxClick?.invoke(uiIngredient, checkbox.isChecked)
        }

        // This dialog only informs the user; no event or callback is fired.
        optionalInfoIcon.setOnClickListener {
            MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
                .setTitle(R.string.warning)
                .setMessage(R.string.this_ingredient_is_optional)
                .show()
        }

        moreOptionsButton.setOnClickListener {
            val moreOptions = getMoreOptions()
            // The menu list is rebuilt on each tap, and the lambda receives the index of the
            // chosen item.
            PopupMenuCreator.create(context, moreOptionsButton, moreOptions) { position: Int ->
                // Positions follow the order of getMoreOptions()
                when (position) {
                    // Index 0 ("edit") takes the same path as tapping the card: an
                    // IngredientClicked event plus onIngredientClick.
                    0 -> {
                        addEvent(IngredientOptionalDelegateEvent.IngredientClicked(uiIngredient))
                        onIngredientClick?.invoke(uiIngredient)
                    }
                    1 -> {
                        addEvent(IngredientOptionalDelegateEvent.ReplaceClicked(uiIngredient))
                        onReplaceClick?.invoke(uiIngredient)
                    }
                    // Any index outside 0 to 2 matches no branch and is ignored.
                    2 -> {
                        addEvent(IngredientOptionalDelegateEvent.DeleteClicked(uiIngredient))
                        onDeleteClick?.invoke(uiIngredient)
                    }
                }
            }
        }
    }

    /**
     * The order of these items is the index contract for the when block in bind; reordering them
     * would send taps to the wrong action.
     */
    private fun getMoreOptions(): List<PopupMenuCreator.PopupMenuItem> =
        listOf(
            PopupMenuCreator.PopupMenuItem(R.string.edit, R.drawable.ic_pencil),
            PopupMenuCreator.PopupMenuItem(R.string.replace, R.drawable.ic_exchange),
            PopupMenuCreator.PopupMenuItem(R.string.delete, R.drawable.ic_delete),
        )

    private fun setCheckedColors(binding: ItemIngredientOptionalBinding) = with(binding) {
        val baseColor = getColor(R.color.colorOnSurface)
        title.setTextColor(baseColor)
        servingSize.setTextColor(baseColor)
        calories.setTextColor(baseColor)
        // compoundDrawables holds the left, top, right and bottom drawables, so index 0 is the
        // left-side icon. If it is null, tinting is skipped and only the text color changes.
        calories.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        netCarbs.setTextColor(baseColor)
        netCarbs.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        fat.setTextColor(baseColor)
        fat.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        protein.setTextColor(baseColor)
        protein.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        cardView.setCardBackgroundColor(getColor(R.color.grey_50))
    }

    /**
     * The title and serving size get their own colors here, unlike the checked scheme, which uses
     * one color for all text.
     */
    private fun setUncheckedColors(binding: ItemIngredientOptionalBinding) = with(binding) {
        val baseColor = getColor(R.color.grey_800)
        title.setTextColor(getColor(R.color.black))
        servingSize.setTextColor(getColor(R.color.grey_500))
        calories.setTextColor(baseColor)
        calories.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        netCarbs.setTextColor(baseColor)
        netCarbs.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        fat.setTextColor(baseColor)
        fat.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        protein.setTextColor(baseColor)
        protein.compoundDrawables.getOrNull(0)?.setTextViewDrawable(baseColor)
        cardView.setCardBackgroundColor(getColor(R.color.white))
    }

    private fun Drawable.setTextViewDrawable(@ColorInt color: Int) {
        // mutate() gives this drawable its own state, so the tint does not spread to other views
        // that share the same drawable resource.
        val classesDrawable = DrawableCompat.wrap(this.mutate())
        DrawableCompat.setTint(classesDrawable, color)
    }
}
