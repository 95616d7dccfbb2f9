/*
 * Builds ChooseRecipeCookbookPromotionViewModel from a Kodein DirectDI container, as an object
 * that implements a function of the container and a SavedStateHandle. For each constructor
 * argument, it reads the superType captured by a token subclass, turns it into a JVM type token,
 * pairs that token with the raw class and asks the container for the matching binding.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.chooserecipe.cookbookpromotion.ChooseRecipeCookbookPromotionViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ChooseRecipeCookbookPromotionViewModelProvider :
    (DirectDI, SavedStateHandle) -> ChooseRecipeCookbookPromotionViewModel {
    // The saved state handle is not used; every dependency is resolved by its generic type token.
    override fun invoke(di: DirectDI, handle: SavedStateHandle): ChooseRecipeCookbookPromotionViewModel {
        // The arguments are positional and follow the constructor: IntentFactory first, then
        // UserDataStorage. The null tag asks for the untagged binding of each type.
        return ChooseRecipeCookbookPromotionViewModel(
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookPromotionIntentFactoryToken().superType) as JVMTypeToken<IntentFactory>, IntentFactory::class.java), null),
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ChooseRecipeCookbookPromotionUserDataStorageToken().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java), null)
        )
    }
}
