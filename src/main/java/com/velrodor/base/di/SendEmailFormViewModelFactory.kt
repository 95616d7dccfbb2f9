/*
 * Builds a SendEmailFormViewModel as a function of a Kodein DirectDI and a SavedStateHandle. It
 * resolves an input validator, a networking interactor and user data storage by type, then hands
 * them to the constructor in that order.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.sendemail.form.SendEmailFormViewModel
import com.velrodor.feature.sendemail.form.SendEmailNetworkingInteractor
import com.velrodor.feature.sendemail.form.validation.SendEmailInputValidator
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object SendEmailFormViewModelFactory :
    Function2<DirectDI, SavedStateHandle, SendEmailFormViewModel> {
    override fun invoke(
        directDI: DirectDI,
        handle: SavedStateHandle
    ): SendEmailFormViewModel {
        // Lookups finish before construction, so a missing binding for any of the three types
        // throws before a view model is created.
        val validator = directDI.instance<SendEmailInputValidator>()
        val networkingInteractor = directDI.instance<SendEmailNetworkingInteractor>()
        val userDataStorage = directDI.instance<UserDataStorage>()
        return SendEmailFormViewModel(
            validator,
            networkingInteractor,
            userDataStorage
        )
    }
}
