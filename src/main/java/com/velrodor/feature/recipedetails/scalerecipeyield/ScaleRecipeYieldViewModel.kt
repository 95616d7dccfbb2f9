/*
 * Drives a screen that previews and saves a new serving multiplier for a recipe, a meal plan item
 * or a macro tracker item, as chosen by the ScaleRecipeYieldArgs variant. OnScreenStarted stores
 * the args and copies their recipe or meal into recipeDetails or mealDetails, then renders the
 * yield switch, the reset button and the ingredient delegates. Changing the yield or resetting it
 * sends a simulate request; its success replaces the stored details and renders them again. The
 * confirm icon compares the stored multiplier with the one in the args and, for meal plan and
 * macro tracker items, saves the change through a scale request before navigating up.
 * OnScreenStarted must come before the other actions that read args.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.extension.isLink
import com.velrodor.base.extension.linkIncludeWYDomain
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.view.YieldSwitch.YieldType
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.mealplan.model.MealPlanRequest
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipedetails.scalerecipeyield.interaction.ScaleRecipeYieldAction
import com.velrodor.feature.recipedetails.scalerecipeyield.interaction.ScaleRecipeYieldCommand
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.launch

/**
 * The repositories are not kept as fields; each one is captured only inside the request lambdas
 * declared below.
 */
