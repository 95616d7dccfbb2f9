/*
 * Runs the subscription chooser screen. Billing results come in as actions, and the view model
 * answers with commands: which product family to fetch, the plus and premium argument bundles for
 * the child fragments, and the billing flow to launch. A completed purchase is confirmed with the
 * backend, which saves the user and navigates up. The free-trial check starts at construction and
 * writes userDataStorage.isFreeTrialAvailable, which getOfferToken reads. If that result lands
 * after product details are cached in _productDetails, the argument bundles are rebuilt, so the
 * offer tokens follow the latest trial flag.
 */
package com.velrodor.feature.choosesubscription.parent

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.model.userdata.NetworkFreeTrialResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.UiSubscriptionFeature
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.payments.AvailableSubscription
import com.velrodor.base.util.payments.AvailableSubscriptionV2
import com.velrodor.base.util.payments.SubscriptionPayments
import com.velrodor.feature.choosesubscription.children.helper.SubscriptionHelper
import com.velrodor.feature.choosesubscription.children.plus.model.PlusSubscriptionArgs
import com.velrodor.feature.choosesubscription.children.premium.model.PremiumSubscriptionArgs
import com.velrodor.feature.choosesubscription.parent.interaction.ChooseSubscriptionAction
import com.velrodor.feature.choosesubscription.parent.interaction.ChooseSubscriptionCommand
import com.velrodor.feature.userdata.UserSubscriptionPlan
import kotlinx.coroutines.launch

