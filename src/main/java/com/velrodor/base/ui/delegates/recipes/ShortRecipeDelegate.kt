/*
 * Fills one recipe list row from a UiShortRecipe and turns taps on the row into callbacks and
 * events. bind runs the setup helpers in turn, and each helper reads only the item and writes
 * views in the binding. Each tap handler reads the item captured at bind time, so binding the row
 * again replaces the handlers. Most handlers first call the matching optional lambda property, if
 * the owner set one, and then post a ShortRecipeDelegateEvent through addEvent. The edit and
 * delete menu and the verified or customized title only post events or open dialogs.
 */
package com.velrodor.base.ui.delegates.recipes

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.context
import com.velrodor.base.extension.loadImageCenterCrop
import com.velrodor.base.extension.loadImageCenterCropBitmap
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.base.util.PopupMenuCreator.PopupMenuItem
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.databinding.ItemShortRecipeBinding

class ShortRecipeDelegate(
    val navigationHelper: NavigationHelper
) : EventAdapterDelegate<UiShortRecipe, ShortRecipeDelegateEvent, ItemShortRecipeBinding>(
    UiShortRecipe::class,
    ShortRecipeDelegateEvent::class
) {

    /**
     * These callbacks are optional: when one is null, only the event is posted. A callback runs
     * before its event.
     */
    var onItemClicked: ((UiShortRecipe) -> Unit)? = null
    var onFavoriteIconClicked: ((UiShortRecipe) -> Unit)? = null
    var onItemAddClicked: ((UiShortRecipe) -> Unit)? = null

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemShortRecipeBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiShortRecipe,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemShortRecipeBinding>
    ) = holder.binding.run {
        setupTitle(this, item)
        setupImages(this, item)
        setupNutritionSection(this, item)
        setupServingSize(this, item)
        setupFavoriteIcon(this, item, holder.absoluteAdapterPosition)
        item.setupDeleteEditMenuIcon(this)
        // The book icon shows only for promoted recipes that are not locked.
        bookIcon.isVisible = item.promotionUuid != null && !item.isLocked
        if (item.favouriteIconIsVisible) {
            favoriteIcon.isVisible = true
            setupFavoriteIcon(this, item, holder.absoluteAdapterPosition)
        } else {
            favoriteIcon.isVisible = false
        }
        // The icon is made visible first and hidden after, so a recycled row that hid it for a
        // group recipe does not stay hidden for the next item.
        addIcon.isVisible = true
        if (item.isUseForGroups) {
            addIcon.isVisible = false
        }

        // A tap anywhere on the row that no child view handles opens the item through both the
        // callback and the event.
        root.setOnClickListener {
            onItemClicked?.invoke(item)
            addEvent(ShortRecipeDelegateEvent.OnItemClicked(item))
        }
    }

    private fun setupFavoriteIcon(
        binding: ItemShortRecipeBinding,
        item: UiShortRecipe,
        itemPosition: Int
    ) = binding.run {
        favoriteIcon.apply {
            isFavourite = item.isFavourite
            inProgress = item.favouriteStatusChangeInProgress
            // itemPosition is the adapter position read during bind, not at the time of the click.
            setOnClickListener = {
                onFavoriteIconClicked?.invoke(item)
                addEvent(ShortRecipeDelegateEvent.OnFavoriteIconClicked(item, itemPosition))
            }
        }
    }

    private fun setupServingSize(binding: ItemShortRecipeBinding, item: UiShortRecipe) =
        binding.run {
            // Both null and empty text hide the label instead of showing a blank one.
            if (item.servingSize.isNullOrEmpty()) {
                servingsSize.isVisible = false
            } else {
                servingsSize.isVisible = true
                servingsSize.text = item.servingSize
            }
        }

    private fun setupNutritionSection(binding: ItemShortRecipeBinding, item: UiShortRecipe) {
        binding.run {
            item.nutrition.run {
                // Calories are shown as a bare number, while fat, protein and net carbs get the
                // gram unit.
                binding.calories.text = calories.toString()
                binding.fat.text = this.fat.formatWithTheGramUnit()
                binding.protein.text = this.protein.formatWithTheGramUnit()
                binding.netCarbs.text = this.netCarbs.formatWithTheGramUnit()
            }
        }
    }

    private fun setupImages(binding: ItemShortRecipeBinding, item: UiShortRecipe) {
        // When blurHash is set, it is wrapped in a BitmapDrawable built with the context's
        // resources and passed along with the thumbnail.
        if (item.blurHash == null) {
            binding.image.loadImageCenterCrop(item.thumbnail)
        } else {
            binding.image.loadImageCenterCropBitmap(
                item.thumbnail,
                BitmapDrawable(binding.context.resources, item.blurHash)
            )
        }

        val isPremium = navigationHelper.isPremiumRecipe(
            recipeType = item.recipeType,
            source = item.source,
            promotionUuid = item.promotionUuid
        )

        // Locked takes precedence: a recipe that is both locked and premium gets the cookbook
        // icon, not the padlock. When neither applies, no image is set, and the lock icon is
        // hidden below anyway.
        val imageRes = if (item.isLocked) {
            R.drawable.ic_tab_cookbook
        } else if (isPremium) {
            R.drawable.ic_padlock
        } else {
            null
        }
        imageRes?.let {
            binding.lockIcon.setImageResource(it)
        }
        binding.imageShadow.isVisible = isPremium || item.isLocked
        binding.lockIcon.isVisible = isPremium || item.isLocked

        // This listener is set here because the event needs isPremium. It also passes the add icon
        // as an anchor view for whatever the handler shows.
        binding.addIcon.setOnClickListener {
            onItemAddClicked?.invoke(item)
            addEvent(
                ShortRecipeDelegateEvent.OnAddClicked(
                    recipe = item,
                    addIconAnchor = binding.addIcon,
                    isPremiumRecipe = isPremium
                )
            )
        }
    }

    private fun setupTitle(
        binding: ItemShortRecipeBinding,
        item: UiShortRecipe
    ) {
        // This local extension captures item from setupTitle, which the click handlers below use.
        fun ItemShortRecipeBinding.setVerifiedRecipeTitle(
            verifiedRecipe: Boolean?,
            isCustomized: Boolean?
        ) {
            title.setCompoundDrawables(
                null, null,
                when {
                    // Verified is checked first, so a recipe flagged both verified and customized
                    // shows only the verified image and dialog.
                    verifiedRecipe == true -> VerifiedRecipe.getVerifiedRecipeImage(title)
                    isCustomized == true -> {
                        VerifiedRecipe.getCustomizedRecipeImage(title)
                    }
                    else -> null
                },
                null
            )
            when {
                verifiedRecipe == true -> {
                    // For a locked verified recipe, a tap on the title posts only the
                    // OnItemClicked event. The onItemClicked callback is not called, unlike a tap
                    // on the row.
                    if (item.isLocked) {
                        title.setOnClickListener {
                            addEvent(ShortRecipeDelegateEvent.OnItemClicked(item))
                        }
                    } else {
                        title.setOnClickListener {
                            VerifiedRecipe.showVerifiedRecipeDialog(
                                title.context
                            )
                        }
                    }
                }
                isCustomized == true -> {
                    title.setOnClickListener {
                        VerifiedRecipe.showCustomizedRecipeDialog(
                            title.context
                        )
                    }
                }
                // Setting a listener, even null, makes the title clickable; unclickable, a tap on a
                // plain title reaches the row and opens the recipe.
                else -> title.setOnClickListener(null).also { title.isClickable = false }
            }
        }

        binding.run {
            title.text = item.title
            binding.setVerifiedRecipeTitle(
                verifiedRecipe = VerifiedRecipe.isVerifiedRecipe(item.source, item.editable),
                isCustomized = VerifiedRecipe.isCustomizedRecipe(
                    isCustomized = item.isCustomized,
                    editable = item.editable,
                    source = item.source
                )
            )
        }
    }

    private fun UiShortRecipe.setupDeleteEditMenuIcon(binding: ItemShortRecipeBinding) {
        // Only custom recipes show the edit and delete menu. Others hide it, which also clears any
        // state left from a recycled row.
        if (isCustomRecipe) {
            binding.editDeleteMenu.isVisible = true
            binding.editDeleteMenu.setOnClickListener {
                val popUpMenuItems = listOf(
                    PopupMenuItem(R.string.edit, null),
                    PopupMenuItem(R.string.delete, null)
                )
                // The popup menu is built again on every tap, and its click handler gets the
                // tapped position.
                PopupMenuCreator.create(
                    context = binding.context,
                    anchorView = binding.editDeleteMenu,
                    items = popUpMenuItems,
                    onMenuItemClickListener = { position -> onMenuItemClick(position, this) }
                )
            }
        } else {
            binding.editDeleteMenu.isVisible = false
        }
    }

    /**
     * The position maps onto the list built above: 0 is edit, and any other position is delete.
     * Reordering those items means changing this mapping too.
     */
    private fun onMenuItemClick(position: Int, item: UiShortRecipe) {
        when (position) {
            0 -> addEvent(ShortRecipeDelegateEvent.OnEditClicked(item))
            else -> addEvent(ShortRecipeDelegateEvent.OnDeleteClicked(item))
        }
    }
}
