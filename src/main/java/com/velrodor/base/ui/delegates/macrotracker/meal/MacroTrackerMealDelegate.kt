/*
 * Renders one logged meal row in the macro tracker list and turns user interaction on it into
 * events. bind fills the row from a UiMacroTrackerMeal: the title with an optional verified or
 * customized badge, the image with an optional blur-hash placeholder, and the serving size and
 * macros. It then wires the swipe actions, the favourite button and the add-meal button, and sets
 * up the card and layout from isFirst and isLast. The listeners set here are reassigned or cleared
 * on every bind because the adapter reuses row views for different items. Taps, swipe-open, the
 * long-press popup and the action buttons all report through addEvent, and every event except the
 * swipe carries the bound item.
 */
package com.velrodor.base.ui.delegates.macrotracker.meal

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.R
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.loadRoundedRightSideCornersImage
import com.velrodor.base.ui.delegates.macrotracker.MacroTrackerBaseEntry
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent.OnAddMealButtonClicked
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent.OnDeleteButtonClicked
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent.OnFavouriteButtonClicked
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent.OnItemSwipe
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent.OnMealItemClicked
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent.OnMoveOrCopyButtonClicked
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemMacroTrackerMealBinding

/**
 * Adapter delegate for UiMacroTrackerMeal items that emits MacroTrackerMealDelegateEvent values
 * instead of handling clicks itself.
 */
