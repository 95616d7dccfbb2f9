/*
 * Sends favourite add and remove requests through the repository and publishes the resulting
 * favourite state on a shared SaveRecipeStatusPublisher. Callers build a SaveRecipeArgs from
 * whichever recipe model they hold and feed it to one of two argument-driven sources. Each
 * source's success and failure callbacks post a FavouriteStatus with inProgress false. Failures
 * also post a resolved error message on saveFavouriteRecipesError. FavouriteStatus.fromMeal builds
 * the same status shape from a meal item, with a caller-chosen inProgress flag.
 */
package com.velrodor.feature.main.viewmodel

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.repository.FavouritesRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.BaseViewModel
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.mealdraganddrop.BaseMealItem
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs

/**
 * The repository is used only inside the two source lambdas, so it is not kept as a property.
 */
class SaveRecipeActivityViewModel(
    favouritesRepository: FavouritesRepository,
    private val saveRecipeStatusPublisher: SaveRecipeStatusPublisher
) : BaseViewModel() {

    /**
     * One-shot event with the user-facing message for a failed add or remove; both sources post to
     * it.
     */
    val saveFavouriteRecipesError = SingleLiveEvent<RString>()

    // On failure the previous favourite state is published back so the UI can revert
    val addRecipeToFavorites: InputFetchStateLiveData<Unit, SaveRecipeArgs> =
        getSources().singleWithArg { args: SaveRecipeArgs ->
            favouritesRepository.addRecipeToFavorites(args.recipeType, args.recipeId)
                .doOnSuccess {
                    // postValue lets this be posted from the request's thread, and the title from
                    // args is carried unchanged into the status.
                    saveRecipeStatusPublisher.addRecipeToFavouritesStatus.postValue(
                        FavouriteStatus(
                            recipeId = args.recipeId,
                            recipeType = args.recipeType,
                            recipeTitle = args.recipeTitle,
                            isFavourite = true,
                            inProgress = false
                        )
                    )
                }
                .doOnError {
                    // The reverted status is posted before the error message.
                    saveRecipeStatusPublisher.addRecipeToFavouritesStatus.postValue(
                        FavouriteStatus(
                            recipeId = args.recipeId,
                            recipeType = args.recipeType,
                            recipeTitle = args.recipeTitle,
                            isFavourite = false,
                            inProgress = false
                        )
                    )
                    // ErrorMessageResolver turns the throwable into an RString. doOnError does not
                    // consume the error, so the source still receives the failure.
                    saveFavouriteRecipesError.postValue(ErrorMessageResolver.resolve(it))
                }
        }

    /**
     * Mirrors addRecipeToFavorites with the booleans swapped: success posts isFavourite false, and
     * failure restores true.
     */
    val removeRecipesFromFavourites: InputFetchStateLiveData<Unit, SaveRecipeArgs> =
        getSources().singleWithArg { args: SaveRecipeArgs ->
            favouritesRepository.removeRecipesFromFavorites(args.recipeType, args.recipeId)
                .doOnSuccess {
                    saveRecipeStatusPublisher.removeRecipeFromFavouritesStatus.postValue(
                        FavouriteStatus(
                            recipeId = args.recipeId,
                            recipeType = args.recipeType,
                            recipeTitle = args.recipeTitle,
                            isFavourite = false,
                            inProgress = false
                        )
                    )
                }
                .doOnError {
                    // A failed removal means the recipe is still saved, so isFavourite goes back
                    // to true.
                    saveRecipeStatusPublisher.removeRecipeFromFavouritesStatus.postValue(
                        FavouriteStatus(
                            recipeId = args.recipeId,
                            recipeType = args.recipeType,
                            recipeTitle = args.recipeTitle,
                            isFavourite = true,
                            inProgress = false
                        )
                    )
                    saveFavouriteRecipesError.postValue(ErrorMessageResolver.resolve(it))
                }
        }

    /**
     * Snapshot of one recipe's favourite state as posted through the publisher; inProgress false
     * marks a finished request.
     */
    data class FavouriteStatus(
        val recipeId: Long,
        val recipeType: String,
        val recipeTitle: String,
        val isFavourite: Boolean,
        val inProgress: Boolean
    ) {
        companion object {

            /**
             * Copies the meal's current isFavourite unchanged and takes inProgress from the
             * caller. For example, fromMeal(meal, true) on a meal whose isFavourite is false gives
             * isFavourite false and inProgress true.
             */
            fun fromMeal(meal: BaseMealItem, inProgress: Boolean) =
                FavouriteStatus(
                    recipeId = meal.recipeId,
                    recipeType = meal.recipeType,
                    recipeTitle = meal.title,
                    isFavourite = meal.isFavourite,
                    inProgress = inProgress
                )
        }
    }

    /**
     * Recipe id and type as the repository needs them, plus the title that is carried into
     * FavouriteStatus.
     */
    data class SaveRecipeArgs(
        val recipeId: Long,
        val recipeType: String,
        val recipeTitle: String
    ) {
        companion object {

            /**
             * Each create overload maps one model's id, type and title. Only the source field
             * names differ: UiShortRecipe uses itemId, and the args types use title.
             */
            fun create(recipe: NetworkMealPlanRecipeData) = SaveRecipeArgs(
                recipeId = recipe.id,
                recipeType = recipe.type,
                recipeTitle = recipe.title
            )

            fun create(recipe: UiShortRecipe) = SaveRecipeArgs(
                recipeId = recipe.itemId,
                recipeType = recipe.recipeType,
                recipeTitle = recipe.title
            )

            fun create(meal: BaseMealItem) = SaveRecipeArgs(
                recipeId = meal.recipeId,
                recipeType = meal.recipeType,
                recipeTitle = meal.title
            )

            fun create(recipe: NetworkRecipeData) = SaveRecipeArgs(
                recipeId = recipe.id,
                recipeType = recipe.type,
                recipeTitle = recipe.title
            )

            fun create(args: MealDetailsArgs) = SaveRecipeArgs(
                recipeId = args.recipeId,
                recipeType = args.recipeType,
                recipeTitle = args.title
            )

            fun create(item: UiMacroTrackerMeal) = SaveRecipeArgs(
                recipeId = item.recipeId,
                recipeType = item.recipeType,
                recipeTitle = item.title
            )

            /**
             * Same mapping as the MealDetailsArgs overload: recipeId, recipeType and title.
             */
            fun create(args: MacroTrackerItemDetailsArgs) = SaveRecipeArgs(
                recipeId = args.recipeId,
                recipeType = args.recipeType,
                recipeTitle = args.title
            )
        }
    }
}
