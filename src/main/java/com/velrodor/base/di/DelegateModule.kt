/*
 * Collects Kodein bindings for list delegates into one named module that an application container
 * can import. Each binding's type is inferred from the return type of its creator object, and each
 * creator is a (DirectDI) -> T function. A bindSingleton entry builds its delegate lazily, once
 * per container, and hands the same instance to every caller. A bindProvider entry calls its
 * creator again on each retrieval. Bindings are keyed by type, so Kodein rejects a second creator
 * returning an already bound delegate type unless overriding is allowed.
 */
package com.velrodor.base.di

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton

object DelegateModule {

    /**
     * Kodein identifies the module by this name, so importing it twice into one container fails
     * instead of merging.
     */
    val module = DI.Module("delegateModule") {
        // Provider binding: every lookup of ShortRecipeDelegate reruns its creator, which itself
        // resolves a dependency, so callers get separate instances rather than a shared one.
        bindProvider(creator = ShortRecipeDelegateProvider)
        // From here most bindings are singletons: the delegate is created on first lookup and the
        // same object is reused afterwards, so any state it keeps is shared by every list that
        // injects it.
        bindSingleton(creator = ChooseRecipeButtonsDelegateProvider)
        bindSingleton(creator = ProductHeaderDelegateProvider)
        bindSingleton(creator = ProductDelegateProvider)
        bindSingleton(creator = AddButtonDelegateProvider)
        bindSingleton(creator = IngredientDelegateProvider)
        bindSingleton(creator = AddedStepDelegateProvider)
        bindSingleton(creator = IngredientInputDelegateProvider)
        bindSingleton(creator = ProductEditModeDelegateProvider)
        bindSingleton(creator = ProductCategoryDelegateProvider)
        bindSingleton(creator = MealPrepDelegateProvider)
        bindSingleton(creator = CategoryHeadingDelegateProvider)
        bindSingleton(creator = SectionHeaderDelegateProvider)
        bindSingleton(creator = EntryDelegateProvider)
        bindSingleton(creator = ProfileDelegateProvider)
        bindSingleton(creator = ActivityLevelDelegateProvider)
        bindSingleton(creator = GoalDelegateProvider)
        bindSingleton(creator = MyMacrosDescriptionDelegateProvider)
        bindSingleton(creator = MyMacrosButtonsDelegateProvider)
        // InfoCardDelegateProvider passes null to the constructor, so the one shared instance
        // carries null for that argument.
        bindSingleton(creator = InfoCardDelegateProvider)
        bindSingleton(creator = FaqDelegateProvider)
        bindSingleton(creator = YourSubscriptionDelegateProvider)
        // The remaining list delegates. The AbstractDIProvider ones are providers, so each list
        // gets its own instance.
        bindProvider(creator = BaseRecipeDataDelegateProvider)
        bindSingleton(creator = ButtonDelegateProvider)
        bindSingleton(creator = ComparePlansDelegateProvider)
        bindSingleton(creator = CookbookBannerDelegateProvider)
        bindSingleton(creator = EmptyMealDelegateProvider)
        bindSingleton(creator = EmptyWaterDelegateProvider)
        bindSingleton(creator = GridEntryDelegateProvider)
        bindSingleton(creator = GroupListDelegateProvider)
        bindSingleton(creator = IngredientEntryDelegateProvider)
        bindSingleton(creator = IngredientOptionalDelegateProvider)
        bindSingleton(creator = InstructionsDelegateProvider)
        bindSingleton(creator = InternalSectionHeaderDelegateProvider)
        bindSingleton(creator = LineChartDelegateProvider)
        bindSingleton(creator = MacroTrackerMealDelegateProvider)
        bindSingleton(creator = MacroTrackerMealHeaderDelegateProvider)
        bindSingleton(creator = MacroTrackerNutritionDelegateProvider)
        bindSingleton(creator = MacroTrackerWaterDelegateProvider)
        bindSingleton(creator = MacroTrackerWaterHeaderDelegateProvider)
        bindSingleton(creator = MealDelegateProvider)
        bindSingleton(creator = MealDetailsNutritionDelegateProvider)
        bindSingleton(creator = MealGroupDelegateProvider)
        bindSingleton(creator = MealOptionsDelegateProvider)
        bindSingleton(creator = MealPrepSectionDelegateProvider)
        bindSingleton(creator = MealWeekDelegateProvider)
        bindSingleton(creator = NotificationDelegateProvider)
        bindSingleton(creator = OpenedNotificationDelegateProvider)
        // Unlike its neighbours in this block, PieChartDelegate is bound as a provider, so each
        // lookup gets a new instance.
        bindProvider(creator = PieChartDelegateProvider)
        bindSingleton(creator = RecipeInfoDelegateProvider)
        bindSingleton(creator = RecipeRatingsDelegateProvider)
        bindSingleton(creator = RecipeReviewDelegateProvider)
        bindSingleton(creator = RecipeReviewsDelegateProvider)
        bindSingleton(creator = RecipeSummaryDelegateProvider)
        bindSingleton(creator = ScreenshotDelegateProvider)
        bindSingleton(creator = ShortIngredientDelegateProvider)
        bindSingleton(creator = SimpleIngredientDelegateProvider)
        bindSingleton(creator = SubscriptionDelegateProvider)
        bindSingleton(creator = TotalTimeDelegateProvider)
    }
}
