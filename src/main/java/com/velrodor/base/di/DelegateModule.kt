package com.velrodor.base.di

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton

object DelegateModule {

    /**
     * Each binding's type comes from its creator's return type. Two creators returning the same
     * type would clash, and Kodein rejects that unless overriding is allowed.
     */
    val module = DI.Module("delegateModule") {
        // A provider, not a singleton: every retrieval builds a new ShortRecipeDelegate.
        bindProvider(creator = ShortRecipeDelegateProvider)
        // From here on, each creator runs once and all injection sites share that instance.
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
        bindSingleton(creator = InfoCardDelegateProvider)
        bindSingleton(creator = FaqDelegateProvider)
        bindSingleton(creator = YourSubscriptionDelegateProvider)
    }
}
