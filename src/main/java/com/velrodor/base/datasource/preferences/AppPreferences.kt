/*
 * Declares the persisted key-value state of the app as mutable properties, which the storage
 * classes in this package wrap with narrower meanings. Each wrapper receives the same
 * AppPreferences instance, so a write through one wrapper is seen by every reader of that
 * property. Some properties carry encodings chosen by those wrappers, such as sentinel numbers and
 * date strings.
 */
package com.velrodor.base.datasource.preferences

import com.velrodor.base.datasource.model.userdata.NetworkPromotion
import com.velrodor.base.datasource.model.userdata.SubscriptionPurchasePlatform
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorageModel
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsInputModel
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInputModel
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInputModel
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.userdata.UserSubscriptionPlan

interface AppPreferences {
  /**
   * A null token is how AuthTokensStorage reports that the user is logged out.
   */
  var accessToken: String?
  var userId: String?

  var ingredients: List<UiIngredient>
  var createRecipeImage: String?
  var email: String?

  var fullName: String?
  var firstName: String?
  var lastName: String?
  var hasPremiumAccount: Boolean

  var premiumPeriod: String?
  var premiumStartDate: String?
  var premiumExpiryDate: String?
  var subscriptionPlan: UserSubscriptionPlan
  var purchasePlatform: SubscriptionPurchasePlatform?
  var firebaseToken: String?
  var lastSelectedDate: Long?
  var selectedDate: String

  /**
   * AppStorage reads and clears these what's-new flags, but only the one matching the last
   * WhatsNewType constant is consulted.
   */
  var macroTrackerNews: Boolean
  var cookbookPromotion: Boolean
  var copyAndMove: Boolean
  var saveGroupsOfRecipesAndIngredients: Boolean
  var recipeCustomization: Boolean
  var promotions: List<NetworkPromotion>


  var notificationCount: Long
  var appLaunches: Int
  /**
   * ReviewManagerStorage writes these dates as yyyy-MM-dd text and parses them back with
   * Joda-Time.
   */
  var firstOpenDate: String
  var lastReviewRequestDate: String?
  var lastReviewRequestAppVersion: String?

  var summaryInputModel: CreateRecipeSummaryInputModel
  var timeInputModel: CreateRecipeTimeInputModel
  var prepInputModel: CreateRecipePrepInputModel
  var servingsInputModel: CreateRecipeDetailsInputModel
  var addedSteps: List<AddedStep>

  var isFreeTrialAvailable: Boolean
  var selectedPlanType: PlanType
  /**
   * MyMacrosStorage stores -1F in these four to mean the value is unset.
   */
  var calories: Float
  var netCarbs: Float
  var fat: Float
  var protein: Float

  var firstOpen: Boolean
  var cookbookWhatsNewHasBeenShown: Boolean
  var notificationPermissionsScreenHasBeenShown: Boolean
  var isMealWeekCollapsed: Boolean
  var calculateMyMacrosStorageModel: CalculateMyMacrosStorageModel
}
