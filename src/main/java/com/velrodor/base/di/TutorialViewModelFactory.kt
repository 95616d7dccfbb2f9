/*
 * Builds a TutorialViewModel by resolving AppStorage and UserDataStorage from a Kodein DirectDI.
 * Both lookups turn a Tutorial*Ref subclass's captured supertype into a typed JVM token, pair it
 * with the raw class, and request the untagged binding. Both results are passed by name to the
 * constructor once they have been resolved.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.tutorial.parent.TutorialViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object TutorialViewModelFactory : (DirectDI, SavedStateHandle) -> TutorialViewModel {
    override fun invoke(
        directDI: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): TutorialViewModel {
        val nearestDI = directDI.directDI

        // The cast restores the type parameter that typeToken drops, and the null argument selects
        // the untagged binding.
        val appStorage = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(TutorialAppStorageRef().superType) as JVMTypeToken<AppStorage>,
                AppStorage::class.java,
            ),
            null,
        )
        // Resolved only after appStorage, so a failure in the first lookup prevents this one from
        // running.
        val userDataStorage = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(TutorialUserDataStorageRef().superType) as JVMTypeToken<UserDataStorage>,
                UserDataStorage::class.java,
            ),
            null,
        )

        // Named arguments keep the two storages from being swapped, even though their types differ
        // anyway.
        return TutorialViewModel(
            appStorage = appStorage,
            userDataStorage = userDataStorage,
        )
    }
}
