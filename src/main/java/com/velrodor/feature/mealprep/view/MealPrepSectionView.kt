/*
 * Shows a titled RecyclerView section that starts hidden. The title is read from the XML
 * attributes during construction, the list content is attached later through initView, and
 * setVisibility(Boolean) shows or hides the whole section.
 */
package com.velrodor.feature.mealprep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.ViewMealPrepSectionBinding

class MealPrepSectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Passing true attaches the inflated children to this layout, and this initializer runs before
     * the init block below, which reads binding.
     */
    private val binding =
        ViewMealPrepSectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.MealPrepSectionView)

        // The section starts as GONE, so it takes no layout space until setVisibility(true) is
        // called.
        visibility = View.GONE

        // first attribute of the MealPrepSectionView styleable holds the section title
        binding.text.text = array.getString(0) ?: ""

        // The TypedArray must not be read after it is recycled.
        array.recycle()
    }

    // shows the section, or hides it as GONE
    fun setVisibility(visible: Boolean) {
        // This overloads View.setVisibility(Int) with a Boolean parameter, and false maps to GONE
        // rather than INVISIBLE.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun initView(prepAdapter: DelegatesAdapter) {
        binding.recyclerView.adapter = prepAdapter
        // The same spacing dimension is passed for both spacing arguments, and each call adds one
        // more decoration to the RecyclerView.
        binding.recyclerView.addItemDecoration(MultiSpacingDecorator(
            binding.recyclerView.getDimenPixel(R.dimen.meal_prep_item_spacing),
            binding.recyclerView.getDimenPixel(R.dimen.meal_prep_item_spacing),
            MultiSpacingDecorator.Orientation.VERTICAL
        ))
    }
}
