/*
 * Registers Kodein provider bindings for the feature interactors, each resolving its constructor
 * dependencies through instance() from whichever DI container imports this module.
 */
package com.velrodor.base.di

import com.velrodor.feature.grocerylist.MainGroceryListInteractor
import com.velrodor.feature.mealplan.MainMealPlanInteractor
import com.velrodor.feature.mealprep.interactor.MealPrepNetworkingInteractor
import com.velrodor.feature.mealprepedit.interactor.MealPrepEditNetworkingInteractor
import com.velrodor.feature.sendemail.form.SendEmailNetworkingInteractor

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

object InteractorModule {
    /**
     * Every bindProvider builds a new interactor on each retrieval, so no instance is shared
     * between callers, and the bound type is inferred from the constructor's concrete class.
     */
    val module = DI.Module("interactorModule") {
        bindProvider {
            // Retrieving this fails unless the container also binds the meal plan repository, user
            // repository and user data storage requested here.
            MainMealPlanInteractor(
                mealPlanRepository = instance(),
                userRepository = instance(),
                userDataStorage = instance()
            )
        }
        bindProvider {
            MainGroceryListInteractor(
                groceryListRepository = instance()
            )
        }
        bindProvider {
            MealPrepNetworkingInteractor(
                mealPrepRepository = instance(),
                mealPrepsUiMapper = instance(),
                createPrepsUiMapper = instance(),
                appPreferences = instance(),
            )
        }
        // The named arguments tie each instance() lookup to its parameter's declared type, so
        // these mappers must have their own bindings elsewhere.
        bindProvider {
            MealPrepEditNetworkingInteractor(
                mealPrepRepository = instance(),
                shortRecipeUiMapper = instance(),
                createMealPrepRequestMapper = instance(),
            )
        }
        bindProvider {
            SendEmailNetworkingInteractor(
                mealPlanRepository = instance(),
                appPreferences = instance()
            )
        }
    }
}
