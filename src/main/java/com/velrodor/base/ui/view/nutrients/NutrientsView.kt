/*
 * Lists nutrient rows in a RecyclerView whose value columns take their widths from the per-serving
 * and entire-recipe headers. Those widths are measured once during construction and fixed in the
 * NutrientDelegate, so later changes to the headers do not resize the rows.
 */
package com.velrodor.base.ui.view.nutrients

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.MeasureSpec.UNSPECIFIED
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.databinding.ViewNutritionInfoBinding

class NutrientsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private val binding =
        ViewNutritionInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private var nutrientAdapter: BaseListAdapter? = null

    init {
        setupRecyclerView()
    }

    fun setNutrients(list: List<UiNutrient>) {
        // The submission is posted to the RecyclerView's message queue, so it runs later on the UI
        // thread rather than inside the caller.
        binding.recyclerView.post {
            nutrientAdapter?.submitList(list)
        }
    }

    private fun setupRecyclerView() {
        // This is done to measure the size of the fields before layout pass.
        binding.perServing.measure(UNSPECIFIED, UNSPECIFIED)
        binding.entireRecipe.measure(UNSPECIFIED, UNSPECIFIED)

        val dlg = NutrientDelegate(
            perServingWidth = binding.perServing.measuredWidth,
            entireRecipeWidth = binding.entireRecipe.measuredWidth
        )

        nutrientAdapter = BaseListAdapter(dlg)
        binding.recyclerView.adapter = nutrientAdapter
    }
}
