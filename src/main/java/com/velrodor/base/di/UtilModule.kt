/*
 * Registers utility, feature and Firebase helpers in a Kodein module named "utilModule". Each
 * instance() resolves a constructor argument by type, so the enclosing DI must bind those types or
 * retrieval fails.
 */
package com.velrodor.base.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.velrodor.base.util.DrawableLoader
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.NavigationBarUtil
import com.velrodor.base.util.ReviewManager
import com.velrodor.base.util.StatusBarUtil
import com.velrodor.base.util.Timer
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.plural.PluralUtil
import com.velrodor.feature.downloadpdf.DownloadPdfManager
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.water.WaterTrackerPublisher
import com.velrodor.firebase.cloud_messaging.NotificationResolver
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.bindProvider
import org.kodein.di.instance

object UtilModule {

    /**
     * A singleton binding builds its object on first retrieval and gives that same object to every
     * later caller.
     */
    val module = DI.Module(name = "utilModule") {
        bindSingleton { StatusBarUtil(instance()) }
        bindSingleton { NavigationBarUtil(instance()) }
        bindSingleton { PluralUtil() }
        bindSingleton { DrawableLoader() }
        // A provider builds a new Timer on each retrieval, so no two callers share one.
        bindProvider { Timer() }
        bindSingleton { DateFormatter(instance()) }
        bindSingleton { IntentFactory() }
        bindSingleton { DownloadPdfManager(instance(), instance(), instance()) }
        bindSingleton { ReviewManager(instance(), instance()) }
        bindSingleton { SaveRecipeStatusPublisher() }
        bindSingleton { WaterTrackerPublisher() }
        bindSingleton { NotificationResolver(instance(), instance()) }
        // As a provider, this calls getInstance on every retrieval, with its argument resolved by
        // type.
        bindProvider { FirebaseAnalytics.getInstance(instance()) }
    }
}
