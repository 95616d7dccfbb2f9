/*
 * Renders one UiMealDragAndDrop as a meal row showing the title with an optional verified or
 * customized badge, serving size, calories, fat, protein, net carbs, image and leftovers marker.
 * Favourite and delete taps go to DragAndDropEvents, and a long press starts a platform drag whose
 * local state is a DraggedMealData holding the row's adapter position. The favourite icon is shown
 * only when UserDataStorage reports a premium account. The first row gets a rounded-top background
 * and a top margin, while later rows are squared with no top margin.
 */
package com.velrodor.base.ui.delegates.mealdraganddrop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.loadRoundedRightSideCornersImage
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMealDragAndDropBinding

/**
 * Handles only UiMealDragAndDrop items, matched by class in the base delegate. userDataStorage is
 * read on each bind, so a change in premium status shows only after the row rebinds.
 */
class MealDragAndDropDelegate(
    private val dragAndDropEvents: DragAndDropEvents,
    private val userDataStorage: UserDataStorage,
) : TypeBoundAdapterDelegate<UiMealDragAndDrop, ItemMealDragAndDropBinding>(UiMealDragAndDrop::class) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemMealDragAndDropBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMealDragAndDrop,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMealDragAndDropBinding>
    ) {
        holder.binding.apply {

            // Verified takes precedence. When both flags are true, the badge and the title dialog
            // both use the verified variant because it is checked first.
            val isVerifiedRecipe = VerifiedRecipe.isVerifiedRecipe(item.source, item.editable)
            val isCustomizedRecipe = VerifiedRecipe.isCustomizedRecipe(item.isCustomized, item.editable, item.source)

            val compoundDrawable: Drawable? = when {
                isVerifiedRecipe -> VerifiedRecipe.getVerifiedRecipeImage(title)
                isCustomizedRecipe -> VerifiedRecipe.getCustomizedRecipeImage(title)
                else -> null
            }

            title.text = item.title
            title.setCompoundDrawables(null, null, compoundDrawable, null)
            if (isVerifiedRecipe) {
                title.setOnClickListener {
                    VerifiedRecipe.showVerifiedRecipeDialog(title.context)
                }
            } else if (isCustomizedRecipe) {
                title.setOnClickListener {
                    VerifiedRecipe.showCustomizedRecipeDialog(title.context)
                }
            } else {
                // Rows are reused across items, so a listener left over from an earlier verified
                // or customized item must be cleared here.
                title.setOnClickListener(null)
            }

            servingSize.text = item.servingSize

            calories.text = item.calories.toString()
            fat.text = item.fat.formatWithTheGramUnit()
            protein.text = item.protein.formatWithTheGramUnit()
            netCarbs.text = item.netCarbs.formatWithTheGramUnit()
            image.loadRoundedRightSideCornersImage(item.imageUrl)
            leftovers.isVisible = item.leftover
            favoriteIcon.isVisible = userDataStorage.hasPremiumAccount
            favoriteIcon.isFavourite = item.isFavourite
            favoriteIcon.inProgress = item.favouriteStatusChangeInProgress
            // The lambda captures the item of this bind, and a later rebind replaces it, so taps
            // report the item currently shown.
            favoriteIcon.setOnClickListener = {
                dragAndDropEvents.onFavouriteIconClicked(item)
            }
            // For example, the first row sets all four thirdLayer margins to margin_6 over a
            // rounded-top background. Every other row sets the top margin to 0 over a squared
            // background.
            if (item.isFirst) {
                secondLayer.background = getDrawable(R.drawable.background_rounded_top)
                    .apply {
                        setTint(getColor(R.color.grey_200))
                    }
                thirdLayer.setMargins(
                    left = getDimenPixel(R.dimen.margin_6),
                    top = getDimenPixel(R.dimen.margin_6),
                    right = getDimenPixel(R.dimen.margin_6),
                    bottom = getDimenPixel(R.dimen.margin_6)
                )
            } else {
                secondLayer.background = getDrawable(R.drawable.background_squared)
                    .apply {
                        setTint(getColor(R.color.grey_200))
                    }
                thirdLayer.setMargins(
                    left = getDimenPixel(R.dimen.margin_6),
                    top = 0,
                    right = getDimenPixel(R.dimen.margin_6),
                    bottom = getDimenPixel(R.dimen.margin_6)
                )
            }

            // bindingAdapterPosition is read when the press happens, not at bind time, and it can
            // be RecyclerView.NO_POSITION (-1) while an adapter update is pending. The shadow is
            // drawn from thirdLayer, no ClipData is sent and the flags are 0, so the drag stays
            // within this app. The Boolean result becomes the long-click return value.
            root.setOnLongClickListener {
                ViewCompat.startDragAndDrop(
                    it,
                    null,
                    View.DragShadowBuilder(thirdLayer),
                    DraggedMealData(draggedItemStartPos = holder.bindingAdapterPosition),
                    0
                )
            }

            deleteIcon.setOnClickListener {
                dragAndDropEvents.onDeleteIconClicked(item)
            }
        }
    }

    /**
     * Acts only when the view's layout params are ConstraintLayout params, and otherwise leaves
     * the view unchanged. A null argument leaves that side's margin as it was.
     */
    private fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        if (layoutParams is ConstraintLayout.LayoutParams) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            left?.let {
                params.leftMargin = it
            }

            top?.let {
                params.topMargin = it
            }

            right?.let {
                params.rightMargin = it
            }

            bottom?.let {
                params.bottomMargin = it
            }
            // Reassigning the params makes the view request a new layout, so the edited margins
            // take effect.
            layoutParams = params
        }
    }
}
