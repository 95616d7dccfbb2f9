/*
 * Builds an AddGroceryItemViewModel from a Kodein DirectDI container. The object is itself a
 * (DirectDI, SavedStateHandle) function, so it can be passed wherever a factory of that shape is
 * expected. Each call resolves seven dependencies by type and then hands them to the constructor
 * by name. A fresh view model is returned on every call, and the order of the lookups does not
 * affect the result.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.feature.addgroceryitem.add.AddGroceryItemViewModel
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInputValidator
import com.velrodor.feature.grocerylist.GroceryListHelper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddGroceryItemViewModelFactory : (DirectDI, SavedStateHandle) -> AddGroceryItemViewModel {
    /**
     * Every dependency is looked up before the constructor runs, so a missing binding for any of
     * them stops construction here rather than after part of the view model has been built.
     */
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): AddGroceryItemViewModel {
        val ingredientRepository: IngredientRepository = directDI.instance<IngredientRepository>()
        val groceryListRepository: GroceryListRepository = directDI.instance<GroceryListRepository>()
        val userRepository: UserRepository = directDI.instance<UserRepository>()
        val selectedPlanTypeStorage: SelectedPlanTypeStorage = directDI.instance<SelectedPlanTypeStorage>()
        val addGroceryItemInputValidator: AddGroceryItemInputValidator = directDI.instance<AddGroceryItemInputValidator>()
        val groceryListHelper: GroceryListHelper = directDI.instance<GroceryListHelper>()
        val userDataStorage: UserDataStorage = directDI.instance<UserDataStorage>()

        // Named arguments tie each resolved value to its parameter, and the validator goes in
        // under the name inputValidator. Reordering the lookups above therefore does not change
        // which value reaches which parameter.
        return AddGroceryItemViewModel(
            ingredientRepository = ingredientRepository,
            groceryListRepository = groceryListRepository,
            userRepository = userRepository,
            selectedPlanTypeStorage = selectedPlanTypeStorage,
            inputValidator = addGroceryItemInputValidator,
            groceryListHelper = groceryListHelper,
            userDataStorage = userDataStorage
        )
    }
}