class ScaleRecipeYieldViewModel(
    private val scaleRecipeYieldDelegateManager: ScaleRecipeYieldDelegateManager,
    private val intentFactory: IntentFactory,
    mealPlanRepository: MealPlanRepository,
    recipesRepository: RecipesRepository,
    macroTrackerRepository: MacroTrackerRepository,
    userRepository: UserRepository,
    private val macroTrackerHelper: MacroTrackerHelper
) :
    InteractionViewModel<ScaleRecipeYieldCommand, ScaleRecipeYieldAction>() {

    /**
     * Previews a meal plan item at a new scale without saving it, taking (mealPlanItemId,
     * scalingRequest); observeSimulateScaleMeal receives the FetchState results.
     */
    private val simulateMealPlanItemRequest = sources
        .singleWithArg { (mealPlanItemId, scalingRequest): Pair<Long, NetworkMealScalingRequest> ->
            mealPlanRepository.simulateMealPlanItemScaling(mealPlanItemId, scalingRequest)
        }.also { observe(it, ::observeSimulateScaleMeal) }

    /**
     * Saves the meal plan item's scale and, in the same zip, reloads that day's meal plan, so the
     * observer gets both as one Pair or a single error. The Triple order is (id, request, day),
     * which differs from scaleMacroTrackerItemRequest's (id, day, request).
     */
    private val scaleMealPlanItemRequest = sources
        .singleWithArg { (mealPlanItemId, scalingRequest, day): Triple<Long, NetworkMealScalingRequest, String> ->
            Singles.zip(
                mealPlanRepository.scaleMealPlanItem(mealPlanItemId, scalingRequest),
                userRepository.getUserData()
                    .flatMap {
                        // When the user has no currentMealPlanType, the query uses the FAMILY_MEAL
                        // parameter.
                        mealPlanRepository.getMealPlan(
                            MealPlanRequest(
                                day,
                                it.data.currentMealPlanType ?: PlanType.FAMILY_MEAL.queryParameter
                            )
                        )
                    }
            )
        }.also { observe(it, ::observeScaleMealPlanItem) }

    /**
     * The variant id is read from the stored details when the request runs, not when it is
     * refreshed, so a later simulation result's variant is used if it has replaced the details.
     */
    private val simulateRecipeScalingRequest = sources
        .singleWithArg { (recipeId, scalingRequest): Pair<Long, NetworkMealScalingRequest> ->
            val variantId = when (args) {
                is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                    recipeDetails?.mealVariants?.variantId
                }

                is ScaleRecipeYieldArgs.MealPlanContext -> {
                    mealDetails?.mealVariants?.variantId
                }

                is ScaleRecipeYieldArgs.RecipeContext -> {
                    recipeDetails?.mealVariants?.variantId
                }
            }
            recipesRepository.simulateRecipeScaling(recipeId, scalingRequest, variantId)
        }.also { observe(it, ::observeSimulateRecipeScaling) }

    /**
     * Its results go to observeSimulateRecipeScaling, the same observer as the recipe preview, so
     * a macro tracker preview replaces recipeDetails.
     */
    private val simulateMacroTrackerItemScalingRequest = sources
        .singleWithArg { (macroTrackerItemId, scalingRequest): Pair<Long, NetworkMealScalingRequest> ->
            macroTrackerRepository.simulateMacroTrackerItemScaling(
                macroTrackerItemId,
                scalingRequest
            )
        }.also { observe(it, ::observeSimulateRecipeScaling) }

    /**
     * Saves the macro tracker item's scale and reloads that day's macro tracker, using the same
     * plan type fallback as the meal plan save; the Triple order here is (id, day, request).
     */
    private val scaleMacroTrackerItemRequest = sources
        .singleWithArg { (macroTrackerItemId, day, scalingRequest): Triple<Long, String, NetworkMealScalingRequest> ->
            Singles.zip(
                macroTrackerRepository.scaleMacroTrackerItem(macroTrackerItemId, scalingRequest),
                userRepository.getUserData()
                    .flatMap {
                        macroTrackerRepository.showMacroTracker(
                            day = day,
                            planType = it.data.currentMealPlanType
                                ?: PlanType.FAMILY_MEAL.queryParameter
                        )
                    }
            )
        }.also { observe(it, ::observeScaleMacroTrackerItem) }


    /**
     * Set only in onScreenStarted; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: ScaleRecipeYieldArgs
    /**
     * Working copy for the MacroTrackerContext and RecipeContext flows; it starts as the args'
     * recipe and is replaced by each successful preview, so it can differ from args.recipeDetails.
     */
    private var recipeDetails: NetworkRecipeData? = null
    /**
     * Working copy for the MealPlanContext flow, kept the same way as recipeDetails.
     */
    private var mealDetails: NetworkMealData? = null

    override fun onAction(action: ScaleRecipeYieldAction) {
        when (action) {
            ScaleRecipeYieldAction.OnLeftToolbarIconClicked -> {
                postDisposableCommands(ScaleRecipeYieldCommand.NavigateUp)
            }
            is ScaleRecipeYieldAction.OnRightToolbarIconClicked -> {
                onRightToolbarIconClicked(action.yieldType)
            }
            is ScaleRecipeYieldAction.OnScreenStarted -> {
                onScreenStarted(action.args)
            }
            is ScaleRecipeYieldAction.OnLinkClicked -> {
                // A click that carries a null link is ignored.
                action.link?.let {
                    onLinkClicked(it)
                }
            }
            is ScaleRecipeYieldAction.OnYieldChanged -> {
                onYieldChanged(action.yieldType)
            }
            ScaleRecipeYieldAction.OnResetToDefaultClicked -> {
                onRestoreToDefaultClicked()
            }
        }
    }

    /**
     * Confirm handler. For meal plan and macro tracker items, it saves only when the previewed
     * multiplier differs from the one the screen opened with. For example, if the screen opened at
     * 1f and a TWO preview returned 2f, the item is saved. If every preview failed, the working
     * copy still matches the args, so the screen just closes.
     */
    private fun onRightToolbarIconClicked(yieldType: YieldType) {
        when (val localArgs = args) {
            is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                // Both sides are the server's multiplier values; the save request itself sends
                // yieldType.value, the yield currently selected on the switch.
                if (localArgs.recipeDetails.customScale?.numberOfServingsMultiplier != recipeDetails?.customScale?.numberOfServingsMultiplier) {
                    recipeDetails?.let {
                        val scalingRequest = NetworkMealScalingRequest.create(
                            numberOfServingsMultiplier = yieldType.value,
                            portionSize = it.customScale?.portionSize
                        )
                        // Only navigates up once observeScaleMacroTrackerItem sees success; on
                        // error the screen stays open.
                        scaleMacroTrackerItemRequest.refresh(
                            Triple(
                                localArgs.macroTrackerItemId,
                                localArgs.day,
                                scalingRequest
                            )
                        )
                    }
                } else {
                    postDisposableCommands(ScaleRecipeYieldCommand.NavigateUp)
                }
            }
            is ScaleRecipeYieldArgs.MealPlanContext -> {
                // The meal's customScale is read without a null check, so it must be present in
                // MealPlanContext.
                if (localArgs.mealDetails.customScale.numberOfServingsMultiplier != mealDetails?.customScale?.numberOfServingsMultiplier) {
                    mealDetails?.let {
                        val scalingRequest = NetworkMealScalingRequest.create(
                            numberOfServingsMultiplier = yieldType.value,
                            portionSize = it.customScale.portionSize
                        )
                        // Only navigates up once observeScaleMealPlanItem sees success.
                        scaleMealPlanItemRequest.refresh(
                            Triple(
                                localArgs.mealDetails.id,
                                scalingRequest,
                                localArgs.day
                            )
                        )
                    }
                } else {
                    postDisposableCommands(ScaleRecipeYieldCommand.NavigateUp)
                }
            }
            is ScaleRecipeYieldArgs.RecipeContext -> {
                // Plain recipes are not saved here; the latest previewed recipe is handed back to
                // the caller, and with no details the screen just closes.
                recipeDetails?.let {
                    postDisposableCommands(
                        ScaleRecipeYieldCommand.ReturnRecipeScalingResult(it),
                        ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false),
                        ScaleRecipeYieldCommand.NavigateUp
                    )
                } ?: postDisposableCommands(ScaleRecipeYieldCommand.NavigateUp)
            }
        }
    }

    /**
     * Reset only previews a multiplier of 1f and keeps the current portion size; nothing is saved
     * until the confirm icon is pressed.
     */
    private fun onRestoreToDefaultClicked() {
        when (val localArgs = args) {
            is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                recipeDetails?.let {
                    val scalingRequest = NetworkMealScalingRequest.create(
                        numberOfServingsMultiplier = 1f,
                        portionSize = it.customScale?.portionSize
                    )
                    simulateMacroTrackerItemScalingRequest.refresh(
                        Pair(
                            localArgs.macroTrackerItemId,
                            scalingRequest
                        )
                    )
                }
            }
            is ScaleRecipeYieldArgs.MealPlanContext -> {
                mealDetails?.let {
                    val scalingRequest = NetworkMealScalingRequest.create(
                        numberOfServingsMultiplier = 1f,
                        portionSize = it.customScale.portionSize
                    )
                    // The item id comes from the args, not from the working copy, so it stays
                    // fixed across previews.
                    simulateMealPlanItemRequest.refresh(
                        Pair(
                            localArgs.mealDetails.id,
                            scalingRequest
                        )
                    )
                }
            }
            is ScaleRecipeYieldArgs.RecipeContext -> {
                recipeDetails?.let {
                    val scalingRequest = NetworkMealScalingRequest.create(
                        numberOfServingsMultiplier = 1f,
                        portionSize = it.customScale?.portionSize
                    )
                    // In this context the id comes from the working copy, which is the recipe
                    // returned by the last preview.
                    simulateRecipeScalingRequest.refresh(
                        Pair(
                            it.id,
                            scalingRequest
                        )
                    )
                }
            }
        }
    }

    /**
     * Previews the chosen yield with the same requests and portion size handling as reset, but
     * sends yieldType.value as the multiplier.
     */
    private fun onYieldChanged(yieldType: YieldType) {
        when (val localArgs = args) {
            is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                recipeDetails?.let {
                    val scalingRequest = NetworkMealScalingRequest.create(
                        numberOfServingsMultiplier = yieldType.value,
                        portionSize = it.customScale?.portionSize
                    )
                    simulateMacroTrackerItemScalingRequest.refresh(
                        Pair(
                            localArgs.macroTrackerItemId,
                            scalingRequest
                        )
                    )
                }
            }
            is ScaleRecipeYieldArgs.MealPlanContext -> {
                mealDetails?.let {
                    val scalingRequest = NetworkMealScalingRequest.create(
                        numberOfServingsMultiplier = yieldType.value,
                        portionSize = it.customScale.portionSize
                    )
                    simulateMealPlanItemRequest.refresh(
                        Pair(
                            localArgs.mealDetails.id,
                            scalingRequest
                        )
                    )
                }
            }
            is ScaleRecipeYieldArgs.RecipeContext -> {
                recipeDetails?.let {
                    val scalingRequest = NetworkMealScalingRequest.create(
                        numberOfServingsMultiplier = yieldType.value,
                        portionSize = it.customScale?.portionSize
                    )
                    simulateRecipeScalingRequest.refresh(Pair(it.id, scalingRequest))
                }
            }
        }
    }

    /**
     * Routes a link clicked inside the ingredients. Links that pass linkIncludeWYDomain open in
     * the in-app web view. Other strings that pass isLink open in an external browser. Anything
     * else posts no command.
     */
    private fun onLinkClicked(link: String) {
        val navigationContext = NavigationContext.Recipes
        val isWW = link.linkIncludeWYDomain()
        when {
            isWW -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.NavigateToRecipeDetailsWebViewFragment(
                        RecipeDetailsWebViewArgs.create(
                            navigationContext = navigationContext,
                            blogLink = link
                        )
                    )
                )
            }
            !isWW && link.isLink() -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.LaunchIntent(
                        intentFactory.createBrowserIntent(link, IntentSource.RECIPE_DETAILS)
                    )
                )
            }
        }
    }

    /**
     * Runs when the screen starts; the branch for each context fills only the matching working
     * copy, and the other one stays null.
     */
    private fun onScreenStarted(args: ScaleRecipeYieldArgs) {
        // This must run before createDelegates, because createDelegates reads args.
        this.args = args
        when (args) {
            is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                recipeDetails = args.recipeDetails
                createDelegates(true)
            }
            is ScaleRecipeYieldArgs.MealPlanContext -> {
                mealDetails = args.mealDetails
                createDelegates(true)
            }
            is ScaleRecipeYieldArgs.RecipeContext -> {
                recipeDetails = args.recipeDetails
                createDelegates(true)
            }
        }
    }

    /**
     * Renders the current working copy. The yield comes from the stored multiplier. The delegate
     * manager builds the ingredient rows, with firstCreation set to true on start and false after
     * a preview. Four commands are then posted in a fixed order. The reset button is shown only
     * when the yield is not ONE; for example, 2f gives TWO and shows it.
     */
    private fun createDelegates(firstCreation: Boolean) {
        val yieldType = when (args) {
            is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                getYieldType(recipeDetails?.customScale?.numberOfServingsMultiplier)
            }
            is ScaleRecipeYieldArgs.MealPlanContext -> {
                getYieldType(mealDetails?.customScale?.numberOfServingsMultiplier)
            }
            is ScaleRecipeYieldArgs.RecipeContext -> {
                getYieldType(recipeDetails?.customScale?.numberOfServingsMultiplier)
            }
        }

        val delegates = when (args) {
            is ScaleRecipeYieldArgs.MacroTrackerContext -> {
                scaleRecipeYieldDelegateManager.createDelegates(
                    ingredients = recipeDetails?.ingredients,
                    typeOfRecipe = recipeDetails?.type,
                    firstCreation = firstCreation
                )
            }
            is ScaleRecipeYieldArgs.MealPlanContext -> {
                scaleRecipeYieldDelegateManager.createDelegates(
                    ingredients = mealDetails?.ingredients,
                    typeOfRecipe = mealDetails?.type,
                    firstCreation = firstCreation
                )
            }
            is ScaleRecipeYieldArgs.RecipeContext -> {
                scaleRecipeYieldDelegateManager.createDelegates(
                    ingredients = recipeDetails?.ingredients,
                    typeOfRecipe = recipeDetails?.type,
                    firstCreation = firstCreation
                )
            }
        }

        // The progress bar is hidden last, so it stays visible until the new rows have been sent
        // to the view.
        postDisposableCommands(
            ScaleRecipeYieldCommand.SetupYieldSwitch(yieldType),
            ScaleRecipeYieldCommand.SetupResetToDefaultButton(yieldType != YieldType.ONE),
            ScaleRecipeYieldCommand.RenderDelegates(delegates),
            ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false)
        )
    }

    /**
     * Matches the multiplier by exact float equality, so only 0.5, 1, 2 and 3 map to their own
     * switch positions. Null or any other value, such as 1.5f, falls back to ONE, which also hides
     * the reset button.
     */
    private fun getYieldType(numberOfServingsMultiplier: Float?): YieldType {
        return when (numberOfServingsMultiplier) {
            0.5f -> YieldType.HALF
            1f -> YieldType.ONE
            2f -> YieldType.TWO
            3f -> YieldType.THREE
            else -> YieldType.ONE
        }
    }

    /**
     * Handles meal plan previews. On error the previous mealDetails is kept, so the confirm
     * comparison and the rendered rows still reflect the last successful preview.
     */
    private fun observeSimulateScaleMeal(state: FetchState<NetworkMealResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ScaleRecipeYieldCommand.ChangeProgressBarVisibility(true))
            }
            is FetchState.Success -> {
                mealDetails = state.result.data
                createDelegates(false)
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(
                            state.cause
                        )
                    ),
                    ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    /**
     * Handles a meal plan save. On success, the zipped result's first item is the scaled meal and
     * its second is the reloaded day plan. Both are returned to the caller before the screen
     * navigates up.
     */
    private fun observeScaleMealPlanItem(
        state: FetchState<Pair<NetworkMealResponse, NetworkMealPlan>>
    ) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ScaleRecipeYieldCommand.ChangeProgressBarVisibility(true))
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.ReturnMealScalingResult(state.result.first.data),
                    ScaleRecipeYieldCommand.ReturnMealPlan(state.result.second),
                    ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false),
                    ScaleRecipeYieldCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(
                            state.cause
                        )
                    ),
                    ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    /**
     * Shared by the recipe and macro tracker previews. On success it replaces recipeDetails and
     * renders it again; on error it keeps the previous copy.
     */
    private fun observeSimulateRecipeScaling(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ScaleRecipeYieldCommand.ChangeProgressBarVisibility(true))
            }
            is FetchState.Success -> {
                recipeDetails = state.result.data
                createDelegates(false)
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(
                            state.cause
                        )
                    ),
                    ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    /**
     * Handles a macro tracker save. On success the reloaded tracker from the zip is passed to the
     * helper, and the scaled recipe is returned to the caller.
     */
    private fun observeScaleMacroTrackerItem(
        state: FetchState<Pair<NetworkRecipeResponse, NetworkMacroTrackerResponse>>
    ) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ScaleRecipeYieldCommand.ChangeProgressBarVisibility(true))
            }
            is FetchState.Success -> {
                // The helper call runs in viewModelScope, a coroutine separate from the commands
                // posted next, so it does not hold them back.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenScaled(state.result.second)
                }
                postDisposableCommands(
                    ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false),
                    ScaleRecipeYieldCommand.ReturnMacroTrackerItemScalingResult(state.result.first.data),
                    ScaleRecipeYieldCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ScaleRecipeYieldCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(
                            state.cause
                        )
                    ),
                    ScaleRecipeYieldCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }
}
