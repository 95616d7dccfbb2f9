package com.velrodor.base.di

import com.velrodor.base.datasource.repository.CategoriesRepository
import com.velrodor.base.datasource.repository.FavouritesRepository
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.MealPrepRepository
import com.velrodor.base.datasource.repository.MealsRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecentMealsRepository
import com.velrodor.base.datasource.repository.RecipeReviewsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.RefreshTokenRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.SupportRepository
import com.velrodor.base.datasource.repository.UnitRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.WaterTrackerRepository

import org.kodein.di.DI
import org.kodein.di.bindSingleton

/**
 * Kodein bindings for the data repositories.
 */
object RepositoryModule {

    /**
     * Each binding below is lazy: an instance is built on its first request and then shared for
     * the life of the DI container. Each creator resolves its repository's constructor arguments
     * by type, so the order of the bindings doesn't matter.
     */
    val module = DI.Module("repositoryModule") {

        // With no explicit type, Kodein keys the binding by the creator's return type. The
        // repositories with an interface (LoginRepository, MyMacrosRepository, UnitRepository,
        // UserRepository) are bound under it, since callers ask for the interface. Binding the
        // same type twice in one container fails unless overriding is allowed.
        bindSingleton<LoginRepository>(creator = LoginRepositoryBinding)
        bindSingleton(creator = MealPlanFactory)
        bindSingleton(creator = RefreshTokenRepositoryBinding)
        bindSingleton(creator = CategoriesRepositoryBinding)
        bindSingleton<MyMacrosRepository>(creator = MyMacrosRepositoryFactory)
        bindSingleton(creator = RecipesRepositoryFactory)
        bindSingleton(creator = FoodRepositoryFactory)
        bindSingleton(creator = GroceryListRepositoryFactory)
        bindSingleton(creator = IngredientRepositoryFactory)
        bindSingleton<UnitRepository>(creator = UnitRepositoryBinding)
        bindSingleton(creator = MealPrepRepositoryBinding)
        bindSingleton<UserRepository>(creator = UserRepositoryBinding)
        bindSingleton(creator = MealsRepositoryBinding)
        bindSingleton(creator = SubscriptionRepositoryBinding)
        bindSingleton(creator = SupportRepositoryBinding)
        bindSingleton(creator = FavouritesRepositoryBinding)
        bindSingleton(creator = PromotionsRepositoryBinding)
        bindSingleton(creator = MacroTrackerFactory)
        bindSingleton(creator = WaterTrackerFactory)
        bindSingleton(creator = RecentMealsFactory)
        bindSingleton(creator = RecipeReviewsFactory)
        bindSingleton(creator = MealGroupsRepositoryBinding)
        bindSingleton(creator = NotificationsRepositoryBinding)
    }
}
