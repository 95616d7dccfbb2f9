/*
 * Builds the ordered list of UI delegate items for the subscription management screen from Play
 * Billing product details and the user's existing purchases. createDelegates stores both lists in
 * lateinit fields and then branches on the purchase platform held in UserDataStorage. Android
 * buyers get a profile, a banner, the purchasable plans followed by a free plan, and cancel,
 * contact and compare rows. Every other platform gets the profile, the banner and an info card
 * naming where the plan was bought. Plan rows take their billing period, price and offer token
 * from the last offer's last pricing phase.
 */
package com.velrodor.feature.managesubscription

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrodor.R
import com.velrodor.base.datasource.model.userdata.SubscriptionPurchasePlatform
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.formatPriceWithCurrencyCode
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.delegates.compareplans.UiComparePlans
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.delegates.entry.UiEntry
import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardType
import com.velrodor.base.ui.delegates.mymacros.infocard.UiInfoCard
import com.velrodor.base.ui.delegates.profile.UiProfile
import com.velrodor.base.ui.delegates.sectionheader.UiSectionHeader
import com.velrodor.base.ui.delegates.subscription.UiSubscription
import com.velrodor.base.ui.delegates.yoursubscriptionbanner.UiYourSubscriptionBanner
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.payments.SubscriptionPeriod
import com.velrodor.base.util.payments.SubscriptionType
import com.velrodor.feature.userdata.UserSubscriptionPlan

