/*
 * Binds one recipe or food detail row. It loads the image with an optional blurhash placeholder,
 * sets the title and its customized-recipe badge, and picks either food scaling or recipe serving
 * cards. It then fills four macro trackers and sets up the variant chooser. User actions are only
 * forwarded as BaseRecipeDataDelegateEvent values through addEvent. The only state kept across
 * binds is foodLayoutListeners, which remembers each food scaling view's global layout listener so
 * a rebind can detach the old one before adding its own.
 */
package com.velrodor.base.ui.delegates.baserecipedata

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.keyboardIsVisible
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.databinding.ItemBaseRecipeDataBinding
import java.text.DecimalFormat
import java.util.WeakHashMap

/**
 * Every tracker reads its value from myMacrosStorage at bind time, so a changed stored value shows
 * on the next bind.
 */
class BaseRecipeDataDelegate(
    private val myMacrosStorage: MyMacrosStorage
) : EventAdapterDelegate<UiBaseRecipeData, BaseRecipeDataDelegateEvent, ItemBaseRecipeDataBinding>(
    UiBaseRecipeData::class,
    BaseRecipeDataDelegateEvent::class
) {

    /**
     * The map is keyed weakly by the food scaling view, so recycled or dropped views are not kept
     * alive. Each value is the listener the latest setupFoodScaling added for that view.
     */
    private val foodLayoutListeners = WeakHashMap<View, ViewTreeObserver.OnGlobalLayoutListener>()

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemBaseRecipeDataBinding {
        return ItemBaseRecipeDataBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiBaseRecipeData,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemBaseRecipeDataBinding>
    ) {
        with(holder.binding) {
            // The placeholder is decoded as a square whose sides both use image_detail_width.
            // Without a blurHash, the image loads with no placeholder.
            if (item.blurHash != null) {
                val placeholderDrawable = BitmapDrawable(
                    context.resources,
                    BlurHashDecoder.decode(
                        item.blurHash,
                        getDimenPixel(R.dimen.image_detail_width),
                        getDimenPixel(R.dimen.image_detail_width)
                    )
                )
                holder.binding.image.loadImage(item.imageUrl, placeholderDrawable)
            } else {
                holder.binding.image.loadImage(item.imageUrl)
            }

            setupTitle(this, item)

            // The button only shows the item's favourite and in-progress state. A click emits an
            // event, and the new state arrives with a later item.
            with(favouriteButton) {
                isFavourite = item.isFavorite
                inProgress = item.favouriteStatusChangeInProgress
                setOnClickListener = {
                    addEvent(BaseRecipeDataDelegateEvent.OnFavoriteButtonClicked)
                }
            }

            // recipeType is compared with the string query parameter of FOOD_ITEM, and exactly one
            // of the two branches below runs.
            val isFoodItem = item.recipeType == RecipeType.FOOD_ITEM.queryParameter
            when {
                isFoodItem -> setupFoodScaling(this, item)
                !isFoodItem -> setupRecipeScaling(this, item)
            }

            setupTrackers(this, item)
            setupVariantChooser(this, item)
        }
    }

    private fun setupTitle(binding: ItemBaseRecipeDataBinding, item: UiBaseRecipeData) {
        with(binding.title) {
            text = item.title
            // The badge and the dialog click go together. The else branch clears the click
            // listener, and the null drawable clears the badge, so a recycled row keeps neither
            // from an earlier item.
            val customizedRecipe = VerifiedRecipe.isCustomizedRecipe(item.isCustomized, item.isEditable, item.source)
            val verifiedImage = if (customizedRecipe) {
                VerifiedRecipe.getCustomizedRecipeImage(this)
            } else null
            setCompoundDrawables(null, null, verifiedImage, null)

            if (customizedRecipe) {
                setOnClickListener { VerifiedRecipe.showCustomizedRecipeDialog(it.context) }
            } else {
                setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the serving size and servings cards in place of the food scaling view. Both cards are
     * enabled and marked scalable only when recipeScalingIsAvailable is true.
     */
    private fun setupRecipeScaling(binding: ItemBaseRecipeDataBinding, item: UiBaseRecipeData) {
        binding.foodScalingView.isVisible = false

        with(binding.servingSize) {
            isVisible = true
            val sizeTitle = binding.root.getString(R.string.serving_size).toTitleCase().plus(":")
            setupTitle(sizeTitle)
            setupValue(item.servingsSize)
            recipeScalingIsAvailable = item.recipeScalingIsAvailable
            isEnabled = item.recipeScalingIsAvailable

            setOnClickListener {
                addEvent(BaseRecipeDataDelegateEvent.OnServingSizeCardClicked)
            }
        }

        // bind calls this only for non-food items, so this is false there and the servings card is
        // shown.
        val serviceIsEmpty = item.recipeType == RecipeType.FOOD_ITEM.queryParameter
        if (!serviceIsEmpty) {
            binding.servings.apply {
                isVisible = true
                val servingsTitle = binding.root.getString(R.string.servings).toTitleCase().plus(":")
                setupTitle(servingsTitle)
                // The "0.#" pattern keeps at most one decimal and drops a zero fraction, so 2.0
                // shows as "2" and 1.5 as "1.5".
                setupValue(DecimalFormat("0.#").format(item.servings))
                recipeScalingIsAvailable = item.recipeScalingIsAvailable
                isEnabled = item.recipeScalingIsAvailable

                setOnClickListener {
                    addEvent(BaseRecipeDataDelegateEvent.OnServingsCardClicked)
                }
            }
        } else {
            binding.servings.isVisible = false
        }
    }

    /**
     * Hides both serving cards and forwards every change in the food scaling view as an
     * OnFoodScalingDataChanged event.
     */
    private fun setupFoodScaling(binding: ItemBaseRecipeDataBinding, item: UiBaseRecipeData) {
        binding.servings.isVisible = false
        binding.servingSize.isVisible = false

        with(binding.foodScalingView) {
            isVisible = true
            onFoodScalingDataChanged = {
                addEvent(BaseRecipeDataDelegateEvent.OnFoodScalingDataChanged(it))
            }
            // amount is preferred, and servings is the fallback when amount is null.
            servingSize = item.amount ?: item.servings
            setupUnits(item.availableUnits, item.unit)
            // When fractions is null the view keeps its current fractions, which may come from an
            // earlier bind.
            item.fractions?.let { fractions = it }
        }

        // Restore the default serving size if it was left empty once the keyboard is hidden
        foodLayoutListeners.remove(binding.foodScalingView)?.let {
            // This removes only from the view's current observer, which may differ from the one
            // the old listener was added to.
            binding.foodScalingView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // lateinit lets the lambda refer to itself, for the identity check against the map and for
        // removing itself.
        lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // A row bound while detached adds to a new observer, so the removal above misses the
            // listener an earlier bind left on the window's observer; that one removes itself.
            if (foodLayoutListeners[binding.foodScalingView] !== layoutListener) {
                binding.foodScalingView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            } else if (binding.root.isAttachedToWindow &&
                !binding.foodScalingView.keyboardIsVisible(binding.foodScalingView.rootView)
            ) {
                // A null or zero size counts as empty. For example, a field cleared to blank gives
                // null, then 0, and the item's default is restored.
                val sizeIsEmpty = (binding.foodScalingView.servingSize ?: 0) == 0
                if (sizeIsEmpty) {
                    binding.foodScalingView.servingSize = item.amount ?: item.servings
                }
            }
        }
        // The map is updated before the listener is added, so on its first layout pass the
        // listener finds itself current and does not remove itself.
        foodLayoutListeners[binding.foodScalingView] = layoutListener
        binding.foodScalingView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Each tracker gets the item's value, the stored value and a unit: grams for net carbs, fat
     * and protein, none for calories. A tracker's nutri tracker is hidden when its stored value is
     * null.
     */
    private fun setupTrackers(binding: ItemBaseRecipeDataBinding, item: UiBaseRecipeData) {
        with(binding.caloriesTracker) {
            val calories = myMacrosStorage.calories
            setupTitle(R.string.calories)
            setupValue(item.calories.toFloat(), calories, null)
            setupBackgroundColor(R.color.white)
            setupIndicatorColor(R.color.grey_800)
            nutriTrackerIsVisible = calories != null
        }
        with(binding.netCarbsTracker) {
            val netCarbs = myMacrosStorage.netCarbs
            setupTitle(R.string.net_carbs)
            setupValue(item.netCarbs, netCarbs, getString(R.string.create_recipe_unit_g))
            setupBackgroundColor(R.color.lime_50)
            setupIndicatorColor(R.color.colorPrimaryDark)
            nutriTrackerIsVisible = netCarbs != null
        }
        with(binding.fatTracker) {
            val fat = myMacrosStorage.fat
            setupTitle(R.string.fat)
            setupValue(item.fat, fat, getString(R.string.create_recipe_unit_g))
            setupBackgroundColor(R.color.pink_50)
            setupIndicatorColor(R.color.pink_a200)
            nutriTrackerIsVisible = fat != null
        }
        with(binding.proteinTracker) {
            val protein = myMacrosStorage.protein
            setupTitle(R.string.protein)
            setupValue(item.protein, protein, getString(R.string.create_recipe_unit_g))
            setupBackgroundColor(R.color.cyan_50)
            setupIndicatorColor(R.color.cyan_400)
            nutriTrackerIsVisible = protein != null
        }
    }

    /**
     * The callbacks are reassigned on every bind. setup runs only when uiVariantChooser is
     * non-null, and the chooser is visible exactly in that case.
     */
    private fun setupVariantChooser(binding: ItemBaseRecipeDataBinding, item: UiBaseRecipeData) {
        with(binding.variantChooser) {
            onVariantChange = { addEvent(BaseRecipeDataDelegateEvent.OnVariantChanged(it)) }
            onVariantSelected = { addEvent(BaseRecipeDataDelegateEvent.OnVariantSelected(it)) }
            isVisible = item.uiVariantChooser?.also { this.setup(it) } != null
        }
    }
}
