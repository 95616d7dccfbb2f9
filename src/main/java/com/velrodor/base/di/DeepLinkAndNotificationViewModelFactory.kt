/*
 * Creates a DeepLinkAndNotificationViewModel from a DirectDI container by looking up its ten
 * collaborators one after another and passing them to the constructor. The object is itself the
 * function value of type (DirectDI, SavedStateHandle) -> DeepLinkAndNotificationViewModel, so it
 * can be passed wherever that signature is expected, and it holds no state of its own. Each lookup
 * pairs a TypeReference subclass from this package with the raw class. The subclass keeps the full
 * type at runtime, and the raw class goes with it to the container. Every call to invoke repeats
 * all ten lookups, and whether the results are shared depends on how each type is bound.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.deep_link.DeepLinkAndNotificationViewModel
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.helper.NotificationBadgeHelper

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Builds the view model from untagged instances resolved through the DI container.
@Suppress("UNCHECKED_CAST")
internal object DeepLinkAndNotificationViewModelFactory :
    (
    DirectDI,
    SavedStateHandle
) -> DeepLinkAndNotificationViewModel {
    /**
     * Resolves every dependency before it constructs anything, so a missing binding makes the
     * container's lookup throw and no view model is created; the handle argument plays no part in
     * building the result.
     */
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): DeepLinkAndNotificationViewModel {
        // A fresh TypeReference subclass instance is made only to read its superType, the type
        // argument fixed in its class declaration; that Type becomes a token, cast unchecked to
        // JVMTypeToken, and the null tag asks for the untagged binding.
        val promotionsRepository: PromotionsRepository =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference1().superType) as JVMTypeToken<PromotionsRepository>,
                    PromotionsRepository::class.java),
                    null)
        // Same lookup pattern with the second type reference, so this slot and its TypeReference2
        // class must name the same type or the unchecked cast hides the mismatch until the value
        // is used.
        val authTokensStorage: AuthTokensStorage =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference2().superType) as JVMTypeToken<AuthTokensStorage>,
                    AuthTokensStorage::class.java),
                    null)
        val userDataStorage: UserDataStorage =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference3().superType) as JVMTypeToken<UserDataStorage>,
                    UserDataStorage::class.java),
                    null)
        // Application is looked up like any other dependency, so the container needs an untagged
        // binding registered for Application.
        val application: Application =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference4().superType) as JVMTypeToken<Application>,
                    Application::class.java),
                    null)
        val userRepository: UserRepository =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference5().superType) as JVMTypeToken<UserRepository>,
                    UserRepository::class.java),
                    null)
        val appStorage: AppStorage =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference6().superType) as JVMTypeToken<AppStorage>,
                    AppStorage::class.java),
                    null)
        // Type references are numbered in the order the lookups occur here, and adding a
        // dependency means adding a matching numbered TypeReference class.
        val intentFactory: IntentFactory =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference7().superType) as JVMTypeToken<IntentFactory>,
                    IntentFactory::class.java),
                    null)
        val macroTrackerHelper: MacroTrackerHelper =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference8().superType) as JVMTypeToken<MacroTrackerHelper>,
                    MacroTrackerHelper::class.java),
                    null)
        val notificationsRepository: NotificationsRepository =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference9().superType) as JVMTypeToken<NotificationsRepository>,
                    NotificationsRepository::class.java),
                    null)
        val notificationBadgeHelper: NotificationBadgeHelper =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeepLinkAndNotificationViewModelFactoryTypeReference10().superType) as JVMTypeToken<NotificationBadgeHelper>,
                    NotificationBadgeHelper::class.java),
                    null)
        // Arguments are positional and must follow the constructor's parameter order; the named
        // locals make a misplaced argument easier to spot.
        return DeepLinkAndNotificationViewModel(promotionsRepository, authTokensStorage, userDataStorage, application, userRepository, appStorage,
                intentFactory, macroTrackerHelper, notificationsRepository, notificationBadgeHelper)
    }
}