class ManageSubscriptionDelegateManager(
    private val userDataStorage: UserDataStorage,
    private val dateFormatter: DateFormatter,
    private val appContext: Context
) {

    companion object {
        /**
         * A zero amount that is formatted with the last listed plan's currency code to give the
         * free plan's price text.
         */
        const val FREE_SUBSCRIPTION_PRICE = 0L
    }

    /**
     * Replaced on each createDelegates call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var availableSubscriptions: List<ProductDetails>
    private lateinit var purchasedSubscriptions: List<Purchase>

    fun createDelegates(
        availableSubscriptions: List<ProductDetails>,
        purchasedSubscriptions: List<Purchase>
    ): List<BaseDelegateItem> {
        this.availableSubscriptions = availableSubscriptions
        this.purchasedSubscriptions = purchasedSubscriptions
        // The assignments must come first because createSubscriptionDelegates reads both fields
        // instead of taking parameters.
        return resolveScreenContext()
    }

    private fun resolveScreenContext(): List<BaseDelegateItem> {
        // Any value other than ANDROID or IOS falls back to the WWW layout, so an unrecognised
        // platform is shown the web-purchase card.
        return when (userDataStorage.purchasePlatform) {
            SubscriptionPurchasePlatform.ANDROID -> {
                createAndroidContextDelegates()
            }

            SubscriptionPurchasePlatform.IOS -> {
                createOtherContextDelegates(SubscriptionPurchasePlatform.IOS)
            }

            else -> {
                createOtherContextDelegates(SubscriptionPurchasePlatform.WWW)
            }
        }
    }

    private fun createAndroidContextDelegates(): List<BaseDelegateItem> {
        return buildList {
            add(createProfileDelegate())
            add(createYourSubscriptionBanner())
            add(UiSectionHeader(0, R.string.choose_a_different_subscription, R.dimen.margin_36))
            // Plan rows sit between the section header and the cancel entry, with the free plan as
            // the last of them.
            addAll(createSubscriptionDelegates())
            add(UiEntry(0, Entry.CANCEL_SUBSCRIPTION))
            // The two entry rows use ids 0 and 1, so they differ from each other within the list.
            add(UiEntry(1, Entry.CONTACT_FORM))
            add(UiComparePlans(0))
        }
    }

    private fun createOtherContextDelegates(purchasePlatform: SubscriptionPurchasePlatform): List<BaseDelegateItem> {
        return buildList {
            add(createProfileDelegate())
            add(createYourSubscriptionBanner())
            add(UiSectionHeader(0, R.string.change_your_subscription, R.dimen.margin_36))
            add(createInfoCard(purchasePlatform))
            add(UiEntry(0, Entry.CONTACT_FORM))
        }
    }

    private fun createProfileDelegate(): BaseDelegateItem {
        return UiProfile(
            0,
            firstName = userDataStorage.firstName,
            lastName = userDataStorage.lastName,
            fullName = userDataStorage.fullName,
            email = userDataStorage.email,
            false,
            backgroundColorRes = R.color.grey_50,
            textColorRes = R.color.grey_900,
            addTopMargin = true
        )
    }

    /**
     * Both stored dates go through DateFormatter and come out in MM/dd/yyyy form for the banner.
     */
    private fun createYourSubscriptionBanner(): UiYourSubscriptionBanner {
        return UiYourSubscriptionBanner(
            0,
            userSubscriptionPlan = userDataStorage.subscriptionPlan,
            premiumPeriod = userDataStorage.premiumPeriod,
            startDate = dateFormatter.parseDateFromStringWithPattern(
                date = userDataStorage.premiumStartDate,
                outPattern = "MM/dd/yyyy"
            ),
            expiryDate = dateFormatter.parseDateFromStringWithPattern(
                date = userDataStorage.premiumExpiryDate,
                outPattern = "MM/dd/yyyy"
            ),
            purchasePlatform = userDataStorage.purchasePlatform
        )
    }

    private fun createInfoCard(purchasePlatform: SubscriptionPurchasePlatform): UiInfoCard {
        // Only IOS gets the iOS text; every other platform passed in, including WWW, gets the web
        // text.
        val content: CharSequence = if (purchasePlatform == SubscriptionPurchasePlatform.IOS) {
            appContext.getText(R.string.you_bought_your_plan_by_ios_app_content)
        } else {
            appContext.getText(R.string.you_bought_your_plan_by_web_app_content)
        }

        return UiInfoCard(
            0,
            infoCardType = InfoCardType.NORMAL,
            title = if (purchasePlatform == SubscriptionPurchasePlatform.IOS) R.string.you_bought_your_plan_by_ios_app
            else R.string.you_bought_your_plan_by_web_app,
            titleFont = R.font.open_sans_bold,
            titleTextSize = R.dimen.text_size_14,
            null,
            null,
            content = content,
            contentTextSize = R.dimen.text_size_14,
            calculateMyMacrosButtonIsVisible = false
        )
    }

    /**
     * With no available products, animalStylePlans.last() throws NoSuchElementException while
     * building the free plan, so callers need at least one product.
     */
    private fun createSubscriptionDelegates(): List<UiSubscription> {
        val result = mutableListOf<UiSubscription>()
        // Premium and non-premium products are grouped, each group ordered by billing period
        val animalStylePlans = availableSubscriptions.groupBy {
            // The key is true when the productId contains the premium name in lowercase. groupBy
            // keeps keys in order of first appearance, so whichever kind comes first in the input
            // is listed first.
            currentSK -> currentSK.productId.contains(SubscriptionType.PREMIUM.nameLowerCase)
        }.values.map { group ->
            group.sortedBy { subscriptionProduct ->
                    (subscriptionProduct.subscriptionOfferDetails?.lastOrNull()
                        ?.pricingPhases?.pricingPhaseList?.lastOrNull()
                        ?.billingPeriod ?: "P1M"
                    ).let {
                        // A product without offer or pricing data is sorted as if its billing
                        // period were "P1M".
                        SubscriptionPeriod.fromString(it)
                    }
            }
        }.flatten()

        // mapIndexedTo appends to result, and each index becomes the itemId, so paid plans get ids
        // 0 to n-1 in sorted order.
        animalStylePlans.mapIndexedTo(result) { index, sku ->
            val name = prepareNameNadPeriod(sku)
            // If no pricing phase exists, the price text is empty rather than null.
            val price = sku.subscriptionOfferDetails?.lastOrNull()?.pricingPhases
                ?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""
            val discountDesc = getDiscount(sku.productId)
            // Only each purchase's first product id is compared. A plan is selected when any
            // purchase matches its productId.
            val isPreviouslyPaidForProduct =
                purchasedSubscriptions.map { it.products.firstOrNull() ?: ""
                    }.contains(sku.productId)

            UiSubscription(
                itemId = index.toLong(),
                nameAndPeriod = name,
                price = price,
                discount = discountDesc,
                isSelected = isPreviouslyPaidForProduct,
                productDetails = sku,
                subscriptionPlan = when {
                    // The plan type comes from the display name and not the product id. Any name
                    // containing "plus" in any letter case maps to PLUS, and all other paid plans
                    // map to PREMIUM.
                    name.lowercase().contains("plus") -> {
                        UserSubscriptionPlan.PLUS
                    }
                    else -> {
                        UserSubscriptionPlan.PREMIUM
                    }
                },
                offerToken = sku.subscriptionOfferDetails?.last()?.offerToken ?: ""
            )
        }
        // The free plan is appended after the paid ones, priced in the last plan's currency
        return result.plus(
                UiSubscription(
                    itemId = 999,
                    nameAndPeriod = appContext.getString(R.string.free),
                    price = formatPrice(
                        price = FREE_SUBSCRIPTION_PRICE.formatPriceWithCurrencyCode(
                            currencyCode = animalStylePlans.last()
                                .subscriptionOfferDetails?.last()
                                ?.pricingPhases?.pricingPhaseList?.last()?.priceCurrencyCode ?: ""
                        ),
                        sku = SubscriptionPeriod.MONTHLY.nameLowerCase),
                    discount = null,
                    isSelected = purchasedSubscriptions.isEmpty(),
                    productDetails = null,
                    subscriptionPlan = UserSubscriptionPlan.FREE,
                    offerToken = ""
                )
            )
    }

    /**
     * For example, the title "plus annually (App)" is cut to "plus annually" by substringBefore,
     * split into two words, and each word is passed through toTitleCase. The words are then joined
     * with " - ". A title without " (" is used whole.
     */
    private fun prepareNameNadPeriod(skuDetails: ProductDetails): String {
        return skuDetails.title.substringBefore(" (").split(" ")
            .joinToString(" - ") {
                it.toTitleCase()
            }
    }

    /**
     * For example, price "$0.00" with sku "monthly" gives "$0.00 /" plus the month string. Monthly
     * is checked first. If no period matches, the result keeps a trailing space after the price.
     */
    private fun formatPrice(price: String, sku: String): String {
        return "$price ${when {
            sku.contains(SubscriptionPeriod.MONTHLY.nameLowerCase) -> "/${appContext.getString(R.string.month)}"
            sku.contains(SubscriptionPeriod.QUARTERLY.nameLowerCase) -> "/${appContext.getString(R.string.three_months)}"
            sku.contains(SubscriptionPeriod.ANNUALLY.nameLowerCase) -> "/${appContext.getString(R.string.year)}"
            else -> ""
        }}"
    }

    private fun getDiscount(sku: String): String? {
        return when {
            // The tier comes from the product id. Quarterly is tested before annually, so an id
            // containing both gets the quarterly text. Monthly and all other ids get no discount.
            sku.contains(SubscriptionPeriod.QUARTERLY.nameLowerCase) -> appContext.getString(R.string.quarterly_off)
            sku.contains(SubscriptionPeriod.ANNUALLY.nameLowerCase) -> appContext.getString(R.string.annually_off)
            else -> null
        }
    }

}
