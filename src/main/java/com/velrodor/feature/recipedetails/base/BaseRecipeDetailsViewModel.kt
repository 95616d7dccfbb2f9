/*
 * Shared base for recipe-details view models. It routes taps on the favorite icon, the more-menu,
 * the servings cards and links in recipe text to abstract hooks that subclasses implement, and
 * sends paid features to the subscription screen unless the stored plan is Plus or Premium.
 * Serving-size edits go through a BehaviorSubject that is filtered, debounced and compared with
 * the last fetched scaling before scaleMeal runs. onFoodScaled should receive the fetched data so
 * that comparison has a baseline.
 */
package com.velrodor.feature.recipedetails.base

import android.content.Intent
import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCustomScale
import com.velrodor.base.datasource.model.recipe.NetworkRecipeScaling
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.isLink
import com.velrodor.base.extension.linkIncludeWYDomain
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView.FoodScalingData
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsFromHtmlSpan
import com.velrodor.feature.tutorial.BubbleTutorial
import com.velrodor.feature.userdata.UserSubscriptionPlan
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * [ViewModel] which contains the common functionality used across all the different-type recipe
 * details viewModels.
 *
 * @property gson [Gson] instance used to parse a json string to and from a list of models.
 * @property userDataStorage is an instance of the [UserDataStorage] which is responsible of storing
 * the user data used in the application.
 * @property intentFactory is an instance of the [IntentFactory] which is responsible of creating
 * the [Intent]s used in the application.
 * @property bubbleTutorialStorage is an instance of [BubbleTutorialStorage] which is responsible of storing different
 * bubble tutorials.
 * @property VC is a subtype of [ViewCommand] representing the view commands for the current interaction.
 * @property VA is a subtype of [ViewAction] representing the view actions for the current interaction.
 * @constructor Creates an instance of this view model.
 */
