/*
 * Assembles a SignUpViewModel from ten dependencies pulled out of a Kodein DirectDI: repositories
 * for login, user, macros and subscription data, a network mapper, two preference storages, an
 * input validator, an authentication helper and app storage. Every lookup follows the same
 * pattern: a SignUp*Ref subclass supplies the full generic type, typeToken turns it into a JVM
 * token, the cast restores its type parameter, and GenericJVMTypeTokenDelegate pairs it with the
 * raw class. Resolution is untagged and sequential, and the constructor is reached only once all
 * ten have been resolved. Adding a dependency means adding a Ref class, a lookup block and a named
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.mapper.signup.SignUpNetworkMapper
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.feature.signup.SignUpViewModel
import com.velrodor.feature.signup.validation.SignUpInputValidator

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object SignUpViewModelFactory : (DirectDI, SavedStateHandle) -> SignUpViewModel {
    override fun invoke(
        directDI: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): SignUpViewModel {
        // Every lookup below goes through this one DirectDI, so all ten come from the same
        // container scope.
        val nearestDI = directDI.directDI

        // The null tag means that only an untagged LoginRepository binding matches, and a tagged
        // one alone would fail the lookup.
        val loginRepository = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpLoginRepositoryRef().superType) as JVMTypeToken<LoginRepository>,
                LoginRepository::class.java,
            ),
            null,
        )
        // The Ref class and the class literal must name the same type, because the cast is
        // unchecked and a mismatch would not be caught here.
        val mapper = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpNetworkMapperRef().superType) as JVMTypeToken<SignUpNetworkMapper>,
                SignUpNetworkMapper::class.java,
            ),
            null,
        )
        // Each block builds a new Ref instance just to read superType, with nothing cached between
        // calls.
        val userRepository = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpUserRepositoryRef().superType) as JVMTypeToken<UserRepository>,
                UserRepository::class.java,
            ),
            null,
        )
        // The macros repository and, below, CalculateMyMacrosStorage are separate bindings, each
        // found through its own Ref class.
        val myMacrosRepository = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpMyMacrosRepositoryRef().superType) as JVMTypeToken<MyMacrosRepository>,
                MyMacrosRepository::class.java,
            ),
            null,
        )
        // Resolved in the same untagged way as the other repositories.
        val subscriptionRepository = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpSubscriptionRepositoryRef().superType) as JVMTypeToken<SubscriptionRepository>,
                SubscriptionRepository::class.java,
            ),
            null,
        )
        // UserDataStorage uses SignUpUserDataStorageRef here, while other factories capture the
        // same type through their own Ref classes.
        val userDataStorage = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpUserDataStorageRef().superType) as JVMTypeToken<UserDataStorage>,
                UserDataStorage::class.java,
            ),
            null,
        )
        // The validator is resolved like any other binding and reaches the view model as
        // inputValidator.
        val signUpInputValidator = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpInputValidatorRef().superType) as JVMTypeToken<SignUpInputValidator>,
                SignUpInputValidator::class.java,
            ),
            null,
        )
        // The package name with underscores is kept exactly as declared, because the import must
        // match it.
        val calculateMyMacrosStorage = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpCalculateMyMacrosStorageRef().superType) as JVMTypeToken<CalculateMyMacrosStorage>,
                CalculateMyMacrosStorage::class.java,
            ),
            null,
        )
        // The authentication helper comes from the navigation utilities package and is bound
        // untagged like the rest.
        val authenticationHelper = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpAuthenticationHelperRef().superType) as JVMTypeToken<AuthenticationHelper>,
                AuthenticationHelper::class.java,
            ),
            null,
        )
        // AppStorage is the last lookup, so a missing binding here is reported only after the nine
        // earlier ones have succeeded.
        val appStorage = nearestDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignUpAppStorageRef().superType) as JVMTypeToken<AppStorage>,
                AppStorage::class.java,
            ),
            null,
        )

        // The named arguments map each local value to its parameter, and the local mapper becomes
        // signUpNetworkMapper.
        return SignUpViewModel(
            loginRepository = loginRepository,
            signUpNetworkMapper = mapper,
            userRepository = userRepository,
            myMacrosRepository = myMacrosRepository,
            subscriptionRepository = subscriptionRepository,
            userDataStorage = userDataStorage,
            inputValidator = signUpInputValidator,
            calculateMyMacrosStorage = calculateMyMacrosStorage,
            authenticationHelper = authenticationHelper,
            appStorage = appStorage,
        )
    }
}
