/*
 * Adapts a fixed list of ingredient categories for a drop-down text field and puts each category's
 * title into a row. Its own Filter hands back the whole list for every query and only asks the
 * adapter to redraw. The same filter turns a picked item back into the text the field shows.
 * getView reuses a recycled row whenever one is offered.
 */
package com.velrodor.feature.addingredient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory

/**
 * Drop-down of ingredient categories for a category field, one title per row. The list is never
 * filtered by the typed text, so a clicked position always indexes [categories].
 */
class AddIngredientCategoryAdapter(
    context: Context,
    @LayoutRes private val resource: Int,
    private val categories: List<NetworkIngredientCategory>,
) : ArrayAdapter<NetworkIngredientCategory>(context, resource, categories) {

    /**
     * Replaces ArrayAdapter's default filter, which would narrow the shown items to those matching
     * the typed text.
     */
    private val filter = object : Filter() {
        // Every constraint, null and empty included, gives all categories: with five categories,
        // typing "veg" still reports count 5.
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = categories
            count = categories.size
        }

        // The results are ignored, because the adapter keeps its own list and only needs to
        // redraw.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        // The field shows the picked category's title.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? NetworkIngredientCategory)?.title.orEmpty()
    }

    override fun getFilter(): Filter = filter

    /**
     * The row layout's root must be a TextView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, and only a fresh row is inflated from the row layout.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        (view as TextView).text = categories[position].title
        return view
    }
}
