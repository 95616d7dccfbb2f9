/*
 * Binds ingredient rows in a list: it fills an ItemIngredientBinding from a UiIngredient, shows
 * either nutrition values or a missing-nutrition warning, loads the image, and wires up the click
 * listeners. Each click emits an IngredientDelegateEvent through addEvent and also calls the
 * matching optional constructor lambda, so a host can listen either way. setCheckedColors and
 * setUncheckedColors restyle the whole row as a full card or a dimmed card. bind picks one of them
 * from the item's flags, and the checkbox listener switches between them as the user toggles it.
 */
package com.velrodor.base.ui.delegates.ingredient

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.databinding.ItemIngredientBinding
import kotlin.math.roundToInt

class IngredientDelegate(
    private val onIngredientClick: ((UiIngredient) -> Unit)? = null,
    private val onAddClick: ((String?) -> Unit)? = null,
    private val onDeleteClick: ((UiIngredient) -> Unit)? = null,
    private val onCheckBoxClick: ((UiIngredient, Boolean) -> Unit)? = null
) : EventAdapterDelegate<UiIngredient, IngredientDelegateEvent, ItemIngredientBinding>(
    UiIngredient::class, IngredientDelegateEvent::class
) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemIngredientBinding {
        return ItemIngredientBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Holders are recycled, so every visual state and listener set in one branch is reset in the
     * other branch; otherwise a row would keep another item's icon, text or click handler.
     */
    override fun bind(
        item: UiIngredient,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemIngredientBinding>
    ) {
        holder.binding.apply {
            title.text = item.name

            val stateList = ContextCompat.getColorStateList(
                context, R.color.ingredient_checkbox_color_state
            )
            checkbox.buttonTintList = stateList

            if (item.scalable) {
                servingSize.text = item.servingSize
                nutritionLayout.isVisible = true
                // Calories are shown as a whole number, so 152.6 is shown as "153".
                calories.text = item.calories.roundToInt().toString()
                netCarbs.text = item.netCarbs.formatWithTheGramUnit()
                fat.text = item.fat.formatWithTheGramUnit()
                protein.text = item.protein.formatWithTheGramUnit()

                // Clears the warning icon that a recycled holder may still carry from a
                // non-scalable item.
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

                // An empty listener replaces any warning-dialog listener left from an earlier
                // bind.
                title.setOnClickListener { }
            } else {
                nutritionLayout.isVisible = false
                servingSize.text = context.getString(R.string.nutrition_information_is_missing)

                title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(context, R.drawable.ic_nutrition_warning),
                    null
                )

                title.setOnClickListener { VerifiedRecipe.showWarningNutritionMissingDialog(context) }
            }

            // The blur hash is decoded into a square bitmap whose side is the image_short_recipe
            // dimension, then passed to loadImage as a BitmapDrawable together with the image.
            if (item.blurHash != null) {
                val bmp = BlurHashDecoder.decode(
                    item.blurHash,
                    getDimenPixel(R.dimen.image_short_recipe),
                    getDimenPixel(R.dimen.image_short_recipe)
                )
                image.loadImage(item.image, BitmapDrawable(context.resources, bmp))
            } else {
                image.loadImage(item.image)
            }

            removeImage.setOnClickListener {
                addEvent(IngredientDelegateEvent.DeleteClicked(item))
                onDeleteClick?.invoke(item)
            }

            addButton.isVisible = item.withAddButton

            // Passes the group title, not the ingredient, so the add action applies to the group
            // the row belongs to.
            addButton.setOnClickListener {
                addEvent(IngredientDelegateEvent.AddClicked(item.groupTitle))
                onAddClick?.invoke(item.groupTitle)
            }

            cardView.setOnClickListener {
                addEvent(IngredientDelegateEvent.IngredientClicked(item))
                onIngredientClick?.invoke(item)
            }
            // An optional ingredient starts unchecked and dimmed; a required one starts checked
            // with full colors.
            if (item.showCheckBox) {
                holder.binding.checkbox.isVisible = true
                if (item.isOptional) {
                    checkbox.isChecked = false
                    setUncheckedColors(holder.binding)
                } else {
                    checkbox.isChecked = true
                    setCheckedColors(holder.binding)
                }

            } else {
                // With the checkbox hidden, the row is still given checked colors so that a
                // recycled dimmed row is restored.
                holder.binding.checkbox.isVisible = false
                setCheckedColors(holder.binding)
            }

            // The listener reads isChecked after the click has toggled it, so the colors, the
            // event and the callback all use the new state.
            checkbox.setOnClickListener {
                if (checkbox.isChecked) {
                    setCheckedColors(this@apply)
                } else {
                    setUncheckedColors(this@apply)
                }
                addEvent(IngredientDelegateEvent.CheckboxClicked(item, checkbox.isChecked))
                onCheckBoxClick?.invoke(item, checkbox.isChecked)
            }
        }
    }

    /**
     * The nutrition text is grey_800 and the title is black, on a white card; the first compound
     * drawable of each value is tinted to match its text.
     */
    private fun setCheckedColors(binding: ItemIngredientBinding) {
        val colorTexts = binding.getColor(R.color.grey_800)
        binding.title.setTextColor(binding.getColor(R.color.black))
        binding.servingSize.setTextColor(binding.getColor(R.color.grey_500))
        binding.calories.setTextColor(colorTexts)
        // compoundDrawables lists start, top, end and bottom; index 0 is the leading icon, and
        // when there is none the tint is skipped.
        binding.calories.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.netCarbs.setTextColor(colorTexts)
        binding.netCarbs.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.fat.setTextColor(colorTexts)
        binding.fat.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.protein.setTextColor(colorTexts)
        binding.protein.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.cardView.setCardBackgroundColor(binding.getColor(R.color.white))
    }

    /**
     * The title, serving size and nutrition text all share colorOnSurface, on a grey_50 card,
     * which marks the row as unchecked.
     */
    private fun setUncheckedColors(binding: ItemIngredientBinding) {
        val colorTexts = binding.getColor(R.color.colorOnSurface)
        binding.title.setTextColor(colorTexts)
        binding.servingSize.setTextColor(colorTexts)
        binding.calories.setTextColor(colorTexts)
        binding.calories.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.netCarbs.setTextColor(colorTexts)
        binding.netCarbs.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.fat.setTextColor(colorTexts)
        binding.fat.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.protein.setTextColor(colorTexts)
        binding.protein.compoundDrawables.getOrNull(0)?.setTextViewDrawable(colorTexts)
        binding.cardView.setCardBackgroundColor(binding.getColor(R.color.grey_50))
    }

    /**
     * mutate() keeps the tint from spreading to other drawables loaded from the same resource,
     * since they share state; wrap() makes DrawableCompat tinting work on the drawable.
     */
    private fun Drawable.setTextViewDrawable(color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(mutate()), color)
    }


}
