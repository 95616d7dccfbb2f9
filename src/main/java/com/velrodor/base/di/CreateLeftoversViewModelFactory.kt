@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.createleftovers.CreateLeftoversViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Factory for CreateLeftoversViewModel, resolving its single dependency from the DirectDI.
 */
internal object CreateLeftoversViewModelFactory : (DirectDI, SavedStateHandle) -> CreateLeftoversViewModel {
    /**
     * The null tag matches only an untagged MealPlanRepository binding.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        with(di) {
            CreateLeftoversViewModel(
                Instance(tt(CreateLeftoversViewModelToken1()), null),
            )
        }

    // Builds a generic type token from the captured super type of the reference.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> tt(ref: TypeReference<T>): TypeToken<T> =
        GenericJVMTypeTokenDelegate(typeToken(ref.superType) as JVMTypeToken<T>, T::class.java)
}
