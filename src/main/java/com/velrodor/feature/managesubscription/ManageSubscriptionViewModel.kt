/*
 * Backs the manage-subscription screen. It turns UI and billing actions into one-shot commands,
 * and it loads user data as soon as it is created. The fragment reports the active purchases
 * first. From that, the view model either confirms an unacknowledged purchase with the backend or
 * picks a product catalog and asks for its details. The reported details are then combined with
 * the stored purchases to build the list delegates. The shared state is activeSubscriptions, so
 * details only render after purchases have been reported, and a successful confirmation loops back
 * by requesting updated details.
 */
package com.velrodor.feature.managesubscription

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.delegates.subscription.UiSubscription
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentSource
import com.velrodor.base.util.payments.AvailableSubscription
import com.velrodor.base.util.payments.AvailableSubscriptionV2
import com.velrodor.base.util.payments.SubscriptionPayments.PurchaseStatus
import com.velrodor.feature.managesubscription.interaction.ManageSubscriptionAction
import com.velrodor.feature.managesubscription.interaction.ManageSubscriptionCommand
import com.velrodor.feature.userdata.UserSubscriptionPlan
import com.velrodor.base.util.IntentFactory

class ManageSubscriptionViewModel(
    subscriptionRepository: SubscriptionRepository,
    userRepository: UserRepository,
    private val delegateManager: ManageSubscriptionDelegateManager,
    private val intentFactory: IntentFactory,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<ManageSubscriptionCommand, ManageSubscriptionAction>() {

    /**
     * Source that takes a body argument. Each refresh(body) runs the repository confirmation call,
     * and its Progress, Success and Error states reach observeConfirmPurchasedSubscription.
     */
    private val confirmPurchasedSubscription: InputFetchStateLiveData<NetworkUser, ConfirmPurchasedSubscriptionBody> =
        sources.singleWithArg(function = subscriptionRepository::confirmPurchasedSubscription)
            .also { observe(it, ::observeConfirmPurchasedSubscription) }

    /**
     * Argument-free source for the user profile; its states are handled by observeUserData.
     */
    private val userDataRequest: NoInputFetchStateLiveData<NetworkUser> = sources.single(userRepository::getUserData)
        .also { observe(it, ::observeUserData) }

    /**
     * Null until the fragment reports purchases, and null makes onSkuDetailsFetched drop incoming
     * details. An empty list is different: it means the user has no purchases, and it still allows
     * rendering.
     */
    private var activeSubscriptions: List<Purchase>? = null

    init {
        // Triggered on creation so the spinner shows at once and the stored user data is refreshed
        // without waiting for any action.
        userDataRequest.refresh()
    }

    override fun onAction(action: ManageSubscriptionAction) {
        when(action){
            ManageSubscriptionAction.OnLeftToolbarIconClicked -> {
                postDisposableCommands(ManageSubscriptionCommand.NavigateUp)
            }
            is ManageSubscriptionAction.EntryClicked -> {
                onEntryClicked(action.entry)
            }
            is ManageSubscriptionAction.OnPurchaseStatusChanged -> {
                handlePurchaseStatus(action.status)
            }
            ManageSubscriptionAction.OnComparePlansClicked -> {
                postDisposableCommands(ManageSubscriptionCommand.NavigateToChooseSubscriptionFragment(true))
            }
            is ManageSubscriptionAction.OnActiveSubscriptionFetched -> {
                onActiveSubscriptionFetched(action.activeSubscriptions)
            }
            is ManageSubscriptionAction.OnProductDetailsFetched -> {
                onSkuDetailsFetched(action.availableSubscriptions)
            }
            is ManageSubscriptionAction.OnSubscriptionItemClicked -> {
                onSubscriptionItemClicked(action.item)
            }
            ManageSubscriptionAction.OnRestorePurchasesClicked -> {
                postDisposableCommands(
                    ManageSubscriptionCommand.LaunchIntent(
                        intentFactory.createManageSubscriptionIntent()
                    )
                )
            }
            // Opens a fixed terms page in a browser, and the intent is tagged with the
            // CHOOSE_SUBSCRIPTION source rather than a screen-specific one.
            ManageSubscriptionAction.OnTermsAndDisclosuresClicked -> {
                postDisposableCommands(
                    ManageSubscriptionCommand.LaunchIntent(
                        intentFactory.createBrowserIntent(
                            "https://www.recipes.example/about/terms-disclosures/",
                            IntentSource.CHOOSE_SUBSCRIPTION
                        )
                    )
                )
            }
        }
    }

    /**
     * Items without product details or a product ID are ignored. The boolean passed to
     * LaunchBillingFlow is true when there are no active purchases, or when the current product
     * contains PLUS (any case) and the chosen plan is PREMIUM. It is false otherwise. For example,
     * an active product containing "plus" with a PREMIUM item gives true, the same product with
     * any other plan gives false, and an active product without PLUS always gives false.
     */
    private fun onSubscriptionItemClicked(item: UiSubscription) {
        item.productDetails?.productId?.let { skuId ->
            when{
                activeSubscriptions.isNullOrEmpty() -> {
                    postDisposableCommands(
                        ManageSubscriptionCommand.LaunchBillingFlow(
                            skuId,
                            true,
                            item.offerToken
                        )
                    )
                }
                else -> {
                    activeSubscriptions?.let { activeSubscriptions ->
                        val productId = activeSubscriptions.first().products.first()
                        if (productId.contains("PLUS", true)) {
                            if (item.subscriptionPlan == UserSubscriptionPlan.PREMIUM) {
                                postDisposableCommands(
                                    ManageSubscriptionCommand.LaunchBillingFlow(
                                        skuId,
                                        true,
                                        item.offerToken
                                    )
                                )
                            } else {
                                postDisposableCommands(
                                    ManageSubscriptionCommand.LaunchBillingFlow(
                                        skuId,
                                        false,
                                        item.offerToken
                                    )
                                )
                            }
                        } else {
                            postDisposableCommands(
                                ManageSubscriptionCommand.LaunchBillingFlow(
                                    skuId,
                                    false,
                                    item.offerToken
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The list is stored before branching so that the later product-details callback can render
     * against it. If the first purchase is not yet acknowledged, it is sent with the stored user
     * ID for confirmation instead of fetching details. The success handler then posts
     * GetUpdatedSkuDetails, so details are requested only after the backend has answered.
     */
    private fun onActiveSubscriptionFetched(activeSubscriptions: List<Purchase>){
        this.activeSubscriptions = activeSubscriptions
        if(activeSubscriptions.isNotEmpty() && !activeSubscriptions.first().isAcknowledged){
            confirmPurchasedSubscription.refresh(
                ConfirmPurchasedSubscriptionBody.create(
                    activeSubscriptions.first(),
                    userDataStorage.userId
                )
            )
        }else{
            // Picks the catalog. If any purchase's first product contains "subscription.plus" (any
            // case), the older AvailableSubscription set is used. No purchases, or none matching,
            // selects AvailableSubscriptionV2.
            var hasPlusSubscription = false
            activeSubscriptions.forEach { purchasedProduct ->
                if (purchasedProduct.products.firstOrNull()
                        .orEmpty().contains("subscription.plus", true)
                ) {
                    hasPlusSubscription = true
                    // return@forEach only ends the current lambda call, so remaining purchases are
                    // still visited; the flag stays true once set.
                    return@forEach
                }
            }

            val availableSubscriptions = if(hasPlusSubscription){
                AvailableSubscription.values().toList()
            }else{
                AvailableSubscriptionV2.values().toList()
            }

            postDisposableCommands(
                ManageSubscriptionCommand.FetchSkuDetails(availableSubscriptions)
            )
        }
    }

    /**
     * Drops the details if no purchases have been reported yet. Otherwise it hides the spinner and
     * submits delegates built from both the product details and the stored purchases, in one
     * command batch.
     */
    private fun onSkuDetailsFetched(skuDetails: List<ProductDetails>){
        activeSubscriptions?.let { subscriptions ->
            postDisposableCommands(
                ManageSubscriptionCommand.ChangeProgressViewVisible(false),
                ManageSubscriptionCommand.SubmitDelegates(
                    delegateManager.createDelegates(
                        skuDetails,
                        subscriptions
                    )
                )
            )
        }
    }

    /**
     * Only the contact-form and cancel entries act. Cancelling opens the same store-management
     * intent as the restore-purchases action, and every other entry is ignored.
     */
    private fun onEntryClicked(entry: Entry) {
        when(entry) {
            Entry.CONTACT_FORM -> {
                postDisposableCommands(ManageSubscriptionCommand.NavigateToContactForm)
            }
            Entry.CANCEL_SUBSCRIPTION -> {
                postDisposableCommands(
                    ManageSubscriptionCommand.LaunchIntent(
                        intentFactory.createManageSubscriptionIntent()
                    )
                )
            }
            else -> Unit //do nothing
        }
    }

    /**
     * A fresh purchase goes through the same backend confirmation as an unacknowledged one found
     * at load time. Errors show their message directly, and statuses not listed here are ignored.
     */
    private fun handlePurchaseStatus(purchaseStatus: PurchaseStatus){
        when (purchaseStatus) {
            is PurchaseStatus.OnPurchased -> {
                confirmPurchasedSubscription.refresh(
                    ConfirmPurchasedSubscriptionBody.create(
                        purchaseStatus.purchase,
                        userDataStorage.userId
                    )
                )
            }
            is PurchaseStatus.OnError -> {
                postDisposableCommands(ManageSubscriptionCommand.ShowErrorSnackbar(purchaseStatus.message))
            }
            PurchaseStatus.OnDeferredPurchase -> {
                onDeferredPurchase()
            }
            //do nothing
            else -> Unit
        }
    }

    private fun onDeferredPurchase(){
        // No snackbar is shown when no expiry date is stored.
        val expiryDate = userDataStorage.premiumExpiryDate ?: return
        postDisposableCommands(ManageSubscriptionCommand.ShowDeferredSnackbar(expiryDate))
    }

    /**
     * Progress shows the spinner. Success saves the returned user and asks for updated product
     * details without hiding the spinner, so it stays visible until onSkuDetailsFetched submits
     * the delegates. Error hides the spinner and shows the resolved message.
     */
    private fun observeConfirmPurchasedSubscription(
        confirmSubscriptionResult: FetchState<NetworkUser>
    ){
        when (confirmSubscriptionResult) {
            is FetchState.Progress -> {
                postDisposableCommands(ManageSubscriptionCommand.ChangeProgressViewVisible(true))
            }
            is FetchState.Success -> {
                userDataStorage.saveUserData(confirmSubscriptionResult.result.data)
                postDisposableCommands(ManageSubscriptionCommand.GetUpdatedSkuDetails)
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(confirmSubscriptionResult.cause)
                postDisposableCommands(
                    ManageSubscriptionCommand.ChangeProgressViewVisible(false),
                    ManageSubscriptionCommand.ShowErrorSnackbar(errorMessage)
                )
            }
        }
    }

    /**
     * Success saves the user and hides the spinner but starts no product fetch; the list depends
     * on the fragment reporting purchases. Error hides the spinner and shows the resolved message,
     * as the confirmation path does.
     */
    private fun observeUserData(userDataResult: FetchState<NetworkUser>) {
        when (userDataResult) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    ManageSubscriptionCommand.ChangeProgressViewVisible(true)
                )
            }
            is FetchState.Success -> {
                val userData = userDataResult.result.data

                userDataStorage.saveUserData(userData)

                postDisposableCommands(
                    ManageSubscriptionCommand.ChangeProgressViewVisible(false)
                )
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(userDataResult.cause)
                postDisposableCommands(
                    ManageSubscriptionCommand.ChangeProgressViewVisible(false),
                    ManageSubscriptionCommand.ShowErrorSnackbar(errorMessage)
                )
            }
        }
    }
}
