/*
 * Builds a RecipeDetailsViewModel by pulling its fourteen dependencies out of a Kodein DirectDI.
 * Each argument is resolved with Instance. The key for each lookup is a type token that tt derives
 * from a TypeReference subclass, paired with a null tag, so only untagged bindings are matched.
 * The resolved values go straight into the constructor in the listed order, and the object keeps
 * no state between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipedetails.parent.RecipeDetailsViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * As an object implementing the two-argument function type, it can be passed wherever a (DirectDI,
 * SavedStateHandle) factory function is expected.
 */
internal object RecipeDetailsViewModelFactory : (DirectDI, SavedStateHandle) -> RecipeDetailsViewModel {
    /**
     * di serves the lookups below.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        with(di) {
            // Arguments are positional and must follow the constructor's parameter order. Lookups
            // run top to bottom, and if one throws, the constructor is never called.
            RecipeDetailsViewModel(
                Instance(tt(ViewModelFactory12MealPlanRepositoryType()), null),
                Instance(tt(ViewModelFactory12RecipesRepositoryType()), null),
                Instance(tt(ViewModelFactory12GsonType()), null),
                Instance(tt(ViewModelFactory12MacroTrackerRepositoryType()), null),
                Instance(tt(ViewModelFactory12UserDataStorageType()), null),
                Instance(tt(ViewModelFactory12BubbleTutorialStorageType()), null),
                Instance(tt(ViewModelFactory12SaveRecipeStatusPublisherType()), null),
                Instance(tt(ViewModelFactory12RecipeDetailsDelegateManagerType()), null),
                Instance(tt(ViewModelFactory12IntentFactoryType()), null),
                Instance(tt(ViewModelFactory12MacroTrackerHelperType()), null),
                Instance(tt(ViewModelFactory12SelectedPlanTypeStorageType()), null),
                Instance(tt(ViewModelFactory12NavigationHelperType()), null),
                Instance(tt(ViewModelFactory12ShareRecipeHelperType()), null),
                Instance(tt(ViewModelFactory12ShortRecipeUiMapperType()), null),
            )
        }

    // Builds a generic type token from the captured super type of the reference.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> tt(ref: TypeReference<T>): TypeToken<T> =
        GenericJVMTypeTokenDelegate(typeToken(ref.superType) as JVMTypeToken<T>, T::class.java)
}
