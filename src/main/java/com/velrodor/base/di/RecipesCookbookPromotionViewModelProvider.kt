/*
 * Builds RecipesCookbookPromotionViewModel from a Kodein DirectDI container through a stateless
 * function object. Each of its two dependencies is resolved from a type token, which is derived
 * from the superType of a RecipesCookbookPromotion token subclass and paired with the raw class of
 * that dependency.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.recipes.cookbookpromotion.RecipesCookbookPromotionViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object RecipesCookbookPromotionViewModelProvider :
    (DirectDI, SavedStateHandle) -> RecipesCookbookPromotionViewModel {
    // The saved state handle is not used; every dependency is resolved by its generic type token.
    override fun invoke(di: DirectDI, handle: SavedStateHandle): RecipesCookbookPromotionViewModel {
        // The arguments follow the constructor order, IntentFactory then UserDataStorage. Both are
        // fetched by untagged lookups, so both types need untagged bindings in the container.
        return RecipesCookbookPromotionViewModel(
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RecipesCookbookPromotionIntentFactoryToken().superType) as JVMTypeToken<IntentFactory>, IntentFactory::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RecipesCookbookPromotionUserDataStorageToken().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java), null)
        )
    }
}
