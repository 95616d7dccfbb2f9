/*
 * Builds a ManageSubscriptionViewModel from a Kodein DirectDI container by looking up five
 * collaborators by type. For each lookup, a TypeReference subclass from this package supplies the
 * full type through superType. typeToken wraps that type, and GenericJVMTypeTokenDelegate pairs
 * the token with the raw class to form the lookup key. The Suppress annotation silences the
 * compiler's visibility error for the Kodein type APIs used here.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.managesubscription.ManageSubscriptionDelegateManager
import com.velrodor.feature.managesubscription.ManageSubscriptionViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * A stateless singleton that implements the two-argument function type, so it can be passed
 * wherever a (DirectDI, SavedStateHandle) -> ManageSubscriptionViewModel value is expected. Each
 * call constructs a new view model, and its dependencies are whatever the container supplies for
 * these types.
 */
internal object ManageSubscriptionViewModelFactory : (DirectDI, SavedStateHandle) -> ManageSubscriptionViewModel {
    /**
     * For each dependency, the TypeReference argument, the JVMTypeToken cast and the raw class
     * given to the delegate must all name the same type. The cast is unchecked, so a mismatch is
     * not caught here. To add a dependency, add a matching TypeReference subclass and another
     * Instance call.
     */
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): ManageSubscriptionViewModel {
        // Each dependency is resolved from the container by its generic type token
        // All five dependencies are resolved in the order written, each as an untagged binding
        // (tag = null). Each token comes from a TypeReference subclass paired with the raw class.
        // One unbound type fails the whole construction, so every type listed must be bound.
        return ManageSubscriptionViewModel(
            subscriptionRepository = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ManageSubscriptionRepositoryTypeReference().superType
                    ) as JVMTypeToken<SubscriptionRepository>,
                    SubscriptionRepository::class.java
                ),
                tag = null
            ),
            userRepository = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ManageSubscriptionUserRepositoryTypeReference().superType
                    ) as JVMTypeToken<UserRepository>,
                    UserRepository::class.java
                ),
                tag = null
            ),
            delegateManager = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ManageSubscriptionDelegateManagerTypeReference().superType
                    ) as JVMTypeToken<ManageSubscriptionDelegateManager>,
                    ManageSubscriptionDelegateManager::class.java
                ),
                tag = null
            ),
            intentFactory = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ManageSubscriptionIntentFactoryTypeReference().superType
                    ) as JVMTypeToken<IntentFactory>,
                    IntentFactory::class.java
                ),
                tag = null
            ),
            userDataStorage = directDI.Instance(
                type = GenericJVMTypeTokenDelegate(
                    typeToken(
                        ManageSubscriptionUserDataStorageTypeReference().superType
                    ) as JVMTypeToken<UserDataStorage>,
                    UserDataStorage::class.java
                ),
                tag = null
            )
        )
    }
}
