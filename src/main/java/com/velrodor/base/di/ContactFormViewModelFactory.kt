@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SupportRepository
import com.velrodor.feature.contactform.ContactFormViewModel
import com.velrodor.feature.contactform.validator.ContactFormValidator
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds ContactFormViewModel from three untagged container bindings. The SavedStateHandle
 * argument is ignored.
 */
internal object ContactFormViewModelFactory : (DirectDI, SavedStateHandle) -> ContactFormViewModel {
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): ContactFormViewModel {
        // Each dependency is resolved from the container by its generic type token
        // The validator, the support repository and the storage are resolved in that order. Each
        // lookup uses tag = null, so only untagged bindings of these exact types satisfy it.
        return ContactFormViewModel(
            inputValidator = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ContactFormViewModelContactFormValidatorType().superType
                    ) as JVMTypeToken<ContactFormValidator>,
                    ContactFormValidator::class.java
                ),
                tag = null
            ),
            supportRepository = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ContactFormViewModelSupportRepositoryType().superType
                    ) as JVMTypeToken<SupportRepository>,
                    SupportRepository::class.java
                ),
                tag = null
            ),
            userDataStorage = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ContactFormViewModelUserDataStorageType().superType
                    ) as JVMTypeToken<UserDataStorage>,
                    UserDataStorage::class.java
                ),
                tag = null
            )
        )
    }
}