class ChooseSubscriptionViewModel(
    subscriptionRepository: SubscriptionRepository,
    private val userDataStorage: UserDataStorage,
    private val subscriptionFeatureDelegateManager: SubscriptionFeatureDelegateManager,
    private val subscriptionHelper: SubscriptionHelper
) : InteractionViewModel<ChooseSubscriptionCommand, ChooseSubscriptionAction>() {

    /**
     * Each refresh(body) calls the repository confirm. Its FetchState updates go to
     * observeConfirmPurchasedSubscription, which is registered in the initializer before any
     * refresh can happen.
     */
    private val confirmPurchasedSubscription = sources.singleWithArg<NetworkUser, ConfirmPurchasedSubscriptionBody> {
        subscriptionRepository.confirmPurchasedSubscription(it)
    }.apply { observe(this, ::observeConfirmPurchasedSubscription) }

    /**
     * Refreshed once from init. Its states go to observeIsFreeTrialAvailable, which merges the
     * backend answer with _hasSubsHistory.
     */
    private val isFreeTrialAvailable = sources.single {
        subscriptionRepository.isFreeTrialAvailable()
    }.apply { observe(this, ::observeIsFreeTrialAvailable) }

    /**
     * Set by onStoryClicked. onGoToPremiumClicked scrolls back to this item and does nothing while
     * it is still null.
     */
    private var _lastSubscriptionClicked: UiSubscriptionFeature? = null

    /**
     * Holds the last fetched products so a late free-trial result can rebuild the child arguments.
     * It stays empty until OnProductDetailsFetched arrives.
     */
    private var _productDetails: List<ProductDetails> = listOf()
    /**
     * Defaults to false. A trial response handled before OnHasSubsHistoryFetched is therefore
     * merged with false.
     */
    private var _hasSubsHistory: Boolean = false

    /**
     * Read from storage on every access. Arguments built later pick up plan changes saved by a
     * confirmed purchase.
     */
    val userLevel get() = userDataStorage.subscriptionPlan

    init {
        isFreeTrialAvailable.refresh()
    }

    override fun onAction(action: ChooseSubscriptionAction) {
        when (action) {
            ChooseSubscriptionAction.OnNavigateUpClicked -> Unit
            is ChooseSubscriptionAction.OnProductDetailsFetched -> {
                // Cached before building so observeIsFreeTrialAvailable can rebuild from the same
                // list.
                _productDetails = action.availableSubscriptions
                prepareSubscriptionDetails(action.availableSubscriptions)
            }
            is ChooseSubscriptionAction.OnActiveSubscriptionFetched -> onActiveSubscriptionFetched(action.activeSubscriptions)
            is ChooseSubscriptionAction.OnPurchaseStatusChanged -> handlePurchaseStatus(action.status)
            ChooseSubscriptionAction.OnGoToPremiumClicked -> onGoToPremiumClicked()
            ChooseSubscriptionAction.ShowTryPremiumBottomView -> showTryPremiumBottomView()
            is ChooseSubscriptionAction.OnHasSubsHistoryFetched -> _hasSubsHistory = action.hasSubsHistory
        }
    }

    fun onStoryClicked(item: UiSubscriptionFeature) {
        _lastSubscriptionClicked = item
        val storyItems = subscriptionFeatureDelegateManager.getStoryItems(item.type, item.isPremium)

        // Crossed-out features open the story items in a bottom sheet instead of the story view.
        if (item.isCrossedOut) {
            postDisposableCommands(ChooseSubscriptionCommand.OpenBottomSheet(storyItems))
        } else {
            postDisposableCommands(ChooseSubscriptionCommand.OpenStory(storyItems))
        }
    }

    private fun showTryPremiumBottomView() {
        viewModelScope.launch {
            subscriptionHelper.showPremiumBottomView(true)
        }
    }

    fun onSubscriptionSelected(subscriptionId: String, subscriptionName: String, offerToken: String) {
        // The flag is true only when the chosen name differs from the current plan's enum name and
        // the user is not PREMIUM. Example: plan PLUS with name "PREMIUM" gives true. Plan PREMIUM
        // gives false for any name. A name equal to the current plan also gives false.
        if (userDataStorage.subscriptionPlan.name != subscriptionName
            && userDataStorage.subscriptionPlan != UserSubscriptionPlan.PREMIUM
        ) {
            postDisposableCommands(ChooseSubscriptionCommand.LaunchBillingFlow(subscriptionId, true, offerToken))
        } else {
            postDisposableCommands(ChooseSubscriptionCommand.LaunchBillingFlow(subscriptionId, false, offerToken))
        }
    }

    private fun onGoToPremiumClicked() {
        _lastSubscriptionClicked?.let {
            viewModelScope.launch {
                subscriptionHelper.scrollTo(it)
            }
        }
    }

    /**
     * Only the first product id of each purchase is checked, as a case-insensitive substring. A
     * purchase with no products counts as an empty string and never matches.
     */
    private fun onActiveSubscriptionFetched(activeSubscriptions: List<Purchase>) {
        // Users holding an active plus purchase get the AvailableSubscription products, others AvailableSubscriptionV2
        val isPlusUser = activeSubscriptions.any { purchase ->
            purchase.products.firstOrNull().orEmpty().contains("subscription.plus", ignoreCase = true)
        }
        val list = if (isPlusUser) {
            AvailableSubscription.values().toList()
        } else {
            AvailableSubscriptionV2.values().toList()
        }

        postDisposableCommands(ChooseSubscriptionCommand.FetchSkuDetails(list))
    }

    private fun prepareSubscriptionDetails(availableSubscriptions: List<ProductDetails>) {
        postDisposableCommands(
            ChooseSubscriptionCommand.CreateChildFragments(
                plusSubscriptionArgs = createPlusSubscriptionArgs(availableSubscriptions),
                premiumSubscriptionArgs = createPremiumSubscriptionArgs(availableSubscriptions)
            )
        )
    }

    private fun createPlusSubscriptionArgs(subscriptions: List<ProductDetails>): PlusSubscriptionArgs {
        // first throws NoSuchElementException when no product id contains the substring. The
        // fetched list must therefore hold all three plus products, or building the arguments
        // fails.
        val montlyPlus = subscriptions.first { it.productId.contains("plus.monthly", ignoreCase = true) }
        val quarterlyPlus = subscriptions.first { it.productId.contains("plus.quarterly", ignoreCase = true) }
        val annualPlus = subscriptions.first { it.productId.contains("plus.annually", ignoreCase = true) }

        // Prices and offer tokens are computed at build time. Tokens reflect isFreeTrialAvailable
        // as stored at that moment.
        return PlusSubscriptionArgs(
            monthlySubscriptionId = montlyPlus.productId,
            quarterlySubscriptionId = quarterlyPlus.productId,
            annuallySubscriptionId = annualPlus.productId,
            monthlyPrice = montlyPlus.getFormattedPrice(),
            quarterlyPrice = quarterlyPlus.getFormattedPrice(),
            annuallyPrice = annualPlus.getFormattedPrice(),
            monthlyOfferToken = montlyPlus.getOfferToken(),
            quarterlyOfferToken = quarterlyPlus.getOfferToken(),
            annuallyOfferToken = annualPlus.getOfferToken(),
            userLevel = userLevel.planName
        )
    }

    private fun createPremiumSubscriptionArgs(subscriptions: List<ProductDetails>): PremiumSubscriptionArgs {
        // Like the plus lookup, this throws when any of the three premium products is missing.
        val montlyPremium = subscriptions.first { it.productId.contains("premium.monthly", ignoreCase = true) }
        val quarterlyPremium = subscriptions.first { it.productId.contains("premium.quarterly", ignoreCase = true) }
        val annualPremium = subscriptions.first { it.productId.contains("premium.annually", ignoreCase = true) }

        return PremiumSubscriptionArgs(
            monthlySubscriptionId = montlyPremium.productId,
            quarterlySubscriptionId = quarterlyPremium.productId,
            annuallySubscriptionId = annualPremium.productId,
            monthlyPrice = montlyPremium.getFormattedPrice(),
            quarterlyPrice = quarterlyPremium.getFormattedPrice(),
            annuallyPrice = annualPremium.getFormattedPrice(),
            monthlyOfferToken = montlyPremium.getOfferToken(),
            quarterlyOfferToken = quarterlyPremium.getOfferToken(),
            annuallyOfferToken = annualPremium.getOfferToken(),
            userLevel = userLevel.planName
        )
    }

    private fun ProductDetails.getFormattedPrice(): String {
        // Takes the first offer whose offerId is not FREE_TRIAL_ID, which includes an offer with a
        // null offerId. It then takes the first phase with a positive price, skipping free phases.
        // Example: phases of 0 and 4990000 micros yield the second phase's formattedPrice. Any
        // missing step gives an empty string.
        return subscriptionOfferDetails
            ?.find { it.offerId != FREE_TRIAL_ID }
            ?.pricingPhases
            ?.pricingPhaseList
            ?.find { it.priceAmountMicros > 0L }
            ?.formattedPrice
            .orEmpty()
    }

    private fun ProductDetails.getOfferToken(): String {
        // The stored trial flag picks either the "freetrial" offer or the first other offer. If no
        // offer matches, the token is an empty string.
        return if (userDataStorage.isFreeTrialAvailable) {
            val offerDetails = subscriptionOfferDetails?.find { it.offerId == FREE_TRIAL_ID }
            offerDetails?.offerToken.orEmpty()
        } else {
            val offerDetails = subscriptionOfferDetails?.find { it.offerId != FREE_TRIAL_ID }
            offerDetails?.offerToken.orEmpty()
        }
    }

    private fun handlePurchaseStatus(status: SubscriptionPayments.PurchaseStatus) {
        when (status) {
            is SubscriptionPayments.PurchaseStatus.OnPurchased -> {
                val receipt = status.purchase
                // Cleared before confirming, so any later argument build uses non-trial tokens.
                userDataStorage.isFreeTrialAvailable = false
                // The receipt is combined with the stored user id. The result arrives through
                // observeConfirmPurchasedSubscription.
                confirmPurchasedSubscription.refresh(ConfirmPurchasedSubscriptionBody.create(receipt, userDataStorage.userId))
            }
            SubscriptionPayments.PurchaseStatus.OnDeferredPurchase -> onDeferredPurchase()
            is SubscriptionPayments.PurchaseStatus.OnError -> postDisposableCommands(
                ChooseSubscriptionCommand.ShowErrorSnackbar(status.message)
            )
        }
    }

    private fun onDeferredPurchase() {
        // No snackbar is shown when no premium expiry date is stored.
        val date = userDataStorage.premiumExpiryDate ?: return
        postDisposableCommands(ChooseSubscriptionCommand.ShowDeferredSnackbar(date))
    }

    @SuppressLint("LogNotTimber")
    private fun observeIsFreeTrialAvailable(state: FetchState<NetworkFreeTrialResponse>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                // A null isTrialAllowed returns early. The stored flag keeps its previous value
                // and nothing is rebuilt.
                val isTrialAvailable = state.result.data.trial.isTrialAllowed ?: return
                Log.d(
                    javaClass.simpleName,
                    "observeIsFreeTrialAvailable hasSubsHistory: $_hasSubsHistory | isTrialAvailable: $isTrialAvailable | merge: ${isTrialAvailable && !_hasSubsHistory}"
                )

                // A trial is offered only if the backend allows it and there is no subscription
                // history. Example: allowed true with history true stores false.
                userDataStorage.isFreeTrialAvailable = isTrialAvailable && !_hasSubsHistory

                // Rebuilds only when products already arrived. Otherwise the first build on
                // OnProductDetailsFetched reads the flag just stored.
                if (_productDetails.isNotEmpty()) {
                    prepareSubscriptionDetails(_productDetails)
                }
            }
            is FetchState.Error -> userDataStorage.isFreeTrialAvailable = false
        }
    }

    /**
     * Progress shows the bar. Success saves the returned user before hiding the bar and navigating
     * up. An error hides the bar and shows the message resolved from the cause.
     */
    private fun observeConfirmPurchasedSubscription(state: FetchState<NetworkUser>) = when (state) {
        is FetchState.Progress -> postDisposableCommands(ChooseSubscriptionCommand.ChangeProgressBarVisibility(true))
        is FetchState.Success -> {
            userDataStorage.saveUserData(state.result.data)
            postDisposableCommands(
                ChooseSubscriptionCommand.ChangeProgressBarVisibility(false),
                ChooseSubscriptionCommand.NavigateUp
            )
        }
        is FetchState.Error -> postDisposableCommands(
            ChooseSubscriptionCommand.ChangeProgressBarVisibility(false),
            ChooseSubscriptionCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
        )
    }

    companion object {
        /**
         * Compared against each offer's offerId, both for choosing prices and for choosing tokens.
         */
        private const val FREE_TRIAL_ID = "freetrial"
    }
}
