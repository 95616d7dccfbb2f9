/*
 * Binds NetworkFoodCategory items to rows of a dropdown list, showing each category's title beside
 * its cover image. The closed view and every dropdown row go through one shared binding routine,
 * so both look the same. The adapter's filter never narrows the list; it only turns a picked
 * category into its title, which is the text a field such as an AutoCompleteTextView writes back.
 */
package com.velrodor.feature.customize_meal.food.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.datasource.model.fooditems.NetworkFoodCategory
import com.velrodor.base.extension.loadImage

class CustomizeFoodCategoryAdapter(
    context: Context,
    private val layoutResource: Int,
    items: List<NetworkFoodCategory>,
) : ArrayAdapter<NetworkFoodCategory>(context, layoutResource, items) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        return this.initView(position, view, parent)
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        return this.initView(position, view, parent)
    }

    /**
     * Reuses the recycled row when one is passed, otherwise inflates the row without attaching it
     * to parent; a recycled row still shows an earlier item, so the title and icon are both set
     * again on every call.
     */
    private fun initView(position: Int, contentView: View?, parent: ViewGroup): View {
        val view: View = contentView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_grocery_item_category_suggestion, parent, false)

        view.findViewById<MaterialTextView>(R.id.categoryName).text = getItem(position)?.title

        // The question-mark drawable is passed as placeholderRes for loading the cover image URL.
        view.findViewById<ImageView>(R.id.categoryIcon).loadImage(
            url = getItem(position)?.coverImage,
            placeholderRes = R.drawable.ic_question_mark
        )
        return view
    }

    // Only converts a picked category back to its title; no actual filtering is done.
    private val categoryName = object : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            // The cast requires every result to be a NetworkFoodCategory, and any other value
            // throws ClassCastException.
            return (resultValue as NetworkFoodCategory).title
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Empty results leave publishResults nothing to apply, so the list shown never
            // changes.
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        }
    }

    /**
     * Every call returns the same filter instance.
     */
    override fun getFilter(): Filter = categoryName
}
