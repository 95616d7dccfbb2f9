/*
 * Binds a UiMealSwipe item into a swipeable meal row that sits in a grouped card with the other
 * rows of the same meal. Each bind call first closes the row's swipe layout and resets its
 * margins, then fills in the title and badge, the nutrition values, the image and the leftovers
 * label. It then picks the card shape from the row's first/last position. Every button, swipe,
 * click and long-press menu choice is forwarded to MealSwipeEvents with the bound item. The
 * favourite icon depends on the premium flag in UserDataStorage.
 */
package com.velrodor.base.ui.delegates.mealswipe

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.loadRoundedRightSideCornersImage
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemMealSwipeBinding
import com.velrodor.feature.createleftovers.model.LeftoverActionType

class MealSwipeDelegate(
    private val mealSwipeEvents: MealSwipeEvents,
    private val userDataStorage: UserDataStorage,
) : TypeBoundAdapterDelegate<UiMealSwipe, ItemMealSwipeBinding>(
    UiMealSwipe::class
) {
    override fun inflateView(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): ItemMealSwipeBinding {
        return ItemMealSwipeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiMealSwipe, holder: BaseAdapterDelegate.BindingViewHolder<ItemMealSwipeBinding>
    ) = with(holder.binding) {
        // Rows are recycled, so a row reused from an item that was swiped open would otherwise
        // show its action buttons; the layout is closed before anything else is bound.
        swipeRevealLayout.close(true)
        title.text = item.title
        val isVerifiedRecipe = VerifiedRecipe.isVerifiedRecipe(item.source, item.editable)
        val isCustomizedRecipe = VerifiedRecipe.isCustomizedRecipe(
            item.isCustomized,
            item.editable,
            item.source,
        )
        // Verified is checked first, so an item that qualifies as both verified and customized
        // gets only the verified badge and dialog.
        val imageDrawable: Drawable? =
            when {
                isVerifiedRecipe -> VerifiedRecipe.getVerifiedRecipeImage(title)
                isCustomizedRecipe -> VerifiedRecipe.getCustomizedRecipeImage(title)
                else -> null
            }
        // The badge goes in the end (right) slot; passing null clears a badge left over from a
        // recycled row.
        title.setCompoundDrawables(null, null, imageDrawable, null)
        if (isVerifiedRecipe) {
            title.setOnClickListener { VerifiedRecipe.showVerifiedRecipeDialog(title.context) }
        } else if (isCustomizedRecipe) {
            title.setOnClickListener { VerifiedRecipe.showCustomizedRecipeDialog(title.context) }
        } else {
            // Clearing the listener stops a recycled row from still opening a recipe dialog for an
            // item without a badge.
            title.setOnClickListener(null)
        }

        servingSize.text = item.servingSize
        calories.text = item.calories.toString()
        fat.text = item.fat.formatWithTheGramUnit()
        protein.text = item.protein.formatWithTheGramUnit()
        netCarbs.text = item.netCarbs.formatWithTheGramUnit()

        // With a blurHash, it is decoded into a square bitmap whose sides are image_short_recipe
        // pixels and shown as the placeholder while the image loads. Without one, the image loads
        // with no placeholder.
        item.blurHash?.let { blurHash ->
            val imagePlaceholder = BitmapDrawable(
                context.resources,
                BlurHashDecoder.decode(
                    blurHash,
                    getDimenPixel(R.dimen.image_short_recipe),
                    getDimenPixel(R.dimen.image_short_recipe),
                )
            )
            image.loadRoundedRightSideCornersImage(item.image, imagePlaceholder)
        } ?: image.loadRoundedRightSideCornersImage(item.image)
        // The leftovers label is shown only when the action type is exactly UNMARK. Any other
        // value hides it.
        leftovers.isGone = item.leftoverActionType != LeftoverActionType.UNMARK
        leftoverAction.text = getString(item.leftoverActionType.title)
        // All four margins are reset to margin_6, and the second layer's bottom to 0, before the
        // position branches. The branches change only some sides, and recycled views keep the
        // margins of the previous item.
        swipeRevealLayout.updateMargin(
            getDimenPixel(R.dimen.margin_6),
            getDimenPixel(R.dimen.margin_6),
            getDimenPixel(R.dimen.margin_6),
            getDimenPixel(R.dimen.margin_6),
        )
        secondLayer.updateMargin(bottom = 0)

        // The order matters because a single-row group is both first and last. For example,
        // isFirst=true and isLast=true takes the fully rounded branch, not the top-only one. The
        // last row of each group, including a lone row, shows the add-meal button and a 28-margin
        // bottom gap. First and middle rows hide it and sit flush with no bottom margin.
        when {
            item.isFirst && item.isLast -> {
                val background = getDrawable(R.drawable.background_rounded)
                background.setTint(getColor(R.color.grey_200))
                secondLayer.background = background
                addMeal.isVisible = true
                swipeRevealLayout.updateMargin(bottom = getDimenPixel(R.dimen.margin_28))

                // Only for snacks, the grey layer gets a margin_6 gap below the row that holds the
                // add-meal button.
                if (item.mealType == MealType.SNACKS) {
                    secondLayer.updateMargin(bottom = getDimenPixel(R.dimen.margin_6))
                }
            }
            item.isLast -> {
                val background = getDrawable(R.drawable.background_rounded_bottom)
                background.setTint(getColor(R.color.grey_200))
                secondLayer.background = background
                addMeal.isVisible = true
                swipeRevealLayout.updateMargin(
                    getDimenPixel(R.dimen.margin_6),
                    getDimenPixel(R.dimen.margin_6),
                    getDimenPixel(R.dimen.margin_6),
                    getDimenPixel(R.dimen.margin_28),
                )

                if (item.mealType == MealType.SNACKS) {
                    secondLayer.updateMargin(bottom = getDimenPixel(R.dimen.margin_6))
                }
            }
            item.isFirst -> {
                val background = getDrawable(R.drawable.background_rounded_top)
                background.setTint(getColor(R.color.grey_200))
                secondLayer.background = background
                addMeal.isGone = true
                swipeRevealLayout.updateMargin(bottom = 0)
            }
            else -> {
                // Middle rows use a plain colour with no rounded corners, so consecutive rows
                // merge into one card.
                secondLayer.setBackgroundColor(getColor(R.color.grey_200))
                addMeal.isGone = true
                swipeRevealLayout.updateMargin(bottom = 0)
            }
        }

        // The icon shows only for premium accounts, but its state and click handler are bound in
        // every case.
        favoriteIcon.isVisible = userDataStorage.hasPremiumAccount
        favoriteIcon.isFavourite = item.isFavourite
        favoriteIcon.inProgress = item.favouriteStatusChangeInProgress
        favoriteIcon.setOnClickListener = {
            mealSwipeEvents.onFavouriteIconClicked(item)
        }

        // The listener is replaced on every bind, so open and close events come only from the
        // row's current binding. These callbacks carry no item.
        swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onClosed(view: SwipeRevealLayout) {
                mealSwipeEvents.onCloseSwipe()
            }

            override fun onOpened(view: SwipeRevealLayout) {
                mealSwipeEvents.onOpenSwipe()
            }

            override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {}
        })

        move.setOnClickListener { mealSwipeEvents.onMoveClicked(item) }
        leftoverAction.setOnClickListener { mealSwipeEvents.onLeftoverActionClicked(item) }
        delete.setOnClickListener { mealSwipeEvents.onDeleteClicked(item) }
        addMeal.setOnClickListener { mealSwipeEvents.onAddMealClicked(item) }
        mealDetailsLayout.setOnClickListener { mealSwipeEvents.onItemClicked(item) }

        // The long-press menu repeats the three swipe actions. The selected index maps by position
        // in options, so 0 is move, 1 is the leftover action and 2 is delete. Reordering the list
        // requires the same change in the when below.
        mealDetailsLayout.setOnLongClickListener {
            val options = listOf(
                PopupMenuCreator.PopupMenuItem(R.string.move, R.drawable.ic_move),
                PopupMenuCreator.PopupMenuItem(item.leftoverActionType.title, R.drawable.ic_create_leftovers),
                PopupMenuCreator.PopupMenuItem(R.string.delete, R.drawable.ic_delete),
            )
            PopupMenuCreator.create(
                context = context,
                anchorView = mealDetailsLayout,
                items = options,
                R.color.colorPrimary,
            ) {
                // Any index other than 0, 1 or 2 does nothing.
                when (it) {
                    0 -> mealSwipeEvents.onMoveClicked(item)
                    1 -> mealSwipeEvents.onLeftoverActionClicked(item)
                    2 -> mealSwipeEvents.onDeleteClicked(item)
                }
            }
            // Returning true reports the long click as consumed.
            true
        }
    }
}
