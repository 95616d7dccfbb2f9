/*
 * Keeps the signed-in user's profile, subscription and promotion state, storing most of it in
 * AppPreferences and reading it back through properties. saveUserData maps a NetworkUserData
 * response into those preferences and works out the subscription plan. It then pushes cookbook
 * state to two shared flows that replay their latest value. clear resets the stored profile to a
 * free, empty state. The promotion checks all read the stored promotions list, so they follow the
 * latest saveUserData or clear call.
 */
package com.velrodor.base.datasource.preferences

import android.util.Base64
import com.bugfender.sdk.Bugfender
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsData
import com.velrodor.base.datasource.model.userdata.NetworkPromotion
import com.velrodor.base.datasource.model.userdata.NetworkSubscription
import com.velrodor.base.datasource.model.userdata.NetworkUserData
import com.velrodor.base.datasource.model.userdata.SubscriptionPurchasePlatform
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType
import com.velrodor.feature.userdata.UserSubscriptionPlan
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Persisted properties have no backing field and read appPreferences on every access, so a write
 * through saveUserData is seen at once.
 */
class UserDataStorage(
    private val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics
) {

    val firstName: String?
        get() = appPreferences.firstName

    val lastName: String?
        get() = appPreferences.lastName

    val fullName: String?
        get() = appPreferences.fullName

    // Email and user id are stored Base64-encoded
    val email: String
        get() = appPreferences.email?.let {
            // Reverses the Base64 encoding done in saveUserData; with nothing stored the result is
            // an empty string, not null.
            String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8)
        }.orEmpty()

    /**
     * Reads the stored plan, so it is true for PLUS as well as PREMIUM, while hasPremiumAccount is
     * true only for PREMIUM.
     */
    val hasPlusOrPremiumAccount: Boolean
        get() = appPreferences.subscriptionPlan == UserSubscriptionPlan.PLUS
                || appPreferences.subscriptionPlan == UserSubscriptionPlan.PREMIUM

    val hasPremiumAccount: Boolean
        get() = appPreferences.hasPremiumAccount

    val subscriptionPlan: UserSubscriptionPlan
        get() = appPreferences.subscriptionPlan

    val userId: String
        get() = appPreferences.userId?.let {
            String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8)
        }.orEmpty()

    val premiumPeriod: String?
        get() = appPreferences.premiumPeriod

    val premiumStartDate: String?
        get() = appPreferences.premiumStartDate

    val premiumExpiryDate: String?
        get() = appPreferences.premiumExpiryDate

    val purchasePlatform: SubscriptionPurchasePlatform?
        get() = appPreferences.purchasePlatform

    val promotions: List<NetworkPromotion>
        get() = appPreferences.promotions

    var planType: String
        get() = appPreferences.selectedPlanType.queryParameter
        set(value) {
            // Any other string, including an empty or unknown one, is stored as FAMILY_MEAL, so
            // the getter only ever returns one of these two query parameters.
            if (value == PlanType.INDIVIDUAL_MEAL.queryParameter) {
                appPreferences.selectedPlanType = PlanType.INDIVIDUAL_MEAL
            } else {
                appPreferences.selectedPlanType = PlanType.FAMILY_MEAL
            }
        }

    /**
     * Held only in this instance; it is never written to preferences and clear does not reset it.
     */
    var promotionDetails: NetworkPromotionDetailsData? = null

    /**
     * Checked by shouldShowCookbookPromotionScreen to suppress that screen; in memory only, so it
     * starts as false.
     */
    var skipPromotion: Boolean = false

    var isFreeTrialAvailable: Boolean
        get() = appPreferences.isFreeTrialAvailable
        set(value) {
            appPreferences.isFreeTrialAvailable = value
        }

    var openDeepLinkFirst = true
        set(value) {
            // Recomputes the cookbook flag from the stored promotions on every assignment; the
            // assigned value plays no part in the emitted result.
            _isCookbookPromotionEnabled.tryEmit(checkCookbookPromotionEnabled())
            field = value
        }

    var lastSelectedDate: Long
        get() = appPreferences.lastSelectedDate ?: 0
        set(date) {
            appPreferences.lastSelectedDate = date
        }

    var firebaseToken: String?
        get() = appPreferences.firebaseToken
        set(value) {
            appPreferences.firebaseToken = value
        }

    var notificationCount: Long
        get() = appPreferences.notificationCount
        set(value) {
            // Negative counts are clamped, e.g. assigning -3 stores 0.
            if (value < 0) {
                appPreferences.notificationCount = 0
            } else {
                appPreferences.notificationCount = value
            }
        }

    /**
     * A replay of one lets a collector that subscribes after saveUserData still get the latest
     * value.
     */
    private val _isCookbookPromotionEnabled = MutableSharedFlow<Boolean>(1)

    val isCookbookPromotionEnabled: SharedFlow<Boolean>
        get() = _isCookbookPromotionEnabled.asSharedFlow()

    private val _currentCookbookTab = MutableSharedFlow<CookBookFragmentType>(1)

    val currentCookbookTab: SharedFlow<CookBookFragmentType>
        get() = _currentCookbookTab.asSharedFlow()

    fun saveUserData(networkUserData: NetworkUserData) {
        appPreferences.firstName = networkUserData.firstName
        appPreferences.lastName = networkUserData.lastName
        appPreferences.fullName = networkUserData.fullName
        // Email and user id are Base64-encoded before storage and decoded again by the email and
        // userId getters.
        appPreferences.email = Base64.encodeToString(networkUserData.email.encodeToByteArray(), Base64.DEFAULT)
        appPreferences.hasPremiumAccount = networkUserData.subscriptions.planOf() == UserSubscriptionPlan.PREMIUM
        // The plan must be stored before the next four lines, because the period, date and
        // platform helpers choose the subscription entry by reading
        // appPreferences.subscriptionPlan.
        appPreferences.subscriptionPlan = networkUserData.subscriptions.planOf()
        appPreferences.userId = Base64.encodeToString(networkUserData.wpUserId.encodeToByteArray(), Base64.DEFAULT)
        appPreferences.premiumPeriod = networkUserData.subscriptions.subscriptionPeriod()
        appPreferences.premiumStartDate = networkUserData.subscriptions.subscriptionStartDate()
        appPreferences.premiumExpiryDate = networkUserData.subscriptions.subscriptionExpiryDate()
        appPreferences.purchasePlatform = networkUserData.subscriptions.subscriptionPlatform()
        appPreferences.promotions = networkUserData.promotions.orEmpty()
        appPreferences.notificationCount = networkUserData.unreadNotifications ?: 0

        // Formats the plan name with only its first letter in upper case, e.g. PREMIUM becomes
        // Premium.
        firebaseAnalytics.setUserProperty("userLevel",
            networkUserData.subscriptions.planOf().name.lowercase().replaceFirstChar { it.uppercase() })
        // A null or blank plan type falls back to the family plan; the assignment goes through the
        // planType setter.
        planType = networkUserData.currentMealPlanType.takeUnless { it.isNullOrBlank() }
            ?: PlanType.FAMILY_MEAL.queryParameter
        _isCookbookPromotionEnabled.tryEmit(checkCookbookPromotionEnabled())
        // An active cookbook promotion opens the list tab, otherwise the locked tab is emitted.
        _currentCookbookTab.tryEmit(if (isPromotionActivated()) CookBookFragmentType.COOKBOOK_LIST else CookBookFragmentType.COOKBOOK_LOCKED)

        Bugfender.setDeviceString("DeviceString", networkUserData.email)
    }

    fun clear() {
        appPreferences.firstName = null
        appPreferences.lastName = null
        appPreferences.fullName = null
        appPreferences.email = null
        appPreferences.hasPremiumAccount = false
        appPreferences.subscriptionPlan = UserSubscriptionPlan.FREE
        appPreferences.userId = null
        appPreferences.premiumPeriod = null
        appPreferences.premiumStartDate = null
        appPreferences.premiumExpiryDate = null
        appPreferences.purchasePlatform = null
        appPreferences.promotions = emptyList()
        appPreferences.notificationCount = 0

        // Runs after promotions has been emptied, so the flag emitted here is false.
        _isCookbookPromotionEnabled.tryEmit(checkCookbookPromotionEnabled())
    }

    private fun List<NetworkSubscription>.planOf(): UserSubscriptionPlan {
        return when {
            // Premium is checked first, so active Plus and Premium entries give PREMIUM, while an
            // expired Premium entry with an active Plus entry gives PLUS.
            any { it.id == PREMIUM_SUBSCRIPTION_ID && !it.isExpired } -> UserSubscriptionPlan.PREMIUM
            any { it.id == PLUS_SUBSCRIPTION_ID && !it.isExpired } -> UserSubscriptionPlan.PLUS
            else -> UserSubscriptionPlan.FREE
        }
    }

    private fun List<NetworkSubscription>.subscriptionPeriod(): String? {
        return when (appPreferences.subscriptionPlan) {
            // Takes the first entry with the matching id and does not check isExpired; a FREE plan
            // gives null.
            UserSubscriptionPlan.PLUS -> firstOrNull { it.id == PLUS_SUBSCRIPTION_ID }?.period
            UserSubscriptionPlan.PREMIUM -> firstOrNull { it.id == PREMIUM_SUBSCRIPTION_ID }?.period
            else -> null
        }
    }

    private fun List<NetworkSubscription>.subscriptionStartDate(): String? {
        return when (appPreferences.subscriptionPlan) {
            UserSubscriptionPlan.PLUS -> firstOrNull { it.id == PLUS_SUBSCRIPTION_ID }?.startDate
            UserSubscriptionPlan.PREMIUM -> firstOrNull { it.id == PREMIUM_SUBSCRIPTION_ID }?.startDate
            else -> null
        }
    }

    private fun List<NetworkSubscription>.subscriptionExpiryDate(): String? {
        return when (appPreferences.subscriptionPlan) {
            UserSubscriptionPlan.PLUS -> firstOrNull { it.id == PLUS_SUBSCRIPTION_ID }?.expiryDate
            UserSubscriptionPlan.PREMIUM -> firstOrNull { it.id == PREMIUM_SUBSCRIPTION_ID }?.expiryDate
            else -> null
        }
    }

    private fun List<NetworkSubscription>.subscriptionPlatform(): SubscriptionPurchasePlatform {
        val platform = when (appPreferences.subscriptionPlan) {
            UserSubscriptionPlan.PLUS -> firstOrNull { it.id == PLUS_SUBSCRIPTION_ID }?.platform
            UserSubscriptionPlan.PREMIUM -> firstOrNull { it.id == PREMIUM_SUBSCRIPTION_ID }?.platform
            else -> null
        }?.lowercase(Locale.US)

        // A null or unrecognised platform, which includes every FREE plan, maps to WWW, so this
        // helper never returns null.
        return when (platform) {
            "ios" -> SubscriptionPurchasePlatform.IOS
            "android" -> SubscriptionPurchasePlatform.ANDROID
            else -> SubscriptionPurchasePlatform.WWW
        }
    }

    fun shouldShowCookbookPromotionScreen(): Boolean {
        // Empty promotions means there is nothing to promote.
        if (promotions.isNullOrEmpty()) {
            return false
        }

        if (skipPromotion) {
            return false
        }

        // True when promotions exist, the screen has not been skipped, and no promotion with this
        // uuid has an active customer; e.g. the matching promotion present but inactive gives
        // true.
        return !promotions.any { it.uuid == "9ee59c27-53e7-4eb1-9c90-82ab587cdd4b" && it.customer.is_active }
    }

    fun checkCookbookPromotionEnabled(): Boolean {
        // True when a promotion with this uuid exists, whether or not its customer is active.
        return !promotions.isNullOrEmpty() && promotions.any { it.uuid == "9ee59c27-53e7-4eb1-9c90-82ab587cdd4b" }
    }

    fun isPromotionActivated(): Boolean {
        if (promotions.isNullOrEmpty()) {
            return false
        }

        // Both conditions must hold on the same promotion entry.
        return promotions.any { it.customer.is_active && it.uuid == "9ee59c27-53e7-4eb1-9c90-82ab587cdd4b" }
    }

    fun shouldShowCookbookWhatsNew(): Boolean {
        // True only when the promotion exists but is not yet active for the customer.
        return checkCookbookPromotionEnabled() && !isPromotionActivated()
    }

    private companion object {

        /**
         * Compared against NetworkSubscription.id in planOf and in the period, date and platform
         * helpers.
         */
        const val PLUS_SUBSCRIPTION_ID = 1596489231

        const val PREMIUM_SUBSCRIPTION_ID = 1533747714
    }
}
