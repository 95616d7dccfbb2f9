/*
 * Builds a UserPropertiesStepViewModel by looking up three untagged dependencies in the DirectDI
 * container: the step's input validator, the macros calculation storage and the user data storage.
 * The stateless object acts as the creation function. Each invoke repeats the lookups, keyed by
 * the numbered TypeReference classes, so reused instances come only from how the container binds
 * these types.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.feature.calculatemymacros.steps.user_properties.UserPropertiesStepViewModel
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInputValidator

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Builds the view model from untagged instances resolved through the DI container.
@Suppress("UNCHECKED_CAST")
internal object UserPropertiesStepViewModelFactory : (DirectDI, SavedStateHandle) -> UserPropertiesStepViewModel {
    /**
     * All three lookups finish before construction, so one missing binding throws and leaves
     * nothing half-built.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): UserPropertiesStepViewModel {
        // The TypeReference subclass keeps the validator's full type at runtime, and the unchecked
        // cast to JVMTypeToken trusts that it names UserPropertiesStepInputValidator.
        val validator = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(UserPropertiesStepViewModelFactoryTypeReference1().superType) as JVMTypeToken<UserPropertiesStepInputValidator>, UserPropertiesStepInputValidator::class.java), null)
        val calculateMyMacrosStorage = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(UserPropertiesStepViewModelFactoryTypeReference2().superType) as JVMTypeToken<CalculateMyMacrosStorage>, CalculateMyMacrosStorage::class.java), null)
        val userDataStorage = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(UserPropertiesStepViewModelFactoryTypeReference3().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java), null)
        // Arguments go in the constructor's positional order of validator, storage and then user
        // data.
        return UserPropertiesStepViewModel(validator, calculateMyMacrosStorage, userDataStorage)
    }
}
