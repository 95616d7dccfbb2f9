/*
 * Builds a ChooseRecipeFoodsViewModel as a function of a Kodein DirectDI and a SavedStateHandle.
 * It resolves the view model's three dependencies by type, then passes them to the constructor.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.feature.chooserecipe.food.ChooseRecipeFoodsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ChooseRecipeFoodsViewModelFactory :
    Function2<DirectDI, SavedStateHandle, ChooseRecipeFoodsViewModel> {
    override fun invoke(
        directDI: DirectDI,
        handle: SavedStateHandle
    ): ChooseRecipeFoodsViewModel {
        // All three lookups run before the constructor, so if Kodein has no binding for one of
        // these types, the call throws before any view model exists.
        val foodRepository = directDI.instance<FoodRepository>()
        val recipeCategoryUiMapper = directDI.instance<RecipeCategoryUiMapper>()
        val userDataStorage = directDI.instance<UserDataStorage>()
        return ChooseRecipeFoodsViewModel(
            foodRepository,
            recipeCategoryUiMapper,
            userDataStorage
        )
    }
}
