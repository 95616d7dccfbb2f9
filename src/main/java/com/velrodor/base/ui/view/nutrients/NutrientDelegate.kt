/*
 * Binds each UiNutrient list row: fixed widths for both value columns, an alternating background,
 * a name with its icon, and the per-serving and whole-recipe values. Every bind sets all of these,
 * so a recycled row keeps nothing from its previous item.
 */
package com.velrodor.base.ui.view.nutrients

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemNutrientBinding
import kotlin.math.roundToInt

/**
 * The caller supplies the widths. NutrientsView passes its measured header widths, so the value
 * columns line up under the headers.
 */
class NutrientDelegate(
    private val perServingWidth: Int,
    private val entireRecipeWidth: Int
) : TypeBoundAdapterDelegate<UiNutrient, ItemNutrientBinding>(
    UiNutrient::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemNutrientBinding = ItemNutrientBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiNutrient,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemNutrientBinding>
    ) {
        with(holder.binding) {
            setupValueFieldsSize(this)
            setupBackground(this, item.type)
            setupName(this, item.type)
            setupValue(perServingValueTv, item.type, item.perServingValue)
            setupValue(entireRecipeValueTv, item.type, item.entireRecipeValue)
        }
    }

    private fun setupValueFieldsSize(binding: ItemNutrientBinding) {
        binding.perServingValueTv.width = perServingWidth
        binding.entireRecipeValueTv.width = entireRecipeWidth
    }

    private fun setupBackground(
        binding: ItemNutrientBinding,
        type: NutrientType
    ) {
        // Stripes follow enum order, not list position: CALORIES (ordinal 0) gets
        // colorPrimaryLight, NET_CARBS (1) gets white, and FAT (2) gets the light color again.
        val color = when (type.ordinal % 2 == 0) {
            true -> binding.getColor(R.color.colorPrimaryLight)
            false -> binding.getColor(R.color.white)
        }

        binding.cardView.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setupName(
        binding: ItemNutrientBinding,
        type: NutrientType
    ) {
        binding.nameTv.apply {
            text = getString(type.nameRes).toTitleCase()

            val icon = getDrawable(type.imageRes)
            val iconSize = getDimenPixel(R.dimen.base_icon_size)
            // mutate() keeps the bounds change from reaching other users of the same drawable
            // state. setCompoundDrawables uses the bounds as given, so they must be set before
            // this call.
            icon.mutate().setBounds(0, 0, iconSize, iconSize)
            setCompoundDrawables(icon, null, null, null)
        }
    }

    private fun setupValue(
        textView: MaterialTextView,
        type: NutrientType,
        value: Float
    ) {
        textView.text = when (type) {
            // Calories are rounded to a whole number, so 152.6 shows as "153". Every other type is
            // formatted with the gram unit.
            NutrientType.CALORIES -> value.roundToInt().toString()
            else -> value.formatWithTheGramUnit()
        }
    }
}
