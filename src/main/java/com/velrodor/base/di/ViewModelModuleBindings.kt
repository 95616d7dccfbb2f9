/*
 * Registers with the Kodein dependency container how to build each screen's view model from a
 * SavedStateHandle. All the registrations sit in one builder lambda, so nothing is bound or built
 * until that lambda is applied to a DI.Builder. After that, whoever asks the container for one of
 * these view model types must also pass a SavedStateHandle. The container then runs the matching
 * lambda, which hands that same handle straight to the view model's constructor. Because each
 * binding is a factory and not a singleton, the container caches nothing: every request builds a
 * new view model, and each screen keeps its own instance.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.accountdeletion.AccountDeletionViewModel
import com.velrodor.feature.accountdeletion.confirmation.AccountDeletionConfirmationViewModel
import com.velrodor.feature.accountdeletion.feedback.AccountDeletionFeedbackViewModel
import com.velrodor.feature.add_review.AddReviewViewModel
import com.velrodor.feature.addgroceryitem.add.AddGroceryItemViewModel
import com.velrodor.feature.addingredient.AddIngredientViewModel
import com.velrodor.feature.addmeal.AddMealViewModel
import com.velrodor.feature.addstep.AddStepViewModel
import com.velrodor.feature.calculatemymacros.parent.CalculateMyMacrosViewModel
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.BodyFatPercentageStepViewModel
import com.velrodor.feature.calculatemymacros.steps.diet_type.DietTypeStepViewModel
import com.velrodor.feature.calculatemymacros.steps.goal.GoalStepViewModel
import com.velrodor.feature.calculatemymacros.steps.user_properties.UserPropertiesStepViewModel
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerViewModel
import com.velrodor.feature.chooserecipe.cookbook.ChooseRecipeCookbookRecipesViewModel
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import com.velrodor.feature.chooserecipe.cookbookpromotion.ChooseRecipeCookbookPromotionViewModel
import com.velrodor.feature.chooserecipe.food.ChooseRecipeFoodsViewModel
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import com.velrodor.feature.chooserecipe.recipe.ChooseRecipeRecipesViewModel
import com.velrodor.feature.choosesubscription.children.plus.PlusSubscriptionViewModel
import com.velrodor.feature.choosesubscription.children.premium.PremiumSubscriptionViewModel
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionViewModel
import com.velrodor.feature.contactform.ContactFormViewModel
import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel
import com.velrodor.feature.create_meal.recipe.steps.details.CreateRecipeDetailsViewModel
import com.velrodor.feature.create_meal.recipe.steps.prep.CreateRecipePrepViewModel
import com.velrodor.feature.create_meal.recipe.steps.summary.CreateRecipeSummaryViewModel
import com.velrodor.feature.create_meal.recipe.steps.time.CreateRecipeTimeViewModel
import com.velrodor.feature.createleftovers.CreateLeftoversViewModel
import com.velrodor.feature.customize_meal.food.CustomizeFoodViewModel
import com.velrodor.feature.customize_meal.recipe.CustomizeRecipeViewModel
import com.velrodor.feature.deep_link.DeepLinkAndNotificationViewModel
import com.velrodor.feature.downloadpdf.DownloadPdfViewModel
import com.velrodor.feature.favorites.FavoritesViewModel
import com.velrodor.feature.gopremium.GoPremiumViewModel
import com.velrodor.feature.grocerylist.GroceryListViewModel
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupViewModel
import com.velrodor.feature.group.groupdetail.GroupDetailViewModel
import com.velrodor.feature.group.mygroups.MyGroupsViewModel
import com.velrodor.feature.introductory.IntroductoryViewModel
import com.velrodor.feature.ketoingredientdiscounts.KetoIngredientDiscountsViewModel
import com.velrodor.feature.macroshelp.MacrosHelpViewModel
import com.velrodor.feature.macrotracker.MacroTrackerViewModel
import com.velrodor.feature.main.MainViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.managesubscription.ManageSubscriptionViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.mealplan.MealPlanViewModel
import com.velrodor.feature.mealprep.MealPrepViewModel
import com.velrodor.feature.mealprepedit.MealPrepEditViewModel
import com.velrodor.feature.more.MoreViewModel
import com.velrodor.feature.move_or_copy_meal.MoveOrCopyMealViewModel
import com.velrodor.feature.mymacros.MyMacrosViewModel
import com.velrodor.feature.mymacrosentermanually.MyMacrosEnterManuallyViewModel
import com.velrodor.feature.notification.notification_inbox.NotificationInboxViewModel
import com.velrodor.feature.notification.notification_permissions.NotificationPermissionsViewModel
import com.velrodor.feature.notification.notification_settings.NotificationSettingsViewModel
import com.velrodor.feature.productcategory.ProductCategoryViewModel
import com.velrodor.feature.recentmeals.RecentMealsViewModel
import com.velrodor.feature.recipe_reviews.RecipeReviewsViewModel
import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeViewModel
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsViewModel
import com.velrodor.feature.recipedetails.mealdetails.MealDetailsViewModel
import com.velrodor.feature.recipedetails.parent.RecipeDetailsViewModel
import com.velrodor.feature.recipedetails.scalerecipeyield.ScaleRecipeYieldViewModel
import com.velrodor.feature.recipedetailswebview.RecipeDetailsWebViewViewModel
import com.velrodor.feature.recipenote.RecipeNoteViewModel
import com.velrodor.feature.recipes.cookbook.RecipesCookbookRecipesViewModel
import com.velrodor.feature.recipes.cookbook.parent.RecipesCookbookViewModel
import com.velrodor.feature.recipes.cookbookpromotion.RecipesCookbookPromotionViewModel
import com.velrodor.feature.recipes.foods.RecipesFoodsViewModel
import com.velrodor.feature.recipes.getpromotion.GetPromotionViewModel
import com.velrodor.feature.recipes.parent.RecipesViewModel
import com.velrodor.feature.recipes.recipes.RecipesRecipesViewModel
import com.velrodor.feature.save_food_or_recipe.SaveFoodOrRecipeViewModel
import com.velrodor.feature.search_ingredients.SearchIngredientsViewModel
import com.velrodor.feature.searchmeals.kids.SearchMealsPageViewModel
import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import com.velrodor.feature.selectappversion.SelectAppVersionViewModel
import com.velrodor.feature.sendemail.form.SendEmailFormViewModel
import com.velrodor.feature.sendemail.result.SendEmailResultViewModel
import com.velrodor.feature.short_meals.ShortMealsViewModel
import com.velrodor.feature.signin.SignInViewModel
import com.velrodor.feature.signup.SignUpViewModel
import com.velrodor.feature.support.SupportViewModel
import com.velrodor.feature.supportconfirmation.SupportConfirmationViewModel
import com.velrodor.feature.supportwebview.SupportWebViewViewModel
import com.velrodor.feature.totalmacros.TotalMacrosViewModel
import com.velrodor.feature.tutorial.child.TutorialStepViewModel
import com.velrodor.feature.tutorial.parent.TutorialViewModel
import com.velrodor.feature.updateprofile.UpdateProfileViewModel
import com.velrodor.feature.water.add.AddWaterViewModel
import com.velrodor.feature.water.settings.WaterSettingsViewModel
import com.velrodor.feature.whats_new.WhatsNewViewModel
import com.velrodor.feature.whats_new.bookpromotion.WhatsNewCookbookViewModel
import com.velrodor.feature.whats_new.onetime.WhatsNewOneTimeViewModel

import org.kodein.di.DI
import org.kodein.di.bindFactory

/**
 * This is a lambda with a DI.Builder receiver, so it has to be invoked inside a container's
 * builder block for any binding to take effect. Defining the value registers nothing on its own.
 * Each bindFactory call is keyed by the pair of argument type (SavedStateHandle) and result type.
 * A lookup therefore finds a binding only when it asks for that exact view model type and supplies
 * a SavedStateHandle argument. Kodein rejects a second binding for the same key unless overriding
 * is allowed, so a new view model needs exactly one line here. The order of the lines does not
 * affect lookup.
 */
