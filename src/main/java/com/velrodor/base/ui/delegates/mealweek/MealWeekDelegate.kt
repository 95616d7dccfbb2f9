/*
 * Renders one meal-type row: a heading that expands or collapses a nested list holding the row's
 * recipe and then a suggested-meal entry. Clicks on the heading and on both nested rows are
 * reported only as MealWeekDelegateEvent values through addEvent, and this delegate never changes
 * the item's data itself.
 */
package com.velrodor.base.ui.delegates.mealweek

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegate
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.databinding.ItemWeekMealBinding

class MealWeekDelegate(
    private val navigationHelper: NavigationHelper
) : EventAdapterDelegate<UiMealWeek, MealWeekDelegateEvent, ItemWeekMealBinding>(
    UiMealWeek::class,
    MealWeekDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWeekMealBinding {
        return ItemWeekMealBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Sets the heading text, matches the section and arrow to item.isExpanded, then builds a fresh
     * two-row nested adapter whose callbacks forward to this delegate's events.
     */
    override fun bind(
        item: UiMealWeek,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemWeekMealBinding>
    ) = holder.binding.run {
        name.text = getString(R.string.meal_of_week, item.mealType)

        // The state comes from the item and not the view, so a reused binding never shows the
        // previous item's expansion.
        if (item.isExpanded) {
            categoriesExpandableLayout.expand(false)
        } else {
            categoriesExpandableLayout.collapse(false)
        }
        setupArrowImage(arrowImage, item.isExpanded)

        root.setOnClickListener {
            // The section toggles at once, and OnHeadingClicked carries the item so the listener
            // knows which row was clicked.
            categoriesExpandableLayout.toggle()
            addEvent(MealWeekDelegateEvent.OnHeadingClicked(item))
            setupArrowImage(arrowImage, item.isExpanded)
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Nested scrolling is off so the inner list does not scroll on its own inside the
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = BaseListAdapter(
            ShortRecipeDelegate(navigationHelper).apply {
                // Each nested recipe callback ignores its argument and reports item.recipe,
                // because the recipe is the only recipe row in the nested list.
                onItemAddClicked = { addEvent(MealWeekDelegateEvent.RecipeAddClicked(item.recipe)) }
                onItemClicked = { addEvent(MealWeekDelegateEvent.RecipeClicked(item.recipe)) }
                onFavoriteIconClicked = {
                    addEvent(MealWeekDelegateEvent.OnFavouriteIconClicked(item.recipe))
                }
            },
            SuggestedMealDelegate().apply {
                onClicked = { addEvent(MealWeekDelegateEvent.PreFillClicked(item)) }
            }
        ).apply { submitList(createList(item)) }
    }

    /**
     * The order fixes the positions: index 0 is the recipe and index 1 is the suggested-meal row.
     */
    private fun createList(item: UiMealWeek): List<BaseDelegateItem> = listOf(item.recipe, UiSuggestedMeal())

    private fun setupArrowImage(arrowImage: ImageView, isExpanded: Boolean) {
        arrowImage.setImageResource(
            if (isExpanded) R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom
        )
    }
}
