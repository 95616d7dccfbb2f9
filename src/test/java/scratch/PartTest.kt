package scratch
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.di.*
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule
import org.kodein.di.direct
import org.kodein.type.TypeToken
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartTest {
    fun vm(n: String, f: () -> Any) {
        val r = runCatching(f)
        println("VM ${if (r.isSuccess) "ok  " else "FAIL"} $n ${r.exceptionOrNull()?.let { it.toString().lines().first().take(220) + " @ " + it.stackTrace.take(4).joinToString(" < ") } ?: ""}")
    }
    @Test fun part() {
        val app = RuntimeEnvironment.getApplication()
        val di = DI {
            import(androidXModule(app))
            import(NetworkModule.module); import(ServiceModule.module); import(PreferencesModule.module); import(InteractorModule.module)
            import(RepositoryModule.module); import(PagingSourceModule.module); import(LanguageModule.module); import(MapperModule.module)
            import(UiModule.module); import(UtilModule.module); import(AdapterModule.module); import(DelegateModule.module)
            import(DelegateManagerModule.module); import(ValidatorModule.module); import(HelperModule.module)
        }
        val d = di.direct
        d.container.tree.bindings.filter { (k, defs) -> k.argType == TypeToken.Unit && k.contextType == TypeToken.Any && defs.any { it.fromModule?.startsWith("\u2063") == false } }
            .keys.forEach { k ->
                @Suppress("UNCHECKED_CAST")
                val r = runCatching { d.Instance(k.type as TypeToken<Any>, k.tag) }
                println("RES ${if (r.isSuccess) "ok  " else "FAIL"} ${k.type.simpleDispString()} ${k.tag ?: ""} ${r.exceptionOrNull()?.let { it.toString().lines().first().take(200) } ?: ""}")
            }
        vm("MainViewModel") { MainViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MealPlanActivityViewModel") { MealPlanActivityViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SaveRecipeActivityViewModel") { SaveRecipeActivityViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("DeepLinkAndNotificationViewModel") { DeepLinkAndNotificationViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecipesViewModel") { RecipesViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MealPlanViewModel") { MealPlanViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("GroceryListViewModel") { GroceryListViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MealPrepViewModel") { MealPrepViewModelProvider(d, SavedStateHandle(mapOf())) }
        vm("MoreViewModel") { MoreViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SignInViewModel") { SignInViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MoveOrCopyMealViewModel") { MoveOrCopyMealViewModelFactory(d, SavedStateHandle(mapOf("moveOrCopyMealArgs" to com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs(com.velrodor.base.util.navigation.NavigationContext.Recipes, emptyList())))) }
        vm("RecipeDetailsViewModel") { RecipeDetailsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("CreateLeftoversViewModel") { CreateLeftoversViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("TotalMacrosViewModel") { TotalMacrosViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecipeDetailsWebViewViewModel") { RecipeDetailsWebViewViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SearchMealsViewModel") { SearchMealsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("AddMealViewModel") { AddMealViewModelFactory(d, SavedStateHandle(mapOf("addMealArgs" to com.velrodor.feature.addmeal.model.AddMealArgs(1L, "recipe", "", null, addRecipeContext = com.velrodor.base.util.navigation.AddRecipeContext.MEAL_PLAN, mealVariantId = null)))) }
        vm("CreateRecipeViewModel") { CreateRecipeViewModelFactory(d, SavedStateHandle(mapOf("createRecipeArgs" to com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs(com.velrodor.base.util.navigation.NavigationContext.Recipes)))) }
        vm("AddIngredientViewModel") { AddIngredientViewModelFactory(d, SavedStateHandle(mapOf("args" to com.velrodor.feature.addingredient.model.AddIngredientArgs.AddRecipeContext(null, "", null, null, null, false, null, null, null, emptyList(), null, null, false, false)))) }
        vm("AddStepViewModel") { AddStepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SaveFoodOrRecipeViewModel") { SaveFoodOrRecipeViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ProductCategoryViewModel") { ProductCategoryViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SearchIngredientsViewModel") { SearchIngredientsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("AddGroceryItemViewModel") { AddGroceryItemViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SignUpViewModel") { SignUpViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MealPrepEditViewModel") { MealPrepEditViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SelectAppVersionViewModel") { SelectAppVersionViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("TutorialViewModel") { TutorialViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("GoPremiumViewModel") { GoPremiumViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("CalculateMyMacrosViewModel") { CalculateMyMacrosViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ChooseRecipeRecipesViewModel") { ChooseRecipeRecipesViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ChooseRecipeFoodsViewModel") { ChooseRecipeFoodsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SendEmailFormViewModel") { SendEmailFormViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SendEmailResultViewModel") { SendEmailResultViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("DownloadPdfViewModel") { DownloadPdfViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("UpdateProfileViewModel") { UpdateProfileViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("GoalStepViewModel") { GoalStepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("BodyFatPercentageStepViewModel") { BodyFatPercentageStepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("DietTypeStepViewModel") { DietTypeStepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("UserPropertiesStepViewModel") { UserPropertiesStepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MacrosHelpViewModel") { MacrosHelpViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MyMacrosViewModel") { MyMacrosViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ChooseSubscriptionViewModel") { ChooseSubscriptionViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("PlusSubscriptionViewModel") { PlusSubscriptionViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("PremiumSubscriptionViewModel") { PremiumSubscriptionViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MyMacrosEnterManuallyViewModel") { MyMacrosEnterManuallyViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ManageSubscriptionViewModel") { ManageSubscriptionViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("TutorialStepViewModel") { TutorialStepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ContactFormViewModel") { ContactFormViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SupportViewModel") { SupportViewModelFactory(d, SavedStateHandle(mapOf("args" to com.velrodor.feature.support.model.SupportArgs(null)))) }
        vm("SupportConfirmationViewModel") { SupportConfirmationViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecipesRecipesViewModel") { RecipesRecipesViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecipesFoodsViewModel") { RecipesFoodsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MealDetailsViewModel") { MealDetailsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("CreateRecipeSummaryViewModel") { CreateRecipeSummaryViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("CreateRecipeDetailsViewModel") { CreateRecipeDetailsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("CreateRecipeTimeViewModel") { CreateRecipeTimeViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("CreateRecipePrepViewModel") { CreateRecipePrepViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ScaleRecipeYieldViewModel") { ScaleRecipeYieldViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ChangeServingSizeViewModel") { ChangeServingSizeViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecipeNoteViewModel") { RecipeNoteViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("FavoritesViewModel") { FavoritesViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SearchMealsPageViewModel") { SearchMealsPageViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ShortMealsViewModel") { ShortMealsViewModelFactory(d, SavedStateHandle(mapOf("shortMealsArgs" to com.velrodor.feature.short_meals.model.ShortMealsArgs(com.velrodor.base.util.navigation.NavigationContext.Recipes, 1L, "", com.velrodor.base.datasource.model.recipe.RecipeType.RECIPE, "")))) }
        vm("MacroTrackerViewModel") { MacroTrackerViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("KetoIngredientDiscountsViewModel") { KetoIngredientDiscountsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("SupportWebViewViewModel") { SupportWebViewViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("MacroTrackerItemDetailsViewModel") { MacroTrackerItemDetailsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("BarcodeScannerViewModel") { BarcodeScannerViewModelCreator(d, SavedStateHandle(mapOf())) }
        vm("WhatsNewViewModel") { WhatsNewViewModelCreator(d, SavedStateHandle(mapOf())) }
        vm("IntroductoryViewModel") { IntroductoryViewModelCreator(d, SavedStateHandle(mapOf())) }
        vm("AddWaterViewModel") { AddWaterViewModelCreator(d, SavedStateHandle(mapOf("addWaterArgs" to com.velrodor.feature.water.add.model.AddWaterArgs.AddWaterContext("2024-01-15", 250f, 500f, 2000f, com.velrodor.feature.water.add.model.Container.GLASS, 2000f)))) }
        vm("WaterSettingsViewModel") { WaterSettingsViewModelCreator(d, SavedStateHandle(mapOf("waterSettingsArgs" to com.velrodor.feature.water.settings.model.WaterSettingsArgs(250f, 500f, 2000f, com.velrodor.feature.water.add.model.Container.GLASS, 2000f, "2024-01-15")))) }
        vm("WhatsNewCookbookViewModel") { ViewModelModule75(d, SavedStateHandle(mapOf())) }
        vm("RecipesCookbookRecipesViewModel") { ViewModelModule76(d, SavedStateHandle(mapOf())) }
        vm("ChooseRecipeCookbookRecipesViewModel") { ChooseRecipeCookbookRecipesViewModelProvider(d, SavedStateHandle(mapOf())) }
        vm("ChooseRecipeCookbookPromotionViewModel") { ChooseRecipeCookbookPromotionViewModelProvider(d, SavedStateHandle(mapOf())) }
        vm("RecipesCookbookPromotionViewModel") { RecipesCookbookPromotionViewModelProvider(d, SavedStateHandle(mapOf())) }
        vm("GetPromotionViewModel") { GetPromotionViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecipesCookbookViewModel") { RecipesCookbookViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("ChooseRecipeCookbookViewModel") { ChooseRecipeCookbookViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("RecentMealsViewModel") { RecentMealsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("WhatsNewOneTimeViewModel") { WhatsNewOneTimeViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("AccountDeletionViewModel") { AccountDeletionViewModelFactory(d, SavedStateHandle(mapOf("args" to com.velrodor.feature.accountdeletion.model.AccountDeletionArgs("")))) }
        vm("AccountDeletionFeedbackViewModel") { AccountDeletionFeedbackViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("AccountDeletionConfirmationViewModel") { AccountDeletionConfirmationViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("AddReviewViewModel") { AddReviewViewModelFactory(d, SavedStateHandle(mapOf("addReviewArgs" to com.velrodor.feature.add_review.model.AddReviewArgs(1L, com.velrodor.feature.add_review.model.AddReviewType.Add, com.velrodor.base.util.navigation.NavigationContext.Recipes)))) }
        vm("RecipeReviewsViewModel") { RecipeReviewsViewModelFactory(d, SavedStateHandle(mapOf("recipeReviewsArgs" to com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs(com.velrodor.base.util.navigation.NavigationContext.Recipes, 1L, "", null, null, null, null, null, null, "", false, 0L, 0f, 0, 0, 0, 0, 0, null, com.velrodor.feature.recipe_reviews.model.RecipeReviewsType.ALL_REVIEWS)))) }
        vm("AddOrEditGroupViewModel") { AddOrEditGroupViewModelFactory(d, SavedStateHandle(mapOf("addOrEditGroupArgs" to com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs(emptyList(), com.velrodor.base.util.navigation.NavigationContext.Recipes, null)))) }
        vm("MyGroupsViewModel") { MyGroupsViewModelFactory(d, SavedStateHandle(mapOf("MyGroupsArgs" to com.velrodor.feature.group.mygroups.model.MyGroupsArgs(com.velrodor.base.util.navigation.NavigationContext.Recipes, hasBottomNavigation = true)))) }
        vm("GroupDetailViewModel") { GroupDetailViewModelFactory(d, SavedStateHandle(mapOf("groupDetailArgs" to com.velrodor.feature.group.groupdetail.model.GroupDetailArgs(com.velrodor.base.ui.delegates.group.UiMealGroup(1L, "", null, null, com.velrodor.base.datasource.model.ingredient.Nutri(0f, 0f, 0f, 0f, 0f, 0f, 0f), false, mealId = 1L, blurHash = null), com.velrodor.base.util.navigation.NavigationContext.Recipes)))) }
        vm("CustomizeFoodViewModel") { CustomizeFoodViewModelFactory(d, SavedStateHandle(mapOf("args" to com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs.CustomizeFoodContext(1L, "", "1", "1", listOf("g"), "g", com.velrodor.base.datasource.model.ingredient.Nutri(0f, 0f, 0f, 0f, 0f, 0f, 0f), null, null, null, null, com.velrodor.base.util.navigation.NavigationContext.Recipes, false)))) }
        vm("CustomizeRecipeViewModel") { CustomizeRecipeViewModelFactory(d, SavedStateHandle(mapOf("args" to com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs.EditRecipeContext(null, null, com.velrodor.base.util.navigation.NavigationContext.Recipes, false, null, null)))) }
        vm("NotificationInboxViewModel") { NotificationInboxViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("NotificationPermissionsViewModel") { NotificationPermissionsViewModelFactory(d, SavedStateHandle(mapOf())) }
        vm("NotificationSettingsViewModel") { NotificationSettingsViewModelFactory(d, SavedStateHandle(mapOf())) }
    }
}