internal val viewModelBindings: DI.Builder.() -> Unit = {
    // viewModels, each created from the screen's SavedStateHandle
    bindFactory<SavedStateHandle, MainViewModel> { savedStateHandle -> MainViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MealPlanActivityViewModel> { savedStateHandle -> MealPlanActivityViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SaveRecipeActivityViewModel> { savedStateHandle -> SaveRecipeActivityViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, DeepLinkAndNotificationViewModel> { savedStateHandle -> DeepLinkAndNotificationViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipesViewModel> { savedStateHandle -> RecipesViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MealPlanViewModel> { savedStateHandle -> MealPlanViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, GroceryListViewModel> { savedStateHandle -> GroceryListViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MealPrepViewModel> { savedStateHandle -> MealPrepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MoreViewModel> { savedStateHandle -> MoreViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SignInViewModel> { savedStateHandle -> SignInViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MoveOrCopyMealViewModel> { savedStateHandle -> MoveOrCopyMealViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipeDetailsViewModel> { savedStateHandle -> RecipeDetailsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CreateLeftoversViewModel> { savedStateHandle -> CreateLeftoversViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, TotalMacrosViewModel> { savedStateHandle -> TotalMacrosViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipeDetailsWebViewViewModel> { savedStateHandle -> RecipeDetailsWebViewViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SearchMealsViewModel> { savedStateHandle -> SearchMealsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseRecipeViewModel> { savedStateHandle -> ChooseRecipeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddMealViewModel> { savedStateHandle -> AddMealViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CreateRecipeViewModel> { savedStateHandle -> CreateRecipeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddIngredientViewModel> { savedStateHandle -> AddIngredientViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddStepViewModel> { savedStateHandle -> AddStepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SaveFoodOrRecipeViewModel> { savedStateHandle -> SaveFoodOrRecipeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ProductCategoryViewModel> { savedStateHandle -> ProductCategoryViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SearchIngredientsViewModel> { savedStateHandle -> SearchIngredientsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddGroceryItemViewModel> { savedStateHandle -> AddGroceryItemViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SignUpViewModel> { savedStateHandle -> SignUpViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MealPrepEditViewModel> { savedStateHandle -> MealPrepEditViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SelectAppVersionViewModel> { savedStateHandle -> SelectAppVersionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, TutorialViewModel> { savedStateHandle -> TutorialViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, GoPremiumViewModel> { savedStateHandle -> GoPremiumViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CalculateMyMacrosViewModel> { savedStateHandle -> CalculateMyMacrosViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseRecipeRecipesViewModel> { savedStateHandle -> ChooseRecipeRecipesViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseRecipeFoodsViewModel> { savedStateHandle -> ChooseRecipeFoodsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SendEmailFormViewModel> { savedStateHandle -> SendEmailFormViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SendEmailResultViewModel> { savedStateHandle -> SendEmailResultViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, DownloadPdfViewModel> { savedStateHandle -> DownloadPdfViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, UpdateProfileViewModel> { savedStateHandle -> UpdateProfileViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, GoalStepViewModel> { savedStateHandle -> GoalStepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, BodyFatPercentageStepViewModel> { savedStateHandle -> BodyFatPercentageStepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, DietTypeStepViewModel> { savedStateHandle -> DietTypeStepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, UserPropertiesStepViewModel> { savedStateHandle -> UserPropertiesStepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MacrosHelpViewModel> { savedStateHandle -> MacrosHelpViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MyMacrosViewModel> { savedStateHandle -> MyMacrosViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseSubscriptionViewModel> { savedStateHandle -> ChooseSubscriptionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, PlusSubscriptionViewModel> { savedStateHandle -> PlusSubscriptionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, PremiumSubscriptionViewModel> { savedStateHandle -> PremiumSubscriptionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MyMacrosEnterManuallyViewModel> { savedStateHandle -> MyMacrosEnterManuallyViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ManageSubscriptionViewModel> { savedStateHandle -> ManageSubscriptionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, TutorialStepViewModel> { savedStateHandle -> TutorialStepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ContactFormViewModel> { savedStateHandle -> ContactFormViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SupportViewModel> { savedStateHandle -> SupportViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SupportConfirmationViewModel> { savedStateHandle -> SupportConfirmationViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipesRecipesViewModel> { savedStateHandle -> RecipesRecipesViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipesFoodsViewModel> { savedStateHandle -> RecipesFoodsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MealDetailsViewModel> { savedStateHandle -> MealDetailsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CreateRecipeSummaryViewModel> { savedStateHandle -> CreateRecipeSummaryViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CreateRecipeDetailsViewModel> { savedStateHandle -> CreateRecipeDetailsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CreateRecipeTimeViewModel> { savedStateHandle -> CreateRecipeTimeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CreateRecipePrepViewModel> { savedStateHandle -> CreateRecipePrepViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ScaleRecipeYieldViewModel> { savedStateHandle -> ScaleRecipeYieldViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChangeServingSizeViewModel> { savedStateHandle -> ChangeServingSizeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipeNoteViewModel> { savedStateHandle -> RecipeNoteViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, FavoritesViewModel> { savedStateHandle -> FavoritesViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SearchMealsPageViewModel> { savedStateHandle -> SearchMealsPageViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ShortMealsViewModel> { savedStateHandle -> ShortMealsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MacroTrackerViewModel> { savedStateHandle -> MacroTrackerViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, KetoIngredientDiscountsViewModel> { savedStateHandle -> KetoIngredientDiscountsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, SupportWebViewViewModel> { savedStateHandle -> SupportWebViewViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MacroTrackerItemDetailsViewModel> { savedStateHandle -> MacroTrackerItemDetailsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, BarcodeScannerViewModel> { savedStateHandle -> BarcodeScannerViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, WhatsNewViewModel> { savedStateHandle -> WhatsNewViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, IntroductoryViewModel> { savedStateHandle -> IntroductoryViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddWaterViewModel> { savedStateHandle -> AddWaterViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, WaterSettingsViewModel> { savedStateHandle -> WaterSettingsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, WhatsNewCookbookViewModel> { savedStateHandle -> WhatsNewCookbookViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipesCookbookRecipesViewModel> { savedStateHandle -> RecipesCookbookRecipesViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseRecipeCookbookRecipesViewModel> { savedStateHandle -> ChooseRecipeCookbookRecipesViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseRecipeCookbookPromotionViewModel> { savedStateHandle -> ChooseRecipeCookbookPromotionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipesCookbookPromotionViewModel> { savedStateHandle -> RecipesCookbookPromotionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, GetPromotionViewModel> { savedStateHandle -> GetPromotionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipesCookbookViewModel> { savedStateHandle -> RecipesCookbookViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, ChooseRecipeCookbookViewModel> { savedStateHandle -> ChooseRecipeCookbookViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecentMealsViewModel> { savedStateHandle -> RecentMealsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, WhatsNewOneTimeViewModel> { savedStateHandle -> WhatsNewOneTimeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AccountDeletionViewModel> { savedStateHandle -> AccountDeletionViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AccountDeletionFeedbackViewModel> { savedStateHandle -> AccountDeletionFeedbackViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AccountDeletionConfirmationViewModel> { savedStateHandle -> AccountDeletionConfirmationViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddReviewViewModel> { savedStateHandle -> AddReviewViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, RecipeReviewsViewModel> { savedStateHandle -> RecipeReviewsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, AddOrEditGroupViewModel> { savedStateHandle -> AddOrEditGroupViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, MyGroupsViewModel> { savedStateHandle -> MyGroupsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, GroupDetailViewModel> { savedStateHandle -> GroupDetailViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CustomizeFoodViewModel> { savedStateHandle -> CustomizeFoodViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, CustomizeRecipeViewModel> { savedStateHandle -> CustomizeRecipeViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, NotificationInboxViewModel> { savedStateHandle -> NotificationInboxViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, NotificationPermissionsViewModel> { savedStateHandle -> NotificationPermissionsViewModel(savedStateHandle) }
    bindFactory<SavedStateHandle, NotificationSettingsViewModel> { savedStateHandle -> NotificationSettingsViewModel(savedStateHandle) }
}
