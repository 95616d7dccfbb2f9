/*
 * Builds a RecipesViewModel from a Kodein DirectDI container by looking up two storages and a user
 * repository by generic type. Each type comes from a TypeReference subclass in this package.
 * typeToken wraps that subclass's superType, and the result is paired with the raw class to form
 * the lookup key.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.RecipesTabStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.feature.recipes.parent.RecipesViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * A stateless singleton that stands in for any (DirectDI, SavedStateHandle) -> RecipesViewModel
 * function value.
 */
internal object RecipesViewModelFactory : (DirectDI, SavedStateHandle) -> RecipesViewModel {
    /**
     * Kotlin evaluates the named arguments in the order written, so the view model is constructed
     * only after all three Instance calls return.
     */
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): RecipesViewModel {
        // Each dependency is resolved from the container by its generic type token
        // UserDataStorage, UserRepository and RecipesTabStorage are resolved in that order. Each
        // must be bound without a tag, or resolution fails before the view model is created.
        return RecipesViewModel(
            userDataStorage = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        RecipesViewModelUserDataStorageType().superType
                    ) as JVMTypeToken<UserDataStorage>,
                    UserDataStorage::class.java
                ),
                tag = null
            ),
            userRepository = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        RecipesViewModelUserRepositoryType().superType
                    ) as JVMTypeToken<UserRepository>,
                    UserRepository::class.java
                ),
                tag = null
            ),
            recipesTabStorage = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        RecipesViewModelRecipesTabStorageType().superType
                    ) as JVMTypeToken<RecipesTabStorage>,
                    RecipesTabStorage::class.java
                ),
                tag = null
            )
        )
    }
}
