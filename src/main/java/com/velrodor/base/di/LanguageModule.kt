/*
 * Registers the app's language provider with the dependency container.
 */
package com.velrodor.base.di

import com.velrodor.base.language.LanguageProvider
import org.kodein.di.DI
import org.kodein.di.bindSingleton

object LanguageModule {

    // One LanguageProvider for the app; DateFormatter reads its locale.
    val module = DI.Module(name = "languageModule") {
        // Kodein creates the singleton on first retrieval and returns that same instance
        // afterwards.
        bindSingleton { LanguageProvider() }
    }
}