abstract class BaseRecipeDetailsViewModel<VC : ViewCommand, VA: ViewAction>
constructor(
    private val gson: Gson,
    private val userDataStorage: UserDataStorage,
    private val intentFactory: IntentFactory,
    private val bubbleTutorialStorage: BubbleTutorialStorage
) : InteractionViewModel<VC, VA>() {

    companion object {
        /**
         * Edits arriving less than 500 ms apart collapse into one, so only the value left after
         * 500 ms of quiet can trigger scaling.
         */
        private const val DEBOUNCE_TIMEOUT = 500L
        private val DEBOUNCE_TIME_UNIT = TimeUnit.MILLISECONDS
    }

    /**
     * Created with no initial value, so the first onFoodScalingDataChanged call is the first
     * emission, and the pipeline skips it.
     */
    private var foodScalingSubject: BehaviorSubject<FoodScalingData> = BehaviorSubject.create()
    /**
     * Baseline from the fetched recipe. While it is null, every non-null, non-zero serving size
     * differs from it and reaches scaleMeal.
     */
    private var fetchedFoodScalingData: FoodScalingData? = null

    /**
     * Never written in this class. onFavoriteIconClicked only reads it to pick add or remove.
     */
    var isFavorite: Boolean = false

    /**
     * Runs once per instance, so the scaling pipeline is subscribed before any subclass code can
     * push values.
     */
    init {
        setupFoodScalingSubject()
    }

    abstract fun addRecipeToFavorites()

    abstract fun removeRecipeFromFavorites()

    abstract fun setupFavoriteIcon(isFavourite: Boolean, inProgress: Boolean)

    abstract fun onShareIconClicked()

    abstract fun launchIntent(intent: Intent)

    abstract fun navigateToRecipeNoteFragment()

    abstract fun navigateToRecipeDetailsFragment(recipe: RecipeDetailsFromHtmlSpan)

    abstract fun navigateToScaleRecipeYieldFragment()

    abstract fun navigateToChangeServingsSizeFragment()

    abstract fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean)

    abstract fun navigateToRecipeDetailsWebViewFragment(url: String)

    abstract fun scaleMeal(foodScalingData: FoodScalingData)

    abstract fun showBubble(bubble: BubbleTutorial)

    /**
     * Order sets priority. resolveBubble shows only the first entry that storage still reports as
     * due.
     */
    private val availableBubbles = listOf(
        BubbleTutorial.FAVORITES,
        BubbleTutorial.MACROS_RECIPE_DETAILS,
        BubbleTutorial.SCALING,
        BubbleTutorial.NOTES,
    )

    protected fun onFoodScaled(customScale: NetworkRecipeCustomScale?, scaling: NetworkRecipeScaling?) {
        // A custom scale overrides the recipe's base scaling. For example, a custom amount of 2
        // "cup" wins over base 1 "serving". The size may stay null, and the unit falls back to "".
        val servingSize = customScale?.amount ?: scaling?.baseAmount
        val servingSizeUnit = customScale?.unit ?: scaling?.baseUnit ?: ""
        fetchedFoodScalingData = FoodScalingData(servingSize, servingSizeUnit)
    }

    protected fun onFoodScalingDataChanged(foodScalingData: FoodScalingData) {
        foodScalingSubject.onNext(foodScalingData)
    }

    protected fun onFavoriteIconClicked() {
        val hasPlusOrPremiumPlan = listOf(
            UserSubscriptionPlan.PLUS,
            UserSubscriptionPlan.PREMIUM
        ).contains(userDataStorage.subscriptionPlan)
        if (hasPlusOrPremiumPlan) {
            if (isFavorite) {
                removeRecipeFromFavorites()
            } else {
                addRecipeToFavorites()
            }
            // Passes the pre-toggle isFavorite value with inProgress set to true.
            setupFavoriteIcon(isFavorite, true)
        } else {
          navigateToChooseSubscriptionFragment(true)
        }
    }

    /**
     * Returns null for a null url. Own-domain links are checked before generic links, so they open
     * in the in-app web view rather than an external browser. Text that is not a link is treated
     * as JSON recipe data.
     */
    protected fun onUrlSpanClicked(url: String?) =
        url?.let {
                if (it.linkIncludeWYDomain()) {
                    navigateToRecipeDetailsWebViewFragment(it)
                } else if (it.isLink()) {
                    launchIntent(intentFactory.createBrowserIntent(it, IntentSource.RECIPE_DETAILS))
                } else {
                    parseRecipeDataFromUrlSpan(it)
                }
        }

    protected fun resolveBubble(dismissedBubble: BubbleTutorial?) {
        // The dismissed bubble is recorded before the scan below. A null argument just runs the
        // scan.
        dismissedBubble?.let { bubbleTutorialStorage.bubbleHasBeenShowed(it) }
        Bugfender.i(javaClass.simpleName, "dismissedBubble: $dismissedBubble")

        // At most one bubble is shown per call, and none if no entry is still due.
        for (bubble in availableBubbles) {
            if (bubbleTutorialStorage.whetherToShowBubble(bubble)) {
                showBubble(bubble)
                break
            }
        }
    }

    protected fun onMoreIconClicked(menuOption: Int) {
        // Only the notes menu item is handled here. Any other id is ignored.
        if (menuOption == R.id.recipeDetailsNotesItem) {
            val hasPremiumOrPlusPlan = listOf(
                UserSubscriptionPlan.PREMIUM,
                UserSubscriptionPlan.PLUS
            ).contains(userDataStorage.subscriptionPlan)
            if (hasPremiumOrPlusPlan) {
                navigateToRecipeNoteFragment()
            } else {
                navigateToChooseSubscriptionFragment(true)
            }
        }
    }

    protected fun onServingsSizeCardClicked(recipeType: String?) {
        // Only the RECIPE type is gated. A null or other recipe type always opens the
        // change-servings screen.
        if (recipeType == RecipeType.RECIPE.queryParameter && !userDataStorage.hasPlusOrPremiumAccount) {
            navigateToChooseSubscriptionFragment(true)
        } else {
            navigateToChangeServingsSizeFragment()
        }
    }

    protected fun onServingsCardClicked(recipeType: String?) {
        // Same gate as the servings-size card, but the unrestricted path opens the yield-scaling
        // screen.
        if (recipeType == RecipeType.RECIPE.queryParameter && !userDataStorage.hasPlusOrPremiumAccount) {
            navigateToChooseSubscriptionFragment(true)
        } else {
            navigateToScaleRecipeYieldFragment()
        }
    }


    /**
     * Any exception is logged and swallowed, with no navigation. This covers malformed JSON and a
     * null parse result that trips the !! operator.
     */
    private fun parseRecipeDataFromUrlSpan(link: String) {
        try {
            val recipeData = gson.fromJson(
                link,
                RecipeDetailsFromHtmlSpan::class.java
            )
            navigateToRecipeDetailsFragment(recipeData!!)
        } catch (e: Exception) {
            Bugfender.f(javaClass.simpleName, "Parse span content error: $link")
        }
    }

    private fun setupFoodScalingSubject() {
        // distinctUntilChanged drops repeated consecutive values, and skip(1) drops the first
        // distinct one. The result is then debounced and delivered on the main thread.
        compositeDisposable += foodScalingSubject
            .distinctUntilChanged()
            .skip(1)
            .debounce(DEBOUNCE_TIMEOUT, DEBOUNCE_TIME_UNIT)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { newValue ->
                    if (newValue.servingSize != null && newValue.servingSize != 0f &&
                        (newValue.servingSize != fetchedFoodScalingData?.servingSize || newValue.unit != fetchedFoodScalingData?.unit)
                    ) {
                        // Example: with a fetched baseline of 100 "g", a debounced 100 "g" is
                        // ignored, 150 "g" or 100 "oz" is scaled, and 0 or null is ignored.
                        scaleMeal(newValue)
                    }
                }
            )
    }
}
