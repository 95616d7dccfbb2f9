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
 * Each request for a ViewModel must supply a SavedStateHandle as the factory argument.
 */
object ViewModelModule {
    /**
     * bindFactory runs the creator on every call, so each request builds a new ViewModel.
     */
    val module = DI.Module(name = "viewModelModule", init = {
        bindFactory<SavedStateHandle, MainViewModel>(creator = MainViewModelFactory)
        bindFactory<SavedStateHandle, MealPlanActivityViewModel>(creator = MealPlanActivityViewModelFactory)
        bindFactory<SavedStateHandle, SaveRecipeActivityViewModel>(creator = SaveRecipeActivityViewModelFactory)
        bindFactory<SavedStateHandle, DeepLinkAndNotificationViewModel>(creator = DeepLinkAndNotificationViewModelFactory)
        bindFactory<SavedStateHandle, RecipesViewModel>(creator = RecipesViewModelFactory)
        bindFactory<SavedStateHandle, MealPlanViewModel>(creator = MealPlanViewModelFactory)
        bindFactory<SavedStateHandle, GroceryListViewModel>(creator = GroceryListViewModelFactory)
        bindFactory<SavedStateHandle, MealPrepViewModel>(creator = MealPrepViewModelProvider)
        bindFactory<SavedStateHandle, MoreViewModel>(creator = MoreViewModelFactory)
        bindFactory<SavedStateHandle, SignInViewModel>(creator = SignInViewModelFactory)
        bindFactory<SavedStateHandle, MoveOrCopyMealViewModel>(creator = MoveOrCopyMealViewModelFactory)
        bindFactory<SavedStateHandle, RecipeDetailsViewModel>(creator = RecipeDetailsViewModelFactory)
        bindFactory<SavedStateHandle, CreateLeftoversViewModel>(creator = CreateLeftoversViewModelFactory)
        bindFactory<SavedStateHandle, TotalMacrosViewModel>(creator = TotalMacrosViewModelFactory)
        bindFactory<SavedStateHandle, RecipeDetailsWebViewViewModel>(creator = RecipeDetailsWebViewViewModelFactory)
        bindFactory<SavedStateHandle, SearchMealsViewModel>(creator = SearchMealsViewModelFactory)
        bindFactory<SavedStateHandle, ChooseRecipeViewModel>(creator = ChooseRecipeViewModelFactory)
        bindFactory<SavedStateHandle, AddMealViewModel>(creator = AddMealViewModelFactory)
        bindFactory<SavedStateHandle, CreateRecipeViewModel>(creator = CreateRecipeViewModelFactory)
        bindFactory<SavedStateHandle, AddIngredientViewModel>(creator = AddIngredientViewModelFactory)
        bindFactory<SavedStateHandle, AddStepViewModel>(creator = AddStepViewModelFactory)
        bindFactory<SavedStateHandle, SaveFoodOrRecipeViewModel>(creator = SaveFoodOrRecipeViewModelFactory)
        bindFactory<SavedStateHandle, ProductCategoryViewModel>(creator = ProductCategoryViewModelFactory)
        bindFactory<SavedStateHandle, SearchIngredientsViewModel>(creator = SearchIngredientsViewModelFactory)
        bindFactory<SavedStateHandle, AddGroceryItemViewModel>(creator = AddGroceryItemViewModelFactory)
        bindFactory<SavedStateHandle, SignUpViewModel>(creator = SignUpViewModelFactory)
        bindFactory<SavedStateHandle, MealPrepEditViewModel>(creator = MealPrepEditViewModelFactory)
        bindFactory<SavedStateHandle, SelectAppVersionViewModel>(creator = SelectAppVersionViewModelFactory)
        bindFactory<SavedStateHandle, TutorialViewModel>(creator = TutorialViewModelFactory)
        bindFactory<SavedStateHandle, GoPremiumViewModel>(creator = GoPremiumViewModelFactory)
        bindFactory<SavedStateHandle, CalculateMyMacrosViewModel>(creator = CalculateMyMacrosViewModelFactory)
        bindFactory<SavedStateHandle, ChooseRecipeRecipesViewModel>(creator = ChooseRecipeRecipesViewModelFactory)
        bindFactory<SavedStateHandle, ChooseRecipeFoodsViewModel>(creator = ChooseRecipeFoodsViewModelFactory)
        bindFactory<SavedStateHandle, SendEmailFormViewModel>(creator = SendEmailFormViewModelFactory)
        bindFactory<SavedStateHandle, SendEmailResultViewModel>(creator = SendEmailResultViewModelFactory)
        bindFactory<SavedStateHandle, DownloadPdfViewModel>(creator = DownloadPdfViewModelFactory)
        bindFactory<SavedStateHandle, UpdateProfileViewModel>(creator = UpdateProfileViewModelFactory)
        bindFactory<SavedStateHandle, GoalStepViewModel>(creator = GoalStepViewModelFactory)
        bindFactory<SavedStateHandle, BodyFatPercentageStepViewModel>(creator = BodyFatPercentageStepViewModelFactory)
        bindFactory<SavedStateHandle, DietTypeStepViewModel>(creator = DietTypeStepViewModelFactory)
        bindFactory<SavedStateHandle, UserPropertiesStepViewModel>(creator = UserPropertiesStepViewModelFactory)
        bindFactory<SavedStateHandle, MacrosHelpViewModel>(creator = MacrosHelpViewModelFactory)
        bindFactory<SavedStateHandle, MyMacrosViewModel>(creator = MyMacrosViewModelFactory)
        bindFactory<SavedStateHandle, ChooseSubscriptionViewModel>(creator = ChooseSubscriptionViewModelFactory)
        bindFactory<SavedStateHandle, PlusSubscriptionViewModel>(creator = PlusSubscriptionViewModelFactory)
        bindFactory<SavedStateHandle, PremiumSubscriptionViewModel>(creator = PremiumSubscriptionViewModelFactory)
        bindFactory<SavedStateHandle, MyMacrosEnterManuallyViewModel>(creator = MyMacrosEnterManuallyViewModelFactory)
        bindFactory<SavedStateHandle, ManageSubscriptionViewModel>(creator = ManageSubscriptionViewModelFactory)
        bindFactory<SavedStateHandle, TutorialStepViewModel>(creator = TutorialStepViewModelFactory)
        bindFactory<SavedStateHandle, ContactFormViewModel>(creator = ContactFormViewModelFactory)
        bindFactory<SavedStateHandle, SupportViewModel>(creator = SupportViewModelFactory)
        bindFactory<SavedStateHandle, SupportConfirmationViewModel>(creator = SupportConfirmationViewModelFactory)
        bindFactory<SavedStateHandle, RecipesRecipesViewModel>(creator = RecipesRecipesViewModelFactory)
        bindFactory<SavedStateHandle, RecipesFoodsViewModel>(creator = RecipesFoodsViewModelFactory)
        bindFactory<SavedStateHandle, MealDetailsViewModel>(creator = MealDetailsViewModelFactory)
        bindFactory<SavedStateHandle, CreateRecipeSummaryViewModel>(creator = CreateRecipeSummaryViewModelFactory)
        bindFactory<SavedStateHandle, CreateRecipeDetailsViewModel>(creator = CreateRecipeDetailsViewModelFactory)
        bindFactory<SavedStateHandle, CreateRecipeTimeViewModel>(creator = CreateRecipeTimeViewModelFactory)
        bindFactory<SavedStateHandle, CreateRecipePrepViewModel>(creator = CreateRecipePrepViewModelFactory)
        bindFactory<SavedStateHandle, ScaleRecipeYieldViewModel>(creator = ScaleRecipeYieldViewModelFactory)
        bindFactory<SavedStateHandle, ChangeServingSizeViewModel>(creator = ChangeServingSizeViewModelFactory)
        bindFactory<SavedStateHandle, RecipeNoteViewModel>(creator = RecipeNoteViewModelFactory)
        bindFactory<SavedStateHandle, FavoritesViewModel>(creator = FavoritesViewModelFactory)
        bindFactory<SavedStateHandle, SearchMealsPageViewModel>(creator = SearchMealsPageViewModelFactory)
        bindFactory<SavedStateHandle, ShortMealsViewModel>(creator = ShortMealsViewModelFactory)
        bindFactory<SavedStateHandle, MacroTrackerViewModel>(creator = MacroTrackerViewModelFactory)
        bindFactory<SavedStateHandle, KetoIngredientDiscountsViewModel>(creator = KetoIngredientDiscountsViewModelFactory)
        bindFactory<SavedStateHandle, SupportWebViewViewModel>(creator = SupportWebViewViewModelFactory)
        bindFactory<SavedStateHandle, MacroTrackerItemDetailsViewModel>(creator = MacroTrackerItemDetailsViewModelFactory)
        bindFactory<SavedStateHandle, BarcodeScannerViewModel>(creator = BarcodeScannerViewModelCreator)
        bindFactory<SavedStateHandle, WhatsNewViewModel>(creator = WhatsNewViewModelCreator)
        bindFactory<SavedStateHandle, IntroductoryViewModel>(creator = IntroductoryViewModelCreator)
        bindFactory<SavedStateHandle, AddWaterViewModel>(creator = AddWaterViewModelCreator)
        bindFactory<SavedStateHandle, WaterSettingsViewModel>(creator = WaterSettingsViewModelCreator)
        bindFactory<SavedStateHandle, WhatsNewCookbookViewModel>(creator = WhatsNewCookbookViewModelFactory)
        bindFactory<SavedStateHandle, RecipesCookbookRecipesViewModel>(creator = RecipesCookbookRecipesViewModelFactory)
        bindFactory<SavedStateHandle, ChooseRecipeCookbookRecipesViewModel>(creator = ChooseRecipeCookbookRecipesViewModelProvider)
        bindFactory<SavedStateHandle, ChooseRecipeCookbookPromotionViewModel>(creator = ChooseRecipeCookbookPromotionViewModelProvider)
        bindFactory<SavedStateHandle, RecipesCookbookPromotionViewModel>(creator = RecipesCookbookPromotionViewModelProvider)
        bindFactory<SavedStateHandle, GetPromotionViewModel>(creator = GetPromotionViewModelFactory)
        bindFactory<SavedStateHandle, RecipesCookbookViewModel>(creator = RecipesCookbookViewModelFactory)
        bindFactory<SavedStateHandle, ChooseRecipeCookbookViewModel>(creator = ChooseRecipeCookbookViewModelFactory)
        bindFactory<SavedStateHandle, RecentMealsViewModel>(creator = RecentMealsViewModelFactory)
        bindFactory<SavedStateHandle, WhatsNewOneTimeViewModel>(creator = WhatsNewOneTimeViewModelFactory)
        bindFactory<SavedStateHandle, AccountDeletionViewModel>(creator = AccountDeletionViewModelFactory)
        bindFactory<SavedStateHandle, AccountDeletionFeedbackViewModel>(creator = AccountDeletionFeedbackViewModelFactory)
        bindFactory<SavedStateHandle, AccountDeletionConfirmationViewModel>(creator = AccountDeletionConfirmationViewModelFactory)
        bindFactory<SavedStateHandle, AddReviewViewModel>(creator = AddReviewViewModelFactory)
        bindFactory<SavedStateHandle, RecipeReviewsViewModel>(creator = RecipeReviewsViewModelFactory)
        bindFactory<SavedStateHandle, AddOrEditGroupViewModel>(creator = AddOrEditGroupViewModelFactory)
        bindFactory<SavedStateHandle, MyGroupsViewModel>(creator = MyGroupsViewModelFactory)
        bindFactory<SavedStateHandle, GroupDetailViewModel>(creator = GroupDetailViewModelFactory)
        bindFactory<SavedStateHandle, CustomizeFoodViewModel>(creator = CustomizeFoodViewModelFactory)
        bindFactory<SavedStateHandle, CustomizeRecipeViewModel>(creator = CustomizeRecipeViewModelFactory)
        bindFactory<SavedStateHandle, NotificationInboxViewModel>(creator = NotificationInboxViewModelFactory)
        bindFactory<SavedStateHandle, NotificationPermissionsViewModel>(creator = NotificationPermissionsViewModelFactory)
        bindFactory<SavedStateHandle, NotificationSettingsViewModel>(creator = NotificationSettingsViewModelFactory)
    })
}
