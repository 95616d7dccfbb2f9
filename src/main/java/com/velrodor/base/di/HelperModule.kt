/*
 * Registers the app's helper classes with the Kodein container as singletons. Helpers whose
 * constructors take instance() arguments receive them by type from whichever container imports
 * this module, so those dependencies must be bound there.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.network.logger.ErrorLoggerHelper
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.feature.choosesubscription.children.helper.SubscriptionHelper
import com.velrodor.feature.deep_link.ShareRecipeHelper
import com.velrodor.feature.grocerylist.GroceryListHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import com.velrodor.feature.main.helper.EasyKetoAppHelper
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.mealplan.MealPlanHelper
import com.velrodor.feature.notification.notification_inbox.NotificationInboxHelper
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance

object HelperModule {
    /**
     * Each bindSingleton is keyed by its lambda's return type and its body runs lazily, once, on
     * first retrieval, so declaration order here does not set construction order.
     */
    val module = DI.Module("helperModule") {
        bindSingleton { EasyKetoAppHelper() }
        bindSingleton { GroceryListHelper() }
        bindSingleton { MacroTrackerHelper() }
        bindSingleton { MealPlanHelper() }
        bindSingleton { NavigationHelper(instance()) }
        // The six instance() calls resolve from the constructor's parameter types, and a missing
        // binding fails when this helper is first retrieved, not when the module loads.
        bindSingleton { AuthenticationHelper(instance(), instance(), instance(), instance(), instance(), instance()) }
        bindSingleton { DeprecatedApiHelper(instance()) }
        bindSingleton { ShareRecipeHelper(instance()) }
        bindSingleton { ErrorLoggerHelper() }
        bindSingleton { SubscriptionHelper() }
        bindSingleton { PreloadHelper(instance(), instance(), instance(), instance()) }
        bindSingleton { NotificationInboxHelper(instance(), instance()) }
        bindSingleton { NotificationBadgeHelper(instance()) }
    }
}
