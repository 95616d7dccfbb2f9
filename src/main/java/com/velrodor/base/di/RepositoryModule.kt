package com.velrodor.base.di

import com.velrodor.base.datasource.repository.CategoriesRepository
import com.velrodor.base.datasource.repository.FavouritesRepository
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.LoginRepositoryImpl
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.MealPrepRepository
import com.velrodor.base.datasource.repository.MealsRepository
import com.velrodor.base.datasource.repository.MyMacrosRepositoryImpl
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecentMealsRepository
import com.velrodor.base.datasource.repository.RecipeReviewsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.RefreshTokenRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.SupportRepository
import com.velrodor.base.datasource.repository.UnitRepositoryImpl
import com.velrodor.base.datasource.repository.UserRepositoryImpl
import com.velrodor.base.datasource.repository.WaterTrackerRepository

import org.kodein.di.DI
import org.kodein.di.bindSingleton

object RepositoryModule {

    /**
     * Each binding below is lazy: an instance is built on its first request and then shared for
     * the life of the DI container. The constructors take no arguments, so the order of the
     * bindings doesn't matter.
     */
    val module = DI.Module("repositoryModule") {

        // With no explicit type, Kodein keys the binding by the constructed class. Callers must
        // ask for LoginRepositoryImpl (likewise MyMacrosRepositoryImpl, UnitRepositoryImpl,
        // UserRepositoryImpl), not an interface it may implement. Binding the same class twice in
        // one container fails unless overriding is allowed.
        bindSingleton { LoginRepositoryImpl() }
        bindSingleton { MealPlanRepository() }
        bindSingleton { RefreshTokenRepository() }
        bindSingleton { CategoriesRepository() }
        bindSingleton { MyMacrosRepositoryImpl() }
        bindSingleton { RecipesRepository() }
        bindSingleton { FoodRepository() }
        bindSingleton { GroceryListRepository() }
        bindSingleton { IngredientRepository() }
        bindSingleton { UnitRepositoryImpl() }
        bindSingleton { MealPrepRepository() }
        bindSingleton { UserRepositoryImpl() }
        bindSingleton { MealsRepository() }
        bindSingleton { SubscriptionRepository() }
        bindSingleton { SupportRepository() }
        bindSingleton { FavouritesRepository() }
        bindSingleton { PromotionsRepository() }
        bindSingleton { MacroTrackerRepository() }
        bindSingleton { WaterTrackerRepository() }
        bindSingleton { RecentMealsRepository() }
        bindSingleton { RecipeReviewsRepository() }
        bindSingleton { MealGroupsRepository() }
        bindSingleton { NotificationsRepository() }
    }
}
