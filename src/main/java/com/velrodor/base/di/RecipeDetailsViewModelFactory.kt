package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipedetails.parent.RecipeDetailsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Builds RecipeDetailsViewModel from a DirectDI, resolving all fourteen constructor dependencies
 * through Kodein type tokens.
 */
internal object RecipeDetailsViewModelFactory : (DirectDI, SavedStateHandle) -> RecipeDetailsViewModel {
    /**
     * The cast throws ClassCastException when di is not DirectDIAware; its directDI serves the
     * lookups below.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        with((di as DirectDIAware).directDI) {
            // Arguments are positional, so token N must match the Nth constructor parameter type;
            // a null tag matches only untagged bindings.
            RecipeDetailsViewModel(
                Instance(tt(RecipeDetailsViewModelToken1()), null),
                Instance(tt(RecipeDetailsViewModelToken2()), null),
                Instance(tt(RecipeDetailsViewModelToken3()), null),
                Instance(tt(RecipeDetailsViewModelToken4()), null),
                Instance(tt(RecipeDetailsViewModelToken5()), null),
                Instance(tt(RecipeDetailsViewModelToken6()), null),
                Instance(tt(RecipeDetailsViewModelToken7()), null),
                Instance(tt(RecipeDetailsViewModelToken8()), null),
                Instance(tt(RecipeDetailsViewModelToken9()), null),
                Instance(tt(RecipeDetailsViewModelToken10()), null),
                Instance(tt(RecipeDetailsViewModelToken11()), null),
                Instance(tt(RecipeDetailsViewModelToken12()), null),
                Instance(tt(RecipeDetailsViewModelToken13()), null),
                Instance(tt(RecipeDetailsViewModelToken14()), null),
            )
        }

    // Builds a generic type token from the captured super type of the reference.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> tt(ref: TypeReference<T>): TypeToken<T> =
        GenericJVMTypeTokenDelegate(typeToken(ref.superType) as JVMTypeToken<T>, T::class.java)
}
