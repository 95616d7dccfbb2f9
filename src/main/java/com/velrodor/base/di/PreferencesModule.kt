/*
 * Registers preference and storage classes with Kodein as singletons, each built once and then
 * shared. Every instance() call resolves a constructor argument by its parameter type from the
 * container that imports this module, so that container must bind those types.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.preferences.AppPreferencesImpl
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.MealWeekStorage
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.RecipesTabStorage
import com.velrodor.base.datasource.preferences.ReviewManagerStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.singleton

internal object PreferencesModule {
    val module = DI.Module("preferencesModule") {
        // Binding to the interface type means callers request AppPreferences and receive the
        // AppPreferencesImpl.
        bind<AppPreferences>() with singleton {
            // Both arguments are resolved by parameter type, and a missing binding fails only when
            // this singleton is first retrieved.
            AppPreferencesImpl(
                instance(),
                instance()
            )
        }
        // bindSingleton takes the bound type from the lambda's return type, so these are retrieved
        // by their concrete class.
        bindSingleton { AuthTokensStorage(instance()) }
        bindSingleton { AppStorage(instance()) }
        bindSingleton { UserDataStorage(instance(), instance()) }
        bindSingleton { ReviewManagerStorage(instance()) }
        bindSingleton { CreateRecipeStorage(instance()) }
        bindSingleton { SelectedPlanTypeStorage(instance()) }
        bindSingleton { MyMacrosStorage(instance()) }
        bindSingleton { CalculateMyMacrosStorage(instance()) }
        bindSingleton { BubbleTutorialStorage(instance()) }

        // Needs no dependencies, yet callers still share one instance.
        bindSingleton { RecipesTabStorage() }
        bindSingleton { MealWeekStorage(instance()) }
    }
}
