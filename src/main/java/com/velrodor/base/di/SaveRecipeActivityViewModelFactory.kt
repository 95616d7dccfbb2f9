/*
 * Builds a SaveRecipeActivityViewModel by resolving a FavouritesRepository and a
 * SaveRecipeStatusPublisher from a Kodein DirectDI. Each type token comes from a *Ref subclass's
 * captured supertype and is wrapped with the raw class before the untagged lookup. Both
 * dependencies are resolved in order, repository first, and then handed to the constructor by
 * name.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.repository.FavouritesRepository
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object SaveRecipeActivityViewModelFactory : (DirectDI, SavedStateHandle) -> SaveRecipeActivityViewModel {
    override fun invoke(
        directDI: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): SaveRecipeActivityViewModel {
        val nearestDI = directDI.directDI

        // A fresh Ref instance is created for each call; only its superType is used, to rebuild
        // the generic token Kodein matches bindings against.
        val repository = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SaveRecipeFavouritesRepositoryRef().superType) as JVMTypeToken<FavouritesRepository>,
                FavouritesRepository::class.java,
            ),
            null,
        )
        // Null is the tag, so only the untagged SaveRecipeStatusPublisher binding can satisfy this
        // lookup.
        val statusPublisher = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SaveRecipeStatusPublisherRef().superType) as JVMTypeToken<SaveRecipeStatusPublisher>,
                SaveRecipeStatusPublisher::class.java,
            ),
            null,
        )

        return SaveRecipeActivityViewModel(
            favouritesRepository = repository,
            saveRecipeStatusPublisher = statusPublisher,
        )
    }
}
