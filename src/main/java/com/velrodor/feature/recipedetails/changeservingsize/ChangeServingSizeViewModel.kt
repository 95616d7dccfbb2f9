/*
 * Drives a screen where the user picks a serving size for a meal-plan meal, a recipe or a
 * macro-tracker item, previews the scaled nutrition and then saves or returns the result.
 * OnScreenStarted must be the first action, because it sets the lateinit args that every later
 * branch switches on. Counter changes go into a BehaviorSubject that is debounced and deduplicated
 * before the matching simulate request runs. Each simulate success replaces mealDetails or
 * recipeDetails and rebuilds the nutrition delegates. The confirm icon either runs a scale request
 * that also reloads the plan or tracker before navigating up, or, for recipes, returns the latest
 * simulated recipe with no network call.
 */
package com.velrodor.feature.recipedetails.changeservingsize

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.mealplan.model.MealPlanRequest
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipedetails.changeservingsize.interaction.ChangeServingSizeAction
import com.velrodor.feature.recipedetails.changeservingsize.interaction.ChangeServingSizeCommand
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The four repositories are constructor parameters rather than properties, because they are used
 * only inside the request lambdas captured below.
 */
class ChangeServingSizeViewModel(
    private val changeServingSizeDelegateManager: ChangeServingSizeDelegateManager,
    mealPlanRepository: MealPlanRepository,
    recipesRepository: RecipesRepository,
    macroTrackerRepository: MacroTrackerRepository,
    userRepository: UserRepository,
    private val macroTrackerHelper: MacroTrackerHelper
) : InteractionViewModel<ChangeServingSizeCommand, ChangeServingSizeAction>() {

    /**
     * Set only by onScreenStarted; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, so every path that switches on args depends on the
     * start action having been handled.
     */
    private lateinit var args: ChangeServingSizeArgs
    /**
     * Holds the meal shown on screen; it starts as the MealContext details and is then replaced by
     * each successful meal simulation, so it can differ from args.mealDetails.
     */
    private var mealDetails: NetworkMealData? = null
    /**
     * Shared by the recipe and macro-tracker contexts; it starts as the args details and is
     * overwritten by every successful recipe or macro-tracker simulation.
     */
    private var recipeDetails: NetworkRecipeData? = null

    /**
     * Each refresh takes a meal id and a scaling request; every emitted state is routed to
     * observeSimulateScaleMeal.
     */
    private val simulateMealPlanItemRequest: InputFetchStateLiveData<NetworkMealResponse, Pair<Long, NetworkMealScalingRequest>> =
        sources.singleWithArg { arg: Pair<Long, NetworkMealScalingRequest> ->
            mealPlanRepository.simulateMealPlanItemScaling(arg.first, arg.second)
        }.also { observe(it, ::observeSimulateScaleMeal) }

    /**
     * Zip emits only when both calls succeed, so a failure in either the scaling or the plan
     * reload yields a single Error state. arg.third is the day string, and the plan type falls
     * back to the family-meal query parameter when the user has none.
     */
    private val scaleMealPlanItemRequest: InputFetchStateLiveData<Pair<NetworkMealResponse, NetworkMealPlan>, Triple<Long, NetworkMealScalingRequest, String>> =
        sources.singleWithArg { arg: Triple<Long, NetworkMealScalingRequest, String> ->
            Singles.zip(
                mealPlanRepository.scaleMealPlanItem(arg.first, arg.second),
                userRepository.getUserData().flatMap { userData ->
                    mealPlanRepository.getMealPlan(
                        MealPlanRequest(
                            arg.third,
                            userData.data.currentMealPlanType ?: PlanType.FAMILY_MEAL.queryParameter
                        )
                    )
                }
            )
        }.also { observe(it, ::observeScaleMealPlanItem) }

    /**
     * The variant id is read when the lambda runs, not when the request is built, so it comes from
     * the latest simulated details rather than the ones passed at screen start.
     */
    private val simulateRecipeScalingRequest: InputFetchStateLiveData<NetworkRecipeResponse, Pair<Long, NetworkMealScalingRequest>> =
        sources.singleWithArg { arg: Pair<Long, NetworkMealScalingRequest> ->
            recipesRepository.simulateRecipeScaling(
                arg.first,
                arg.second,
                when (args) {
                    is ChangeServingSizeArgs.RecipeContext -> recipeDetails?.mealVariants?.variantId
                    is ChangeServingSizeArgs.MealContext -> mealDetails?.mealVariants?.variantId
                    is ChangeServingSizeArgs.MacroTrackerContext -> recipeDetails?.mealVariants?.variantId
                }
            )
        }.also { observe(it, ::observeSimulateRecipeScaling) }

    /**
     * Shares observeSimulateRecipeScaling with the recipe request, so a success here also
     * overwrites recipeDetails and rebuilds the delegates.
     */
    private val simulateMacroTrackerItemScalingRequest: InputFetchStateLiveData<NetworkRecipeResponse, Pair<Long, NetworkMealScalingRequest>> =
        sources.singleWithArg { arg: Pair<Long, NetworkMealScalingRequest> ->
            macroTrackerRepository.simulateMacroTrackerItemScaling(arg.first, arg.second)
        }.also { observe(it, ::observeSimulateRecipeScaling) }

    /**
     * The Triple order is id, day, request, unlike the meal-plan Triple, which puts the request
     * second; the tracker reload uses the same plan-type fallback as the meal-plan path.
     */
    private val scaleMacroTrackerItemRequest: InputFetchStateLiveData<Pair<NetworkRecipeResponse, NetworkMacroTrackerResponse>, Triple<Long, String, NetworkMealScalingRequest>> =
        sources.singleWithArg { arg: Triple<Long, String, NetworkMealScalingRequest> ->
            Singles.zip(
                macroTrackerRepository.scaleMacroTrackerItem(arg.first, arg.third),
                userRepository.getUserData().flatMap { userData ->
                    macroTrackerRepository.showMacroTracker(
                        arg.second,
                        userData.data.currentMealPlanType ?: PlanType.FAMILY_MEAL.queryParameter
                    )
                }
            )
        }.also { observe(it, ::observeScaleMacroTrackerItem) }

    /**
     * Keeps the latest counter value; it is fed by counter changes and by the reset button, and it
     * is consumed only through the pipeline built in setupServingSubject.
     */
    private val servingSubject: BehaviorSubject<Float> = BehaviorSubject.create()

    /**
     * Subscribing at construction means no counter value can be missed, even one that arrives
     * before the first action is processed.
     */
    init {
        setupServingSubject()
    }

    override fun onAction(action: ChangeServingSizeAction) {
        when (action) {
            is ChangeServingSizeAction.OnScreenStarted -> onScreenStarted(action.args)
            is ChangeServingSizeAction.OnNumberOfServingChanged ->
                servingSubject.onNext(action.numberOfServing)
            is ChangeServingSizeAction.OnResetToDefaultButtonClicked -> onResetToDefaultButtonClicked()
            is ChangeServingSizeAction.OnLeftToolbarIconClicked ->
                postDisposableCommands(ChangeServingSizeCommand.NavigateUp)
            is ChangeServingSizeAction.OnRightToolbarIconClicked ->
                onRightToolbarIconClicked(action.numberOfServing)
        }
    }

    /**
     * The details must be stored before createDelegates runs, because it reads them to compute the
     * portion size, nutrition and counter limits.
     */
    private fun onScreenStarted(args: ChangeServingSizeArgs) {
        this.args = args
        when (args) {
            is ChangeServingSizeArgs.MealContext -> mealDetails = args.mealDetails
            is ChangeServingSizeArgs.MacroTrackerContext -> recipeDetails = args.recipeDetails
            is ChangeServingSizeArgs.RecipeContext -> recipeDetails = args.recipeDetails
        }
        createDelegates(true)
    }

    /**
     * firstCreation is true only on screen start. Rebuilds after a simulation pass false, so the
     * counter is not set up again and the value the user has typed is not reset.
     */
    private fun createDelegates(firstCreation: Boolean) {
        // With no custom scale the portion defaults to 1f, which is the value the reset button
        // treats as the default.
        val portionSize = when (args) {
            is ChangeServingSizeArgs.MealContext -> mealDetails?.customScale?.portionSize
            is ChangeServingSizeArgs.RecipeContext -> recipeDetails?.customScale?.portionSize
            is ChangeServingSizeArgs.MacroTrackerContext -> recipeDetails?.customScale?.portionSize
        } ?: 1f

        val nutri = when (args) {
            is ChangeServingSizeArgs.MealContext -> mealDetails?.nutri
            is ChangeServingSizeArgs.RecipeContext -> recipeDetails?.nutri
            is ChangeServingSizeArgs.MacroTrackerContext -> recipeDetails?.nutri
        }

        val delegates = changeServingSizeDelegateManager.createDelegates(nutri)
        val commands = mutableListOf<ChangeServingSizeCommand>()
        if (firstCreation) {
            // The type from recipeDetails wins over mealDetails. Food items always get a maximum
            // of 99. Other items use their custom-scale servings, and recipes fall back to their
            // plain servings. Example: a recipe with 4 servings and no custom scale gets a counter
            // from 0.5 to 4.
            val isCounterDisabled = (recipeDetails?.type ?: mealDetails?.type) == RecipeType.FOOD_ITEM.queryParameter
            commands += ChangeServingSizeCommand.SetupCounter(
                minPortionSize = MIN_PORTION_SIZE,
                maxPortionSize = if (isCounterDisabled) {
                    MAX_PORTION_SIZE
                } else {
                    when (args) {
                        is ChangeServingSizeArgs.MealContext -> mealDetails?.customScale?.servings
                        is ChangeServingSizeArgs.RecipeContext -> recipeDetails?.customScale?.servings ?: recipeDetails?.servings
                        is ChangeServingSizeArgs.MacroTrackerContext -> recipeDetails?.customScale?.servings
                    } ?: MAX_PORTION_SIZE
                }
            )
            // Sent only on first creation, so the counter starts from the stored portion size, for
            // example 2.5 for an item already scaled to 2.5.
            commands += ChangeServingSizeCommand.SetupPortionSizeCounter(portionSize)
        }
        // The button is enabled only when the shown portion differs from 1; for example, 2.5
        // enables it and 1.0 disables it.
        commands += ChangeServingSizeCommand.SetupResetToDefaultButton(
            isEnabled = portionSize != 1f
        )
        commands += ChangeServingSizeCommand.RenderDelegates(delegates)
        // Hides the progress bar that the simulate observers show on Progress, and does so after
        // the new delegates are queued.
        commands += ChangeServingSizeCommand.ChangeProgressBarVisibility(false)
        postDisposableCommands(commands)
    }

    private fun onResetToDefaultButtonClicked() {
        // Compares against the latest simulated portion, not the counter value; if that portion is
        // already 1, nothing happens.
        val currentPortionSize = when (args) {
            is ChangeServingSizeArgs.MealContext -> mealDetails?.customScale?.portionSize
            is ChangeServingSizeArgs.RecipeContext -> recipeDetails?.customScale?.portionSize
            is ChangeServingSizeArgs.MacroTrackerContext -> recipeDetails?.customScale?.portionSize
        }
        if (currentPortionSize != 1f) {
            // The 1f value still passes through the debounce, so the resimulation starts about 500
            // ms later. It is dropped if the last value the pipeline emitted was already 1.
            servingSubject.onNext(1f)
            postDisposableCommands(ChangeServingSizeCommand.SetupPortionSizeCounter(1f))
        }
    }

    private fun onRightToolbarIconClicked(numberOfServings: Float) {
        // The explicit casts are needed because args is a mutable property, so the compiler cannot
        // smart-cast it inside the when.
        when (args) {
            is ChangeServingSizeArgs.MealContext -> scaleMealPlanItem(
                numberOfServings,
                args as ChangeServingSizeArgs.MealContext
            )
            is ChangeServingSizeArgs.RecipeContext -> scaleRecipe()
            is ChangeServingSizeArgs.MacroTrackerContext -> scaleMacroTrackerItem(
                numberOfServings,
                args as ChangeServingSizeArgs.MacroTrackerContext
            )
        }
    }

    private fun scaleMacroTrackerItem(
        numberOfServings: Float,
        args: ChangeServingSizeArgs.MacroTrackerContext
    ) {
        // args holds the details from screen start and recipeDetails the latest simulated ones.
        // Equal portion sizes and a counter still at the start value mean nothing changed, so the
        // screen closes without a scaling call.
        val portionSize = args.recipeDetails.customScale?.portionSize
        val currentPortionSize = recipeDetails?.customScale?.portionSize

        // Unlike the meal-plan check, a missing start portion counts as 1f. Example: a start
        // portion of 2, a simulated portion of 2 and a counter at 2 navigate up; moving the
        // counter to 3 sends the scale request.
        if (portionSize != currentPortionSize || (portionSize ?: 1f) != numberOfServings) {
            scaleMacroTrackerItemRequest.refresh(
                Triple(
                    first = args.macroTrackerItemId,
                    second = args.day,
                    third = NetworkMealScalingRequest.create(
                        args,
                        args.recipeDetails.customScale?.numberOfServingsMultiplier,
                        numberOfServings
                    )
                )
            )
        } else {
            postDisposableCommands(ChangeServingSizeCommand.NavigateUp)
        }
    }

    private fun scaleMealPlanItem(
        numberOfServings: Float,
        args: ChangeServingSizeArgs.MealContext
    ) {
        // The start details' customScale is read without a null check here, while the simulated
        // mealDetails may lack one.
        val portionSize = args.mealDetails.customScale.portionSize
        val currentPortionSize = mealDetails?.customScale?.portionSize

        // Either condition triggers a real scale call. A simulated portion that differs from the
        // start one still saves, even if the counter was moved back.
        if (portionSize != currentPortionSize || portionSize != numberOfServings) {
            val scaleMealPlanItemRequest = NetworkMealScalingRequest.create(args, numberOfServings)
            this.scaleMealPlanItemRequest.refresh(
                Triple(args.mealDetails.id, scaleMealPlanItemRequest, args.day)
            )
        } else {
            postDisposableCommands(ChangeServingSizeCommand.NavigateUp)
        }
    }

    /**
     * Makes no network call: the latest simulated recipe is handed back as the result. If none
     * exists, the screen simply closes.
     */
    private fun scaleRecipe() {
        val recipeDetails = recipeDetails
        if (recipeDetails != null) {
            postDisposableCommands(
                ChangeServingSizeCommand.ReturnRecipeScalingResult(recipeDetails),
                ChangeServingSizeCommand.ChangeProgressBarVisibility(false),
                ChangeServingSizeCommand.NavigateUp
            )
        } else {
            postDisposableCommands(ChangeServingSizeCommand.NavigateUp)
        }
    }

    private fun setupServingSubject() {
        // The debounce runs on RxJava's computation scheduler, so observeOn moves the work back to
        // the main thread before args is read and a refresh is triggered. Example: taps giving
        // 1.5, 2 and 2.5 within 500 ms cause a single simulation with 2.5.
        val servingObservable = servingSubject
            .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable += servingObservable.subscribeBy(
            onNext = { servingSize ->
                when (args) {
                    is ChangeServingSizeArgs.MealContext -> simulateMealPlanItemScaling(servingSize, args as ChangeServingSizeArgs.MealContext)
                    is ChangeServingSizeArgs.RecipeContext -> simulateRecipeScaling(servingSize, args as ChangeServingSizeArgs.RecipeContext)
                    is ChangeServingSizeArgs.MacroTrackerContext -> simulateMacroTrackerItemScaling(servingSize, args as ChangeServingSizeArgs.MacroTrackerContext)
                }
            }
        )
    }

    /**
     * The multiplier passed with the request comes from the start-time details, not from any later
     * simulated result.
     */
    private fun simulateMacroTrackerItemScaling(
        valueScalingMultiplier: Float,
        args: ChangeServingSizeArgs.MacroTrackerContext
    ) {
        simulateMacroTrackerItemScalingRequest.refresh(
            Pair(
                args.macroTrackerItemId,
                NetworkMealScalingRequest.create(
                    args,
                    args.recipeDetails.customScale?.numberOfServingsMultiplier,
                    valueScalingMultiplier
                )
            )
        )
    }

    private fun simulateMealPlanItemScaling(
        valueScalingMultiplier: Float,
        args: ChangeServingSizeArgs.MealContext
    ) {
        // The meal-plan request builder takes no separate servings multiplier, unlike the recipe
        // and tracker builders.
        simulateMealPlanItemRequest.refresh(
            Pair(
                args.mealDetails.id,
                NetworkMealScalingRequest.create(
                    args,
                    valueScalingMultiplier
                )
            )
        )
    }

    private fun simulateRecipeScaling(
        valueScalingMultiplier: Float,
        args: ChangeServingSizeArgs.RecipeContext
    ) {
        simulateRecipeScalingRequest.refresh(
            Pair(
                args.recipeDetails.id,
                NetworkMealScalingRequest.create(
                    args,
                    args.recipeDetails.customScale?.numberOfServingsMultiplier,
                    valueScalingMultiplier
                )
            )
        )
    }

    /**
     * Progress shows the bar. Success replaces mealDetails and rebuilds the delegates without
     * touching the counter. Error shows the resolved message and hides the bar, leaving the
     * previous preview in place.
     */
    @VisibleForTesting
    internal fun observeSimulateScaleMeal(state: FetchState<NetworkMealResponse>) {
        when (state) {
            is FetchState.Progress ->
                postDisposableCommands(ChangeServingSizeCommand.ChangeProgressBarVisibility(true))
            is FetchState.Success -> {
                mealDetails = state.result.data
                createDelegates(false)
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ChangeServingSizeCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause)),
                    ChangeServingSizeCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    @VisibleForTesting
    internal fun observeScaleMealPlanItem(state: FetchState<Pair<NetworkMealResponse, NetworkMealPlan>>) {
        when (state) {
            is FetchState.Progress ->
                postDisposableCommands(ChangeServingSizeCommand.ChangeProgressBarVisibility(true))
            is FetchState.Success -> {
                // The meal result and the refreshed plan are queued before NavigateUp, so the
                // results are posted ahead of the command that closes the screen.
                val (mealDetailsResponse, mealPlan) = state.result
                postDisposableCommands(
                    ChangeServingSizeCommand.ReturnTheScalingResult(mealDetailsResponse.data),
                    ChangeServingSizeCommand.ReturnMealPlan(mealPlan),
                    ChangeServingSizeCommand.ChangeProgressBarVisibility(false),
                    ChangeServingSizeCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ChangeServingSizeCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause)),
                    ChangeServingSizeCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    /**
     * This observer is shared by the recipe and macro-tracker simulations; a success here also
     * feeds the tracker's later no-change check in scaleMacroTrackerItem.
     */
    @VisibleForTesting
    internal fun observeSimulateRecipeScaling(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress ->
                postDisposableCommands(ChangeServingSizeCommand.ChangeProgressBarVisibility(true))
            is FetchState.Success -> {
                recipeDetails = state.result.data
                createDelegates(false)
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ChangeServingSizeCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause)),
                    ChangeServingSizeCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    @VisibleForTesting
    internal fun observeScaleMacroTrackerItem(state: FetchState<Pair<NetworkRecipeResponse, NetworkMacroTrackerResponse>>) {
        when (state) {
            is FetchState.Progress ->
                postDisposableCommands(ChangeServingSizeCommand.ChangeProgressBarVisibility(true))
            is FetchState.Success -> {
                val (recipeDetailsResponse, macroTrackerResponse) = state.result
                // The helper call runs in a coroutine that is not awaited, so the commands below
                // are posted at once, possibly before it finishes.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenScaled(macroTrackerResponse)
                }
                postDisposableCommands(
                    ChangeServingSizeCommand.ChangeProgressBarVisibility(false),
                    ChangeServingSizeCommand.ReturnMacroTrackerItemScalingResult(recipeDetailsResponse.data),
                    ChangeServingSizeCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    ChangeServingSizeCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause)),
                    ChangeServingSizeCommand.ChangeProgressBarVisibility(false)
                )
            }
        }
    }

    companion object {
        /**
         * These are the debounce window in milliseconds and the counter's lower bound and fallback
         * upper bound used in SetupCounter.
         */
        private const val DEBOUNCE_INTERVAL = 500L
        private const val MIN_PORTION_SIZE = 0.5f
        private const val MAX_PORTION_SIZE = 99f
    }
}
