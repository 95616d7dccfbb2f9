/*
 * Constructs an UpdateProfileViewModel from four untagged Kodein bindings, fetched in this order:
 * input validator, user data storage, user repository and intent factory. Every argument goes
 * through the same steps. The token subclass is instantiated, its captured superType is converted
 * with typeToken and cast to JVMTypeToken, and the result is wrapped with the raw class in a
 * GenericJVMTypeTokenDelegate for Instance. If a type has no matching binding, construction stops
 * at that argument, so later dependencies are never requested.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.updateprofile.UpdateProfileViewModel
import com.velrodor.feature.updateprofile.validation.UpdateProfileInputValidator
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The explicit return type pins the result to UpdateProfileViewModel, and each token class must
 * capture the same type as the raw class passed beside it, since the casts are unchecked.
 */
internal object UpdateProfileViewModelFactory : (DirectDI, SavedStateHandle) -> UpdateProfileViewModel {
    // Each dependency is looked up by its full generic type, without a tag.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(di: DirectDI, handle: SavedStateHandle): UpdateProfileViewModel =
        UpdateProfileViewModel(
            inputValidator = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UpdateProfileInputValidatorToken().superType) as JVMTypeToken<UpdateProfileInputValidator>,
                    UpdateProfileInputValidator::class.java,
                ),
                null,
            ),
            userDataStorage = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UpdateProfileUserDataStorageToken().superType) as JVMTypeToken<UserDataStorage>,
                    UserDataStorage::class.java,
                ),
                null,
            ),
            userRepository = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UpdateProfileUserRepositoryToken().superType) as JVMTypeToken<UserRepository>,
                    UserRepository::class.java,
                ),
                null,
            ),
            intentFactory = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UpdateProfileIntentFactoryToken().superType) as JVMTypeToken<IntentFactory>,
                    IntentFactory::class.java,
                ),
                null,
            ),
        )
}
