/*
 * Renders a collapsible heading whose body is a three-column grid of recipe categories. bind sets
 * the expandable layout and the arrow from UiCategoryHeading.isExpanded, then builds a nested
 * BaseListAdapter fed with item.categories. A tap on the heading toggles the layout locally and
 * reports OnCategoryHeadingClicked with the adapter position. A tap on a category arrives through
 * RecipeCategoryDelegate's callback and is sent on as OnRecipeCategoryClicked.
 */
package com.velrodor.base.ui.delegates.categorybyheadings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemCategoryByHeadingsBinding

class CategoryHeadingDelegate :
    EventAdapterDelegate<UiCategoryHeading, CategoryHeadingDelegateEvent, ItemCategoryByHeadingsBinding>(
        UiCategoryHeading::class,
        CategoryHeadingDelegateEvent::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemCategoryByHeadingsBinding {
        return ItemCategoryByHeadingsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: UiCategoryHeading, holder: BaseAdapterDelegate.BindingViewHolder<ItemCategoryByHeadingsBinding>) {
        with(holder.binding) {
            name.text = item.name

            // Each bind sets the state in both directions, so a recycled holder never shows the
            // expansion of an earlier heading.
            if (item.isExpanded) {
                categoriesExpandableLayout.expand(false)
            } else if (!item.isExpanded) {
                categoriesExpandableLayout.collapse(false)
            }

            arrowImage.setupArrowImage(item.isExpanded)

            root.setOnClickListener {
                // The view is toggled before the arrow is updated, so the arrow reflects the new
                // state. item.isExpanded is not changed here, so the next bind restores whatever
                // the item holds. absoluteAdapterPosition is read at click time, which means it
                // reflects any moves since binding.
                categoriesExpandableLayout.toggle()
                addEvent(CategoryHeadingDelegateEvent.OnCategoryHeadingClicked(item, holder.absoluteAdapterPosition))
                arrowImage.setupArrowImage(categoriesExpandableLayout.isExpanded)
            }

            // A new GridLayoutManager and adapter are built on every bind. Nested scrolling is
            // off, so the grid scrolls along with the outer list.
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 3)
                isNestedScrollingEnabled = false
                adapter = BaseListAdapter(RecipeCategoryDelegate { category ->
                    addEvent(CategoryHeadingDelegateEvent.OnRecipeCategoryClicked(category))
                }).apply {
                    submitList(item.categories)
                }
            }
        }
    }

    /**
     * Shows the top arrow when expanded and the bottom arrow otherwise.
     */
    private fun ImageView.setupArrowImage(isExpanded: Boolean) {
        val imageDrawableRes = if (isExpanded) {
            R.drawable.ic_arrow_top
        } else {
            R.drawable.ic_arrow_bottom
        }

        setImageResource(imageDrawableRes)
    }
}
