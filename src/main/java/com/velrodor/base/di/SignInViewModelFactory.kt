/*
 * Builds a sign-in view model by resolving eleven collaborators from the Kodein container:
 * repositories, storages, the input validator and two helpers. For each one, a fresh
 * type-reference instance exposes its captured supertype. typeToken turns that supertype into a
 * JVM token, and the token and raw class together form the delegate that DirectDI.Instance looks
 * up without a tag. Because typeToken yields an untyped token, every cast to the concrete token
 * type is unchecked, which the object-level suppression allows. A type reference capturing the
 * wrong type would therefore surface at lookup or later use rather than at the cast.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.signin.SignInViewModel
import com.velrodor.feature.signin.validation.SignInInputValidator

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Resolves every dependency from the container; the saved state handle is not needed here.
@Suppress("UNCHECKED_CAST")
internal object SignInViewModelFactory : (DirectDI, SavedStateHandle) -> SignInViewModel {
    /**
     * Named arguments resolve in the order written. For example, if the subscription repository
     * has no binding, the lookup throws after the first four collaborators have been obtained, and
     * the remaining six are never requested. Each call returns a new view model; whether its
     * injected objects are shared with other callers depends on how each type is bound in the
     * container.
     */
    override fun invoke(
        directDI: DirectDI,
        handle: SavedStateHandle
    ): SignInViewModel = SignInViewModel(
        loginRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelLoginRepositoryType().superType) as JVMTypeToken<LoginRepository>,
                LoginRepository::class.java
            )
        ),
        userRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelUserRepositoryType().superType) as JVMTypeToken<UserRepository>,
                UserRepository::class.java
            )
        ),
        notificationsRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelNotificationsRepositoryType().superType) as JVMTypeToken<NotificationsRepository>,
                NotificationsRepository::class.java
            )
        ),
        myMacrosRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelMyMacrosRepositoryType().superType) as JVMTypeToken<MyMacrosRepository>,
                MyMacrosRepository::class.java
            )
        ),
        subscriptionRepository = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelSubscriptionRepositoryType().superType) as JVMTypeToken<SubscriptionRepository>,
                SubscriptionRepository::class.java
            )
        ),
        validator = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelSignInInputValidatorType().superType) as JVMTypeToken<SignInInputValidator>,
                SignInInputValidator::class.java
            )
        ),
        authenticationHelper = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelAuthenticationHelperType().superType) as JVMTypeToken<AuthenticationHelper>,
                AuthenticationHelper::class.java
            )
        ),
        userDataStorage = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelUserDataStorageType().superType) as JVMTypeToken<UserDataStorage>,
                UserDataStorage::class.java
            )
        ),
        appStorage = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelAppStorageType().superType) as JVMTypeToken<AppStorage>,
                AppStorage::class.java
            )
        ),
        calculateMyMacrosStorage = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelCalculateMyMacrosStorageType().superType) as JVMTypeToken<CalculateMyMacrosStorage>,
                CalculateMyMacrosStorage::class.java
            )
        ),
        notificationBadgeHelper = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SignInViewModelNotificationBadgeHelperType().superType) as JVMTypeToken<NotificationBadgeHelper>,
                NotificationBadgeHelper::class.java
            )
        )
    )
}
