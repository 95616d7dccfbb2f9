/*
 * Wires list item delegate classes into a Kodein container by registering one construction lambda
 * per delegate type. Running invoke only stores these lambdas and builds nothing. A delegate is
 * created when something later retrieves its type, and at that moment each this.instance() call
 * looks up the binding for the matching constructor parameter type. Singleton bindings then keep
 * that first object for the container's lifetime, while provider bindings run the lambda again on
 * every retrieval. Because resolution waits until retrieval, the order of the bindings below does
 * not decide the order in which objects are built.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.chooserecipebuttons.ChooseRecipeButtonsDelegate
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegate
import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegate
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegate
import com.velrodor.base.ui.delegates.button.ButtonDelegate
import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.ActivityLevelDelegate
import com.velrodor.base.ui.delegates.calculatemymacros.goal.GoalDelegate
import com.velrodor.base.ui.delegates.categorybyheadings.CategoryHeadingDelegate
import com.velrodor.base.ui.delegates.charts.line_chart.LineChartDelegate
import com.velrodor.base.ui.delegates.charts.piechart.PieChartDelegate
import com.velrodor.base.ui.delegates.compareplans.ComparePlansDelegate
import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerDelegate
import com.velrodor.base.ui.delegates.entry.EntryDelegate
import com.velrodor.base.ui.delegates.entry.GridEntryDelegate
import com.velrodor.base.ui.delegates.faq.FaqDelegate
import com.velrodor.base.ui.delegates.group.MealGroupDelegate
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegate
import com.velrodor.base.ui.delegates.ingredient.IngredientDelegate
import com.velrodor.base.ui.delegates.ingredient.ShortIngredientDelegate
import com.velrodor.base.ui.delegates.ingredient.SimpleIngredientDelegate
import com.velrodor.base.ui.delegates.ingredientinput.IngredientInputDelegate
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegate
import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegate
import com.velrodor.base.ui.delegates.ingredients.InternalSectionHeaderDelegate
import com.velrodor.base.ui.delegates.instructions.InstructionsDelegate
import com.velrodor.base.ui.delegates.macrotracker.empty_water.EmptyWaterDelegate
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.EmptyMealDelegate
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegate
import com.velrodor.base.ui.delegates.macrotracker.mealheader.MacroTrackerMealHeaderDelegate
import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegate
import com.velrodor.base.ui.delegates.macrotracker.water_header.MacroTrackerWaterHeaderDelegate
import com.velrodor.base.ui.delegates.mactotrackernutrition.MacroTrackerNutritionDelegate
import com.velrodor.base.ui.delegates.meal.MealDelegate
import com.velrodor.base.ui.delegates.meal_prep_section.MealPrepSectionDelegate
import com.velrodor.base.ui.delegates.mealdetailsnutrition.MealDetailsNutritionDelegate
import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegate
import com.velrodor.base.ui.delegates.mealprep.MealPrepDelegate
import com.velrodor.base.ui.delegates.mealweek.MealWeekDelegate
import com.velrodor.base.ui.delegates.mymacros.buttons.MyMacrosButtonsDelegate
import com.velrodor.base.ui.delegates.mymacros.description.MyMacrosDescriptionDelegate
import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardDelegate
import com.velrodor.base.ui.delegates.notifications_inbox.notification.NotificationDelegate
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.OpenedNotificationDelegate
import com.velrodor.base.ui.delegates.product.ProductDelegate
import com.velrodor.base.ui.delegates.product.ProductEditModeDelegate
import com.velrodor.base.ui.delegates.productcategory.ProductCategoryDelegate
import com.velrodor.base.ui.delegates.productheader.ProductHeaderDelegate
import com.velrodor.base.ui.delegates.profile.ProfileDelegate
import com.velrodor.base.ui.delegates.recipe_info.RecipeInfoDelegate
import com.velrodor.base.ui.delegates.recipe_ratings.RecipeRatingsDelegate
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewDelegate
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewsDelegate
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegate
import com.velrodor.base.ui.delegates.recipesummary.RecipeSummaryDelegate
import com.velrodor.base.ui.delegates.screenshot.ScreenshotDelegate
import com.velrodor.base.ui.delegates.sectionheader.SectionHeaderDelegate
import com.velrodor.base.ui.delegates.subscription.SubscriptionDelegate
import com.velrodor.base.ui.delegates.totaltime.TotalTimeDelegate
import com.velrodor.base.ui.delegates.yoursubscriptionbanner.YourSubscriptionDelegate

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance

// Registers the list item delegates; most are singletons, a few are created fresh per request.
private object DelegateModuleBindings : (DI.Builder) -> Unit {
    /**
     * Receives the container's builder and only records bindings. Running it twice on one builder
     * would register every type twice, which Kodein rejects unless overriding is explicitly
     * allowed.
     */
    override fun invoke(b: DI.Builder) {

        // Each this.instance() takes its requested type from the constructor parameter it fills.
        // If no binding exists for that type when EntryDelegate is first retrieved, Kodein throws
        // instead of passing null.
        b.bindSingleton<EntryDelegate> { EntryDelegate(
            this.instance()
        ) }
        // Bindings are keyed by exact type. Asking for EntryDelegate never yields a
        // GridEntryDelegate, and each type keeps its own cached object.
        b.bindSingleton<GridEntryDelegate> { GridEntryDelegate(
            this.instance()
        ) }

        // A provider binding, so two retrievals of BaseRecipeDataDelegate give two distinct
        // objects and any state it holds belongs to the one consumer that asked. Its dependency is
        // still looked up on each call, which returns a shared object if that dependency is itself
        // bound as a singleton.
        b.bindProvider<BaseRecipeDataDelegate> { BaseRecipeDataDelegate(
            this.instance()
        ) }

        // Also built per request. The two this.instance() calls are resolved by the two parameter
        // types, so if both parameters have the same type they receive the same bound value.
        b.bindProvider<PieChartDelegate> { PieChartDelegate(
            this.instance(),
            this.instance()
        ) }

        // From here on most entries are singletons. The lambda runs once, on first retrieval, and
        // every later caller of this container gets that same IngredientDelegate, so any state
        // kept inside it is seen by all of them.
        b.bindSingleton<IngredientDelegate> { IngredientDelegate(
            this.instance(),
            this.instance()
        ) }
        b.bindSingleton<ShortIngredientDelegate> { ShortIngredientDelegate(
            this.instance(),
            this.instance()
        ) }
        b.bindSingleton<AddedStepDelegate> { AddedStepDelegate(
            this.instance()
        ) }
        // Its three dependencies are resolved at first retrieval. An exception from any of them
        // propagates out of that retrieval call.
        b.bindSingleton<ProductDelegate> { ProductDelegate(
            this.instance(),
            this.instance(),
            this.instance()
        ) }
        b.bindSingleton<ProductEditModeDelegate> {
            ProductEditModeDelegate(this.instance())
        }
        b.bindSingleton<InstructionsDelegate> {
            InstructionsDelegate(this.instance(), this.instance())
        }
        // Two dependencies, given inline on one line. The layout has no effect on how they are
        // resolved.
        b.bindSingleton<ProductHeaderDelegate> { ProductHeaderDelegate(this.instance(), this.instance()) }
        b.bindSingleton<SectionHeaderDelegate> { SectionHeaderDelegate(this.instance()) }
        b.bindSingleton<InternalSectionHeaderDelegate> {
            InternalSectionHeaderDelegate(this.instance(), this.instance())
        }
        b.bindSingleton<ProductCategoryDelegate> { ProductCategoryDelegate(this.instance(), this.instance()) }
        // The binding never names the injected types, so changing the constructor's parameter
        // types changes what gets injected without any edit here.
        b.bindSingleton<IngredientInputDelegate> { IngredientInputDelegate(this.instance(), this.instance(), this.instance()) }
        b.bindSingleton<CategoryHeadingDelegate> {
            CategoryHeadingDelegate(this.instance())
        }
        b.bindSingleton<ProfileDelegate> {
            ProfileDelegate(this.instance(), this.instance())
        }
        b.bindSingleton<ActivityLevelDelegate> { ActivityLevelDelegate(this.instance()) }
        b.bindSingleton<GoalDelegate> { GoalDelegate(this.instance()) }

        // The third and last provider binding in this module. Each caller asking for
        // ShortRecipeDelegate gets its own instance, unlike the singleton AddButtonDelegate next
        // to it.
        b.bindProvider<ShortRecipeDelegate> { ShortRecipeDelegate(this.instance()) }
        b.bindSingleton<AddButtonDelegate> { AddButtonDelegate(this.instance()) }

        b.bindSingleton<MealDetailsNutritionDelegate> { MealDetailsNutritionDelegate(this.instance()) }
        b.bindSingleton<MealDelegate> { MealDelegate(this.instance(),this.instance()) }
        b.bindSingleton<RecipeSummaryDelegate> { RecipeSummaryDelegate(this.instance(), this.instance(), this.instance()) }
        b.bindSingleton<MealOptionsDelegate> { MealOptionsDelegate(this.instance(), this.instance(), this.instance()) }

        b.bindSingleton<TotalTimeDelegate> { TotalTimeDelegate(this.instance(), this.instance(), this.instance()) }
        b.bindSingleton<ButtonDelegate> { ButtonDelegate(this.instance()) }

        // All five dependencies are looked up by type when MealWeekDelegate is first built. A
        // single missing binding among them prevents the whole delegate from being created.
        b.bindSingleton<MealWeekDelegate> {
            MealWeekDelegate(this.instance(),this.instance(),this.instance(), this.instance(), this.instance())
        }
        // Comes from a ui package outside ui.delegates, yet it is registered and cached here
        // exactly like the others.
        b.bindSingleton<ChooseRecipeButtonsDelegate> {
            ChooseRecipeButtonsDelegate(this.instance(),this.instance(),this.instance())
        }
        b.bindSingleton<MealPrepDelegate> {
            MealPrepDelegate(this.instance())
        }

        b.bindSingleton<MealPrepSectionDelegate> {
            MealPrepSectionDelegate(this.instance())
        }

        // One dependency. Like every singleton here, it is fixed at first retrieval and not
        // replaced later, even if the bound dependency would now resolve differently.
        b.bindSingleton<MyMacrosDescriptionDelegate> {
            MyMacrosDescriptionDelegate(this.instance())
        }
        b.bindSingleton<MyMacrosButtonsDelegate> {
            MyMacrosButtonsDelegate(this.instance(), this.instance())
        }
        b.bindSingleton<InfoCardDelegate> {
            InfoCardDelegate(this.instance(), this.instance())
        }

        b.bindSingleton<FaqDelegate> {
            FaqDelegate(this.instance(), this.instance())
        }
        // The same YourSubscriptionDelegate object is reused wherever it is retrieved. Its three
        // dependencies are captured when it is first built and are not refreshed later.
        b.bindSingleton<YourSubscriptionDelegate> {
            YourSubscriptionDelegate(this.instance(), this.instance(), this.instance())
        }

        b.bindSingleton<SubscriptionDelegate> {
            SubscriptionDelegate(this.instance(), this.instance(), this.instance())
        }

        b.bindSingleton<ComparePlansDelegate> {
            ComparePlansDelegate(this.instance())
        }

        b.bindSingleton<ScreenshotDelegate> {
            ScreenshotDelegate(this.instance(),  this.instance(), this.instance())
        }
        b.bindSingleton<CookbookBannerDelegate> {
            CookbookBannerDelegate(this.instance())
        }
        // Two dependencies, resolved lazily. Nothing in this block is created until some caller
        // requests MacroTrackerNutritionDelegate.
        b.bindSingleton<MacroTrackerNutritionDelegate> {
            MacroTrackerNutritionDelegate(this.instance(), this.instance())
        }
        // The space in this. instance() is still valid Kotlin member access and resolves exactly
        // like this.instance(). All four values are found by type.
        b.bindSingleton<MacroTrackerMealHeaderDelegate> {
            MacroTrackerMealHeaderDelegate(this. instance(), this.instance(), this.instance(), this.instance())
        }
        // The widest constructor in this module, with six values, each resolved by its parameter
        // type when the singleton is first requested.
        b.bindSingleton<MacroTrackerMealDelegate> {
            MacroTrackerMealDelegate(this. instance(), this.instance(), this.instance(), this.instance(), this.instance(), this.instance())
        }
        b.bindSingleton<EmptyMealDelegate> {
            EmptyMealDelegate(this. instance(), this.instance())
        }
        // Five dependencies, bound as a singleton. The object is built only when something first
        // asks for IngredientEntryDelegate, not when this module runs.
        b.bindSingleton<IngredientEntryDelegate> {
            IngredientEntryDelegate(this. instance(), this.instance(), this.instance(), this.instance(), this.instance())
        }
        b.bindSingleton<MacroTrackerWaterHeaderDelegate> {
            MacroTrackerWaterHeaderDelegate(this.instance(), this.instance())
        }
        b.bindSingleton<MacroTrackerWaterDelegate> {
            MacroTrackerWaterDelegate(this.instance(), this.instance(), this.instance())
        }
        b.bindSingleton<EmptyWaterDelegate> {
            EmptyWaterDelegate(this.instance(), this.instance())
        }
        b.bindSingleton<RecipeRatingsDelegate> {
            RecipeRatingsDelegate(this.instance())
        }
        b.bindSingleton<RecipeInfoDelegate> {
            RecipeInfoDelegate(this.instance(), this.instance())
        }

        // RecipeReviewsDelegate and RecipeReviewDelegate below are different types with separate
        // singleton bindings. Each one resolves and caches its own object.
        b.bindSingleton<RecipeReviewsDelegate> {
            RecipeReviewsDelegate(this.instance(),this.instance(),this.instance(),this.instance())
        }
        b.bindSingleton<RecipeReviewDelegate> {
            RecipeReviewDelegate(this.instance())
        }

        b.bindSingleton<MealGroupDelegate> {
            MealGroupDelegate(this.instance())
        }
        // LineChartDelegate is cached once, whereas PieChartDelegate near the top is a provider.
        // Any state added to the line chart delegate would therefore be shared by every caller.
        b.bindSingleton<LineChartDelegate> {
            LineChartDelegate(this.instance(),this.instance())
        }
        b.bindSingleton<GroupListDelegate> {
            GroupListDelegate(this.instance(), this.instance(), this.instance())
        }
        b.bindSingleton<SimpleIngredientDelegate> {
            SimpleIngredientDelegate(this.instance())
        }
        b.bindSingleton<IngredientOptionalDelegate> {
            IngredientOptionalDelegate(this.instance(), this.instance())
        }

        // Three dependencies, resolved by type at first retrieval, and the resulting object is
        // shared by every caller of this container.
        b.bindSingleton<NotificationDelegate> {
            NotificationDelegate(this.instance(), this.instance(), this.instance())
        }

        // A separate singleton from NotificationDelegate. Both take three dependencies, and
        // neither is built until its own type is first requested.
        b.bindSingleton<OpenedNotificationDelegate> {
            OpenedNotificationDelegate(this.instance(), this.instance(), this.instance())
        }
    }
}
