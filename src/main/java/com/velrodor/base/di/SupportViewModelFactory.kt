/*
 * Builds a SupportViewModel from a Kodein DirectDI container plus the caller's SavedStateHandle.
 * The validator, the repository and the error logger helper are looked up by generic type tokens.
 * Each token is built from a TypeReference subclass's superType and paired with the raw class.
 * Only the handle comes straight from the caller.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.network.logger.ErrorLoggerHelper
import com.velrodor.base.datasource.repository.SupportRepository
import com.velrodor.feature.support.SupportViewModel
import com.velrodor.feature.support.validator.SupportValidator
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * A stateless singleton implementing the two-argument factory function type, so one instance
 * serves every call.
 */
internal object SupportViewModelFactory : (DirectDI, SavedStateHandle) -> SupportViewModel {
    /**
     * Named arguments run in the order written. The handle therefore sits between the repository
     * and logger lookups without affecting lookup order. A failed lookup stops construction before
     * any view model exists.
     */
    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): SupportViewModel {
        // Each dependency is resolved from the container by its generic type token
        // The validator and the repository are resolved first, and ErrorLoggerHelper last. The
        // handle is passed through as is, and every lookup is untagged.
        return SupportViewModel(
            inputValidator = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        SupportViewModelSupportValidatorType().superType
                    ) as JVMTypeToken<SupportValidator>,
                    SupportValidator::class.java
                ),
                tag = null
            ),
            supportRepository = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        SupportViewModelSupportRepositoryType().superType
                    ) as JVMTypeToken<SupportRepository>,
                    SupportRepository::class.java
                ),
                tag = null
            ),
            savedStateHandle = savedStateHandle,
            errorLoggerHelper = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        SupportViewModelErrorLoggerHelperType().superType
                    ) as JVMTypeToken<ErrorLoggerHelper>,
                    ErrorLoggerHelper::class.java
                ),
                tag = null
            )
        )
    }
}
