/*
 * Builds a TotalMacrosViewModel from a Kodein DirectDI. It resolves a MealPlanRepository and a
 * TotalMacrosDelegateManager through the types captured by TotalMacrosViewModelToken1 and
 * TotalMacrosViewModelToken2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.totalmacros.TotalMacrosViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

internal object TotalMacrosViewModelFactory : (DirectDI, SavedStateHandle) -> TotalMacrosViewModel {
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        with(di) {
            // tt reads each token's superclass type argument, so the key names the dependency type
            // rather than the token class. Both lookups use a null tag.
            TotalMacrosViewModel(
                Instance(tt(TotalMacrosViewModelToken1()), null),
                Instance(tt(TotalMacrosViewModelToken2()), null),
            )
        }

    // Builds a generic type token from the captured super type of the reference.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> tt(ref: TypeReference<T>): TypeToken<T> =
        GenericJVMTypeTokenDelegate(typeToken(ref.superType) as JVMTypeToken<T>, T::class.java)
}
