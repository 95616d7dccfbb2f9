/*
 * Creates ChooseRecipeCookbookRecipesViewModel from a Kodein DirectDI container. The provider is
 * an object that implements a two-argument function type, so it can be passed wherever a
 * (DirectDI, SavedStateHandle) factory is expected. All eleven dependencies are fetched in the
 * same way. A token subclass for each dependency exposes the generic superType, and typeToken
 * wraps it. The resulting JVM token, together with the raw class, forms the key for an untagged
 * Instance lookup on the container.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.chooserecipe.cookbook.ChooseRecipeCookbookRecipesViewModel
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * As an object it holds no state, and each invoke call queries the container afresh. Whether a
 * dependency instance is shared between view models therefore depends only on how its binding is
 * scoped.
 */
internal object ChooseRecipeCookbookRecipesViewModelProvider :
    (DirectDI, SavedStateHandle) -> ChooseRecipeCookbookRecipesViewModel {
    // The saved state handle is not used; every dependency is resolved by its generic type token.
    override fun invoke(di: DirectDI, handle: SavedStateHandle): ChooseRecipeCookbookRecipesViewModel {
        // The eleven lookups run left to right in constructor order: user data storage, navigation
        // helper, macro tracker helper, selected plan type storage, save status publisher,
        // promotions repository, intent factory, recipes repository, recipe UI mapper, meal plan
        // repository and macro tracker repository. Each lookup's type comes from its token, so an
        // argument placed at the wrong position fails to compile. If the container has no untagged
        // binding for any one of them, resolution fails before the view model is constructed.
        return ChooseRecipeCookbookRecipesViewModel(
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesUserDataStorageToken().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesNavigationHelperToken().superType) as JVMTypeToken<NavigationHelper>, NavigationHelper::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesMacroTrackerHelperToken().superType) as JVMTypeToken<MacroTrackerHelper>, MacroTrackerHelper::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesSelectedPlanTypeStorageToken().superType) as JVMTypeToken<SelectedPlanTypeStorage>, SelectedPlanTypeStorage::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesSaveRecipeStatusPublisherToken().superType) as JVMTypeToken<SaveRecipeStatusPublisher>, SaveRecipeStatusPublisher::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesPromotionsRepositoryToken().superType) as JVMTypeToken<PromotionsRepository>, PromotionsRepository::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesIntentFactoryToken().superType) as JVMTypeToken<IntentFactory>, IntentFactory::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesRecipesRepositoryToken().superType) as JVMTypeToken<RecipesRepository>, RecipesRepository::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesShortRecipeUiMapperToken().superType) as JVMTypeToken<ShortRecipeUiMapper>, ShortRecipeUiMapper::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesMealPlanRepositoryToken().superType) as JVMTypeToken<MealPlanRepository>, MealPlanRepository::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookRecipesMacroTrackerRepositoryToken().superType) as JVMTypeToken<MacroTrackerRepository>, MacroTrackerRepository::class.java), null)
        )
    }
}
