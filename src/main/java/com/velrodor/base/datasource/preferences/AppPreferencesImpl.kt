/*
 * Backs the AppPreferences contract with a single private SharedPreferences store, exposing each
 * setting as a delegated Kotlin property. Every delegate reaches the store through the prefs
 * property that SharedPreferencesHolder requires, so this class keeps no state of its own beyond
 * the Context and Gson passed in. Simple values use the string, boolean, int, long and float
 * delegates. Enum, model and list values are handed the shared Gson instance together with their
 * class token. Settings cover account and subscription data, one-time screen flags, create-recipe
 * drafts and macro targets.
 */
package com.velrodor.base.datasource.preferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.velrodor.base.datasource.model.userdata.NetworkPromotion
import com.velrodor.base.datasource.model.userdata.SubscriptionPurchasePlatform
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorageModel
import com.velrodor.base.datasource.preferences.util.SharedPreferencesHolder
import com.velrodor.base.datasource.preferences.util.booleanPrefNoKey
import com.velrodor.base.datasource.preferences.util.floatPrefNoKey
import com.velrodor.base.datasource.preferences.util.intPrefNoKey
import com.velrodor.base.datasource.preferences.util.longPrefNoKey
import com.velrodor.base.datasource.preferences.util.objectListPrefNoKey
import com.velrodor.base.datasource.preferences.util.objectPrefNoKey
import com.velrodor.base.datasource.preferences.util.objectNotNullPrefNoKey
import com.velrodor.base.datasource.preferences.util.stringPrefNoKey
import com.velrodor.base.datasource.preferences.util.stringNotNullPrefNoKey
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsInputModel
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInputModel
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInputModel
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.userdata.UserSubscriptionPlan

import org.joda.time.DateTime

/**
 * The context is kept as given, while the store itself is always opened from its
 * applicationContext.
 */
class AppPreferencesImpl(
    val context: Context,
    val gson: Gson
) : AppPreferences, SharedPreferencesHolder {

    /**
     * This is re-fetched on every access rather than cached in a field. Android returns the same
     * instance for a given name within a process, so every delegate works against the one
     * app-private store named by USER_PREFERENCES_NAME.
     */
    override val prefs: SharedPreferences
        get() = context.applicationContext.getSharedPreferences(USER_PREFERENCES_NAME, Context.MODE_PRIVATE)

    override var accessToken by stringPrefNoKey()
    /**
     * The default argument is evaluated once, when this object is constructed, not on each read.
     * An instance built late one evening and first read after midnight still yields the previous
     * day's yyyy-MM-dd string if nothing was stored.
     */
    override var selectedDate by stringNotNullPrefNoKey(DateTime.now().toString("yyyy-MM-dd"))
    /**
     * The not-null object delegates take their fallback value as the third argument, here
     * FAMILY_MEAL.
     */
    override var selectedPlanType by objectNotNullPrefNoKey(PlanType::class.java, gson, PlanType.FAMILY_MEAL)
    /**
     * The first five flags default to true and the later ones to false, so changing a default
     * flips what a fresh install sees.
     */
    override var firstOpen by booleanPrefNoKey(defaultValue = true)
    override var macroTrackerNews by booleanPrefNoKey(defaultValue = true)
    override var cookbookPromotion by booleanPrefNoKey(defaultValue = true)
    override var copyAndMove by booleanPrefNoKey(defaultValue = true)
    override var saveGroupsOfRecipesAndIngredients by booleanPrefNoKey(defaultValue = true)
    override var recipeCustomization by booleanPrefNoKey(defaultValue = false)
    override var cookbookWhatsNewHasBeenShown by booleanPrefNoKey(defaultValue = false)
    override var notificationPermissionsScreenHasBeenShown by booleanPrefNoKey(defaultValue = false)
    override var firstName by stringPrefNoKey()
    override var lastName by stringPrefNoKey()
    override var fullName by stringPrefNoKey()
    override var email by stringPrefNoKey()
    override var hasPremiumAccount by booleanPrefNoKey(defaultValue = false)
    override var subscriptionPlan by objectNotNullPrefNoKey(
        UserSubscriptionPlan::class.java, gson, UserSubscriptionPlan.FREE
    )
    override var userId by stringPrefNoKey()
    override var premiumPeriod by stringPrefNoKey()
    override var premiumStartDate by stringPrefNoKey()
    override var premiumExpiryDate by stringPrefNoKey()
    /**
     * Unlike subscriptionPlan, this object delegate is given no default value.
     */
    override var purchasePlatform by objectPrefNoKey(SubscriptionPurchasePlatform::class.java, gson)
    override var promotions by objectListPrefNoKey(NetworkPromotion::class.java, gson)
    override var lastSelectedDate by longPrefNoKey()
    override var isFreeTrialAvailable by booleanPrefNoKey(defaultValue = false)
    /**
     * The null default is passed explicitly here, while the other stringPrefNoKey properties use
     * the delegate's own default.
     */
    override var firebaseToken by stringPrefNoKey(defaultValue = null)
    override var notificationCount by longPrefNoKey(defaultValue = 0)
    override var appLaunches by intPrefNoKey(0)
    /**
     * Like selectedDate, this fallback date is fixed at construction time.
     */
    override var firstOpenDate by stringNotNullPrefNoKey(DateTime.now().toString("yyyy-MM-dd"))
    override var lastReviewRequestDate by stringPrefNoKey()
    override var lastReviewRequestAppVersion by stringPrefNoKey()
    /**
     * This image and the following lists and input models hold the in-progress create-recipe
     * draft.
     */
    override var createRecipeImage by stringPrefNoKey()
    override var ingredients by objectListPrefNoKey(UiIngredient::class.java, gson)
    override var addedSteps by objectListPrefNoKey(AddedStep::class.java, gson)
    /**
     * Each input-model default is one instance, created when this object is constructed and passed
     * to its delegate.
     */
    override var summaryInputModel by objectNotNullPrefNoKey(
        CreateRecipeSummaryInputModel::class.java, gson, CreateRecipeSummaryInputModel()
    )
    override var servingsInputModel by objectNotNullPrefNoKey(
        CreateRecipeDetailsInputModel::class.java, gson, CreateRecipeDetailsInputModel()
    )
    override var timeInputModel by objectNotNullPrefNoKey(
        CreateRecipeTimeInputModel::class.java, gson, CreateRecipeTimeInputModel()
    )
    override var prepInputModel by objectNotNullPrefNoKey(
        CreateRecipePrepInputModel::class.java, gson, CreateRecipePrepInputModel()
    )
    /**
     * All four macro values default to -1f rather than 0 when nothing has been stored.
     */
    override var calories by floatPrefNoKey(defaultValue = -1f)
    override var netCarbs by floatPrefNoKey(defaultValue = -1f)
    override var fat by floatPrefNoKey(defaultValue = -1f)
    override var protein by floatPrefNoKey(defaultValue = -1f)
    override var calculateMyMacrosStorageModel by objectNotNullPrefNoKey(
        CalculateMyMacrosStorageModel::class.java, gson, CalculateMyMacrosStorageModel()
    )
    override var isMealWeekCollapsed by booleanPrefNoKey(defaultValue = true)

    companion object {
        // Renaming this points every property at a different, initially empty store.
        private const val USER_PREFERENCES_NAME = "velrodor_preferences"
    }
}
