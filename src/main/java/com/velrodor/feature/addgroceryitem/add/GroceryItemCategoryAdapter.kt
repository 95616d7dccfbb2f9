/*
 * Shows product categories as suggestion rows, each with the category name and an icon loaded from
 * its image URL, and uses the same row for both the field view and the drop-down. Its filter never
 * changes the list; it only turns a picked category into the text placed in the field.
 */
package com.velrodor.feature.addgroceryitem.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.delegates.productcategory.UiProductCategory

class GroceryItemCategoryAdapter(
    context: Context,
    private val layoutResource: Int,
    items: List<UiProductCategory>,
) : ArrayAdapter<UiProductCategory>(
    context,
    layoutResource,
    items,
) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        initView(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        initView(position, convertView, parent)

    /**
     * Reuses a recycled row when one is passed and inflates a new one only when convertView is
     * null; attachToRoot is false because the parent list adds the row itself.
     */
    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                R.layout.item_grocery_item_category_suggestion,
                parent,
                false,
            )
        }

        view.findViewById<MaterialTextView>(R.id.categoryName).text = getItem(position)?.name
        view.findViewById<ImageView>(R.id.categoryIcon).loadImage(
            getItem(position)?.categoryImageUrl,
            R.drawable.ic_question_mark,
        )

        return view
    }

    /**
     * Replaces ArrayAdapter's default filter, which would narrow the items by matching their
     * toString text, so every category stays listed.
     */
    override fun getFilter(): Filter = categoryName

    // Filters nothing; only turns a picked category into its name for the text field.
    private val categoryName: Filter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit

        // The cast holds only because this adapter holds nothing but UiProductCategory; any other
        // value would throw ClassCastException.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as UiProductCategory).name
    }
}
