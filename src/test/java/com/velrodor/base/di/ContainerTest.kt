/*
 * Builds the real App's Kodein container under Robolectric and checks that everything the app asks
 * of it can be resolved. everyScreenGetsItsViewModel fetches each ViewModel through a factory that
 * takes a SavedStateHandle, with the handle filled as the screen's arguments would be.
 * everyRequestedTypeResolves asks for the plain instances the rest of the app takes and the
 * Activity-scoped ErrorHandler. It then walks every argument-free, context-free binding that the
 * app's modules declare. Both tests read one lazily resolved DirectDI, so each lookup builds its
 * whole dependency chain, and any missing binding throws and fails the test.
 */
package com.velrodor.base.di

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrodor.base.app.App
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.ReviewManagerStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.error.ErrorHandler
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.ReviewManager
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.accountdeletion.AccountDeletionViewModel
import com.velrodor.feature.accountdeletion.confirmation.AccountDeletionConfirmationViewModel
import com.velrodor.feature.accountdeletion.feedback.AccountDeletionFeedbackViewModel
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs
import com.velrodor.feature.add_review.AddReviewViewModel
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.feature.addgroceryitem.add.AddGroceryItemViewModel
import com.velrodor.feature.addingredient.AddIngredientViewModel
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addmeal.AddMealViewModel
import com.velrodor.feature.addmeal.model.AddMealArgs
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
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.create_meal.recipe.steps.details.CreateRecipeDetailsViewModel
import com.velrodor.feature.create_meal.recipe.steps.prep.CreateRecipePrepViewModel
import com.velrodor.feature.create_meal.recipe.steps.summary.CreateRecipeSummaryViewModel
import com.velrodor.feature.create_meal.recipe.steps.time.CreateRecipeTimeViewModel
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import com.velrodor.feature.createleftovers.CreateLeftoversViewModel
import com.velrodor.feature.customize_meal.food.CustomizeFoodViewModel
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.CustomizeRecipeViewModel
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.deep_link.DeepLinkAndNotificationViewModel
import com.velrodor.feature.downloadpdf.DownloadPdfViewModel
import com.velrodor.feature.favorites.FavoritesViewModel
import com.velrodor.feature.gopremium.GoPremiumViewModel
import com.velrodor.feature.grocerylist.GroceryListHelper
import com.velrodor.feature.grocerylist.GroceryListViewModel
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupViewModel
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.groupdetail.GroupDetailViewModel
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import com.velrodor.feature.group.mygroups.MyGroupsViewModel
import com.velrodor.feature.group.mygroups.model.MyGroupsArgs
import com.velrodor.feature.introductory.IntroductoryViewModel
import com.velrodor.feature.ketoingredientdiscounts.KetoIngredientDiscountsViewModel
import com.velrodor.feature.macroshelp.MacrosHelpViewModel
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.macrotracker.MacroTrackerViewModel
import com.velrodor.feature.main.MainViewModel
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import com.velrodor.feature.main.helper.EasyKetoAppHelper
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.managesubscription.ManageSubscriptionViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.mealplan.MealPlanViewModel
import com.velrodor.feature.mealprep.MealPrepViewModel
import com.velrodor.feature.mealprepedit.MealPrepEditViewModel
import com.velrodor.feature.more.MoreViewModel
import com.velrodor.feature.move_or_copy_meal.MoveOrCopyMealViewModel
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.mymacros.MyMacrosViewModel
import com.velrodor.feature.mymacrosentermanually.MyMacrosEnterManuallyViewModel
import com.velrodor.feature.notification.notification_inbox.NotificationInboxHelper
import com.velrodor.feature.notification.notification_inbox.NotificationInboxViewModel
import com.velrodor.feature.notification.notification_permissions.NotificationPermissionsViewModel
import com.velrodor.feature.notification.notification_settings.NotificationSettingsViewModel
import com.velrodor.feature.productcategory.ProductCategoryViewModel
import com.velrodor.feature.recentmeals.RecentMealsViewModel
import com.velrodor.feature.recipe_reviews.RecipeReviewsViewModel
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsType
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
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.feature.signin.SignInViewModel
import com.velrodor.feature.signup.SignUpViewModel
import com.velrodor.feature.support.SupportViewModel
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.supportconfirmation.SupportConfirmationViewModel
import com.velrodor.feature.supportwebview.SupportWebViewViewModel
import com.velrodor.feature.totalmacros.TotalMacrosViewModel
import com.velrodor.feature.tutorial.child.TutorialStepViewModel
import com.velrodor.feature.tutorial.parent.TutorialViewModel
import com.velrodor.feature.updateprofile.UpdateProfileViewModel
import com.velrodor.feature.water.add.AddWaterViewModel
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings.WaterSettingsViewModel
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.feature.whats_new.WhatsNewViewModel
import com.velrodor.feature.whats_new.bookpromotion.WhatsNewCookbookViewModel
import com.velrodor.feature.whats_new.onetime.WhatsNewOneTimeViewModel
import com.velrodor.firebase.cloud_messaging.NotificationResolver
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's own container (App.di, all its modules) gives every screen its ViewModel through the call
 * BaseFragment makes, and every other type the code asks it for.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {
    private val direct: DirectDI by lazy { (RuntimeEnvironment.getApplication() as App).direct }

    /** As BaseFragment.viewModel(): the handle holds what the screen's fragment arguments hold. */
    private inline fun <reified T : ViewModel> screen(vararg args: Pair<String, Any?>) =
        assertNotNull(direct.factory<SavedStateHandle, T>()(SavedStateHandle(mapOf(*args))))

    /**
     * Each call builds one ViewModel, so its constructor and init blocks run. A missing factory
     * binding, a missing dependency, or an argument the ViewModel cannot find in its handle throws
     * at that line and names the screen in the stack trace.
     */
    @Test
    fun everyScreenGetsItsViewModel() {
        // Screens listed without pairs get an empty handle, so they must not need any key to
        // start.
        screen<MainViewModel>()
        screen<MealPlanActivityViewModel>()
        screen<SaveRecipeActivityViewModel>()
        screen<DeepLinkAndNotificationViewModel>()
        screen<RecipesViewModel>()
        screen<MealPlanViewModel>()
        screen<GroceryListViewModel>()
        screen<MealPrepViewModel>()
        screen<MoreViewModel>()
        screen<SignInViewModel>()
        // The handle is searched by key, so each key must match the fragment's argument name
        // exactly; this one holds the Recipes context and an empty list.
        screen<MoveOrCopyMealViewModel>("moveOrCopyMealArgs" to MoveOrCopyMealArgs(NavigationContext.Recipes, emptyList()))
        screen<RecipeDetailsViewModel>()
        screen<CreateLeftoversViewModel>()
        screen<TotalMacrosViewModel>()
        screen<RecipeDetailsWebViewViewModel>()
        screen<SearchMealsViewModel>()
        screen<ChooseRecipeViewModel>()
        // Positional values 1L, "recipe" and "" with null fourth, the meal-plan add context, and
        // no meal variant, given by name.
        screen<AddMealViewModel>("addMealArgs" to AddMealArgs(1L, "recipe", "", null, addRecipeContext = AddRecipeContext.MEAL_PLAN, mealVariantId = null))
        // Only the navigation context is given.
        screen<CreateRecipeViewModel>("createRecipeArgs" to CreateRecipeArgs(NavigationContext.Recipes))
        // The AddRecipeContext variant of AddIngredientArgs under the generic key args, with every
        // field null, empty or false.
        screen<AddIngredientViewModel>("args" to AddIngredientArgs.AddRecipeContext(null, "", null, null, null, false, null, null, null, emptyList(), null, null, false, false))
        screen<AddStepViewModel>()
        screen<SaveFoodOrRecipeViewModel>()
        screen<ProductCategoryViewModel>()
        screen<SearchIngredientsViewModel>()
        screen<AddGroceryItemViewModel>()
        screen<SignUpViewModel>()
        screen<MealPrepEditViewModel>()
        screen<SelectAppVersionViewModel>()
        screen<TutorialViewModel>()
        screen<GoPremiumViewModel>()
        screen<CalculateMyMacrosViewModel>()
        screen<ChooseRecipeRecipesViewModel>()
        screen<ChooseRecipeFoodsViewModel>()
        screen<SendEmailFormViewModel>()
        screen<SendEmailResultViewModel>()
        screen<DownloadPdfViewModel>()
        screen<UpdateProfileViewModel>()
        screen<GoalStepViewModel>()
        screen<BodyFatPercentageStepViewModel>()
        screen<DietTypeStepViewModel>()
        screen<UserPropertiesStepViewModel>()
        screen<MacrosHelpViewModel>()
        screen<MyMacrosViewModel>()
        screen<ChooseSubscriptionViewModel>()
        screen<PlusSubscriptionViewModel>()
        screen<PremiumSubscriptionViewModel>()
        screen<MyMacrosEnterManuallyViewModel>()
        screen<ManageSubscriptionViewModel>()
        screen<TutorialStepViewModel>()
        screen<ContactFormViewModel>()
        // Also stored under args, with a single null field.
        screen<SupportViewModel>("args" to SupportArgs(null))
        screen<SupportConfirmationViewModel>()
        screen<RecipesRecipesViewModel>()
        screen<RecipesFoodsViewModel>()
        screen<MealDetailsViewModel>()
        screen<CreateRecipeSummaryViewModel>()
        screen<CreateRecipeDetailsViewModel>()
        screen<CreateRecipeTimeViewModel>()
        screen<CreateRecipePrepViewModel>()
        screen<ScaleRecipeYieldViewModel>()
        screen<ChangeServingSizeViewModel>()
        screen<RecipeNoteViewModel>()
        screen<FavoritesViewModel>()
        screen<SearchMealsPageViewModel>()
        // Id 1, empty strings and the RECIPE type, with the Recipes context first.
        screen<ShortMealsViewModel>("shortMealsArgs" to ShortMealsArgs(NavigationContext.Recipes, 1L, "", RecipeType.RECIPE, ""))
        screen<MacroTrackerViewModel>()
        screen<KetoIngredientDiscountsViewModel>()
        screen<SupportWebViewViewModel>()
        screen<MacroTrackerItemDetailsViewModel>()
        screen<BarcodeScannerViewModel>()
        screen<WhatsNewViewModel>()
        screen<IntroductoryViewModel>()
        // The AddWaterContext variant, with a date string first and then float amounts and the
        // GLASS container in constructor order.
        screen<AddWaterViewModel>("addWaterArgs" to AddWaterArgs.AddWaterContext("2024-01-15", 250f, 500f, 2000f, Container.GLASS, 2000f))
        // The same values as the line above, with the date string moved to the end as
        // WaterSettingsArgs orders them.
        screen<WaterSettingsViewModel>("waterSettingsArgs" to WaterSettingsArgs(250f, 500f, 2000f, Container.GLASS, 2000f, "2024-01-15"))
        screen<WhatsNewCookbookViewModel>()
        screen<RecipesCookbookRecipesViewModel>()
        screen<ChooseRecipeCookbookRecipesViewModel>()
        screen<ChooseRecipeCookbookPromotionViewModel>()
        screen<RecipesCookbookPromotionViewModel>()
        screen<GetPromotionViewModel>()
        screen<RecipesCookbookViewModel>()
        screen<ChooseRecipeCookbookViewModel>()
        screen<RecentMealsViewModel>()
        screen<WhatsNewOneTimeViewModel>()
        // An empty string is the only field.
        screen<AccountDeletionViewModel>("args" to AccountDeletionArgs(""))
        screen<AccountDeletionFeedbackViewModel>()
        screen<AccountDeletionConfirmationViewModel>()
        // Id 1 with the Add type, from the Recipes context.
        screen<AddReviewViewModel>("addReviewArgs" to AddReviewArgs(1L, AddReviewType.Add, NavigationContext.Recipes))
        // Twenty positional values, mostly nulls, zeros and empty strings, ending in ALL_REVIEWS;
        // their order must follow the constructor.
        screen<RecipeReviewsViewModel>("recipeReviewsArgs" to RecipeReviewsArgs(NavigationContext.Recipes, 1L, "", null, null, null, null, null, null, "", false, 0L, 0f, 0, 0, 0, 0, 0, null, RecipeReviewsType.ALL_REVIEWS))
        // An empty list, the Recipes context and null.
        screen<AddOrEditGroupViewModel>("addOrEditGroupArgs" to AddOrEditGroupArgs(emptyList(), NavigationContext.Recipes, null))
        // The key starts with a capital M and is matched exactly; hasBottomNavigation is set to
        // true by name.
        screen<MyGroupsViewModel>("MyGroupsArgs" to MyGroupsArgs(NavigationContext.Recipes, hasBottomNavigation = true))
        // The group argument is itself a UiMealGroup with id and mealId 1, no blur hash, and a
        // Nutri of seven zeros.
        screen<GroupDetailViewModel>("groupDetailArgs" to GroupDetailArgs(UiMealGroup(1L, "", null, null, Nutri(0f, 0f, 0f, 0f, 0f, 0f, 0f), false, mealId = 1L, blurHash = null), NavigationContext.Recipes))
        // The CustomizeFoodContext variant with id 1, two "1" strings, a unit list of g with g
        // chosen, zero nutrients and the Recipes context.
        screen<CustomizeFoodViewModel>("args" to CustomizeFoodArgs.CustomizeFoodContext(1L, "", "1", "1", listOf("g"), "g", Nutri(0f, 0f, 0f, 0f, 0f, 0f, 0f), null, null, null, null, NavigationContext.Recipes, false))
        // The EditRecipeContext variant, with every field other than the context null or false.
        screen<CustomizeRecipeViewModel>("args" to CustomizeRecipeArgs.EditRecipeContext(null, null, NavigationContext.Recipes, false, null, null))
        screen<NotificationInboxViewModel>()
        screen<NotificationPermissionsViewModel>()
        screen<NotificationSettingsViewModel>()
    }

    /**
     * Resolves, one by one, the types the app takes through instance(); a missing binding throws
     * before assertNotNull runs. ErrorHandler is bound per activity context, so it is asked for on
     * a bare Activity that Robolectric constructs without running its lifecycle.
     */
    @Test
    fun everyRequestedTypeResolves() {
        // what fragments, activities, views, services and workers take through instance()
        listOf<Any>(
            direct.instance<AuthTokensStorage>(), direct.instance<CreateRecipeStorage>(), direct.instance<DateFormatter>(),
            direct.instance<DelegatesAdapter>(), direct.instance<DelegatesPagedAdapter>(), direct.instance<DeprecatedApiHelper>(),
            direct.instance<EasyKetoAppHelper>(), direct.instance<FirebaseAnalytics>(), direct.instance<GroceryListHelper>(),
            direct.instance<IntentFactory>(), direct.instance<MacroTrackerHelper>(), direct.instance<MyMacrosStorage>(),
            direct.instance<NotificationBadgeHelper>(), direct.instance<NotificationInboxHelper>(),
            direct.instance<NotificationResolver>(), direct.instance<ReviewManager>(), direct.instance<ReviewManagerStorage>(),
            direct.instance<SelectedPlanTypeStorage>(), direct.instance<SubscriptionRepository>(), direct.instance<UserDataStorage>(),
            // one per activity
            direct.on(Robolectric.buildActivity(Activity::class.java).get()).instance<ErrorHandler>(),
        ).forEach(::assertNotNull)
        // and every binding of the app's own modules, with all it takes in turn
        direct.container.tree.bindings.filter { (key, definitions) ->
            key.argType == TypeToken.Unit && key.contextType == TypeToken.Any &&
                definitions.any { it.fromModule?.startsWith("\u2063") == false }
        }.keys.forEach {
            // Each key passed the filter above: no factory argument (argType Unit) and no context
            // (contextType Any). That leaves out the SavedStateHandle factories and the
            // Activity-scoped ErrorHandler checked earlier. Each key also has at least one
            // definition from a named module whose name does not begin with the marker character;
            // a definition with no module name does not count. Instance resolves the key by type
            // and tag, so a tagged binding is asked for with its own tag, and the key's text
            // becomes the failure message. The cast only fits the wildcard token to the generic
            // signature.
            @Suppress("UNCHECKED_CAST")
            assertNotNull(it.toString(), direct.Instance(it.type as TypeToken<Any>, it.tag))
        }
    }
}