class MacroTrackerMealDelegate :
    EventAdapterDelegate<UiMacroTrackerMeal, MacroTrackerMealDelegateEvent, ItemMacroTrackerMealBinding>(
        UiMacroTrackerMeal::class, MacroTrackerMealDelegateEvent::class
    ),
    MacroTrackerBaseEntry {

    override fun inflateView(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): ItemMacroTrackerMealBinding =
        ItemMacroTrackerMealBinding.inflate(inflater, parent, attachToParent)

    /**
     * Runs on every (re)bind, so each step must fully overwrite what a previous item left on the
     * same views.
     */
    public override fun bind(
        item: UiMacroTrackerMeal,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMacroTrackerMealBinding>
    ) {
        with(holder.binding) {
            setupMealDetails(this, item)
            setupSwipeLayout(this, item)
            setupCardView(cardView, item.isFirst, item.isLast)
            setupFavouriteIcon(favoriteIcon, item)
            setupLayout(rootLayout, cardView, backgroundCardLayout, item.isFirst, item.isLast)
            setupAddMealButton(addMeal, item.isLast) { addEvent(OnAddMealButtonClicked(item)) }
        }
    }

    /**
     * The when checks verified before customized, so a recipe that satisfies both gets only the
     * verified badge and the verified dialog.
     */
    private fun setupMealDetails(binding: ItemMacroTrackerMealBinding, item: UiMacroTrackerMeal) {
        binding.title.text = item.title
        val isVerifiedRecipe = VerifiedRecipe.isVerifiedRecipe(item.source, item.editable)
        val isCustomizedRecipe =
            VerifiedRecipe.isCustomizedRecipe(item.isCustomized, item.editable, item.source)
        val drawable = when {
            isVerifiedRecipe -> VerifiedRecipe.getVerifiedRecipeImage(binding.title)

            isCustomizedRecipe ->
                VerifiedRecipe.getCustomizedRecipeImage(binding.title)

            else -> null
        }
        // Passing null in the end slot removes a badge left over from a previously bound item.
        binding.title.setCompoundDrawables(null, null, drawable, null)

        if (isVerifiedRecipe) {
            binding.title.setOnClickListener {
                VerifiedRecipe.showVerifiedRecipeDialog(binding.title.context)
            }
        } else if (isCustomizedRecipe) {
            binding.title.setOnClickListener {
                VerifiedRecipe.showCustomizedRecipeDialog(binding.title.context)
            }
        } else {
            // Without this, a recycled row could still open a verified or customized dialog for a
            // plain meal.
            binding.title.setOnClickListener(null)
        }

        // The blur hash is decoded to a square bitmap sized by image_short_recipe and shown as the
        // placeholder while the real image loads; without a hash the image loads with no
        // placeholder.
        if (item.blurHash != null) {
            val loadingDrawable = BitmapDrawable(
                binding.context.resources,
                BlurHashDecoder.decode(
                    item.blurHash,
                    binding.getDimenPixel(R.dimen.image_short_recipe),
                    binding.getDimenPixel(R.dimen.image_short_recipe)
                )
            )

            binding.image.loadRoundedRightSideCornersImage(item.image, loadingDrawable)
        } else {
            binding.image.loadRoundedRightSideCornersImage(item.image)
        }
        binding.servingSize.text = item.servingSize
        // Calories are shown as a bare number, while fat, protein and net carbs get the gram unit.
        binding.calories.text = item.calories.toString()
        binding.fat.text = item.fat.formatWithTheGramUnit()
        binding.protein.text = item.protein.formatWithTheGramUnit()
        binding.netCarbs.text = item.netCarbs.formatWithTheGramUnit()
    }

    private fun setupSwipeLayout(
        binding: ItemMacroTrackerMealBinding, item: UiMacroTrackerMeal
    ) = with(binding) {
        // The listener is replaced on each bind, and OnItemSwipe carries no item, only the fact
        // that a row was swiped open.
        swipeLayout.setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
            override fun onOpened(view: SwipeRevealLayout?) {
                super.onOpened(view)
                addEvent(OnItemSwipe)
            }
        })
        // Forces the row closed so that a recycled view never appears with another item's action
        // buttons already revealed.
        swipeLayout.close(true)
        actionMove.setOnClickListener { addEvent(OnMoveOrCopyButtonClicked(item)) }
        actionDelete.setOnClickListener { addEvent(OnDeleteButtonClicked(item)) }

        binding.mealDetailsLayout.setOnClickListener {
            addEvent(OnMealItemClicked(item))
        }

        binding.mealDetailsLayout.setOnLongClickListener {
            // A long press offers the same Move and Delete actions as the swipe buttons, through a
            // popup built from the enum entries and tinted with colorPrimary.
            PopupMenuCreator.create(
                binding.context,
                binding.mealDetailsLayout,
                MacroTrackerMealDelegatePopupMenuItem.toList(),
                R.color.colorPrimary
            ) { index ->
                when (MacroTrackerMealDelegatePopupMenuItem.values()[index]) {
                    MacroTrackerMealDelegatePopupMenuItem.MOVE -> addEvent(
                        OnMoveOrCopyButtonClicked(
                            item
                        )
                    )

                    MacroTrackerMealDelegatePopupMenuItem.DELETE -> addEvent(
                        OnDeleteButtonClicked(
                            item
                        )
                    )
                }
            }
            // Returning true consumes the long press, so the normal click is not delivered when
            // the finger lifts.
            true
        }
    }

    /**
     * Only the last row shows the add button; isGone removes it from layout, and the listener is
     * cleared so a hidden recycled button cannot fire a stale event.
     */
    private fun setupAddMealButton(
        addMealImage: View, item: UiMacroTrackerMeal
    ) {
        when {
            item.isLast -> {
                addMealImage.isVisible = true
                addMealImage.setOnClickListener { addEvent(OnAddMealButtonClicked(item)) }
            }

            !item.isLast -> {
                addMealImage.isGone = true
                addMealImage.setOnClickListener(null)
            }
        }
    }

    /**
     * The button is always made visible, and inProgress mirrors a pending favourite change so the
     * UI can reflect it until the item is rebound.
     */
    private fun setupFavouriteIcon(favouriteButton: FavouriteButton, item: UiMacroTrackerMeal) {
        favouriteButton.isVisible = true
        favouriteButton.isFavourite = item.isFavourite
        favouriteButton.inProgress = item.favouriteStatusChangeInProgress
        // setOnClickListener is a lambda property here, assigned rather than called, and replaced
        // on each bind.
        favouriteButton.setOnClickListener = {
            addEvent(OnFavouriteButtonClicked(item))
        }
    }


    /**
     * title and image hold string and drawable resource ids that are passed straight into the
     * popup items.
     */
    enum class MacroTrackerMealDelegatePopupMenuItem(
        val title: Int,
        val image: Int
    ) {
        MOVE(title = R.string.move, image = R.drawable.ic_move),
        DELETE(title = R.string.delete, image = R.drawable.ic_delete);

        companion object {
            // Popup entries in declaration order; the selected index maps back via values()
            fun toList(): List<PopupMenuCreator.PopupMenuItem> =
                values().map { PopupMenuCreator.PopupMenuItem(it.title, it.image) }
        }
    }

}
