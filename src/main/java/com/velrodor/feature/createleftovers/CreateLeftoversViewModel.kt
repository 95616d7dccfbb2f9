/*
 * Adds a recipe to the meal plan as a leftover in two chained requests. A toolbar action builds a
 * create-meal body. The plan returned by that request is searched for the meal just added to the
 * chosen slot and day, and that meal's id and variant go to the set-as-leftover request. Every
 * fetch state of these two requests becomes disposable commands that show or hide progress, report
 * the updated plan, or render an error. If the second request fails, the created meal is destroyed
 * by id. If the lookup throws, the plan from the first step is still reported.
 */
package com.velrodor.feature.createleftovers

import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.setmealasleftover.SetMealAsLeftoverRequestArgs
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.createleftovers.interaction.CreateLeftoversAction
import com.velrodor.feature.createleftovers.interaction.CreateLeftoversCommand
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import java.util.Locale

class CreateLeftoversViewModel(
    private val mealPlanRepository: MealPlanRepository
) : InteractionViewModel<CreateLeftoversCommand, CreateLeftoversAction>() {

    /**
     * Its result carries the meal type and day from the request body, so the success handler knows
     * which day and slot to search.
     */
    private val createMealRequest: InputFetchStateLiveData<CreateMealResponse, CreateMealBody>
    private val setMealAsLeftoverRequest: InputFetchStateLiveData<NetworkMealPlan, SetMealAsLeftoverRequestArgs>
    /**
     * Takes only a meal id. Nothing observes it here, so its outcome posts no command.
     */
    private val destroyMealRequest: InputFetchStateLiveData<NetworkMealPlan, Long>

    init {
        // Each source is registered with its observer at creation, so states are delivered from
        // the first refresh onward.
        createMealRequest = sources.singleWithArg { args: CreateMealBody ->
            mealPlanRepository.createMeal(args)
                .map { CreateMealResponse(it, args.mealType, args.day) }
        }.also { observe(it, ::observeCreateMealRequest) }

        setMealAsLeftoverRequest = sources.singleWithArg { args: SetMealAsLeftoverRequestArgs ->
            mealPlanRepository.setMealAsLeftover(args)
        }.also { observe(it, ::observeSetMealAsLeftoverRequest) }

        destroyMealRequest = sources.singleWithArg { mealPlanRepository.destroyMeal(it) }
    }

    override fun onAction(action: CreateLeftoversAction) {
        when (action) {
            is CreateLeftoversAction.OnRightToolbarIconClicked -> {
                // This is the only action handled; it starts the whole chain.
                callCreateMealRequest(action.args, action.mealType, action.selectedDay)
            }
        }
    }

    private fun callCreateMealRequest(
        args: CreateLeftoversArgs,
        mealType: String,
        selectedDay: String
    ) {
        // Locale.US keeps lowercasing independent of the device locale, so "Dinner" always becomes
        // "dinner".
        createMealRequest.refresh(
            CreateMealBody(
                selectedDay,
                mealType.lowercase(Locale.US),
                args.recipeId,
                null,
                args.recipeType,
                args.planType.queryParameter,
                mealVariantId = args.mealVariantId
            )
        )
    }

    /**
     * Picks the day whose date equals the selected day, then takes the last entry of the list for
     * that meal type. For example, if the selected day's dinner list holds two meals, the second
     * one is marked.
     */
    private fun prepareCreateLeftoversData(createdMeal: CreateMealResponse) {
        // first throws when no day matches, and last throws when the slot's list is empty. Both
        // are caught below.
        try {

            when (MealType.fromString(createdMeal.mealType)) {
                MealType.BREAKFAST -> {
                    val breakfast = createdMeal.networkMealPlan.data.days.first {
                        it.date == createdMeal.selectedDay
                    }.breakfast.last()
                    setMealAsLeftoverRequest.refresh(SetMealAsLeftoverRequestArgs(
                        mealId = breakfast.itemId,
                        isLeftover = false,
                        variantId = breakfast.mealVariants?.variantId
                    ))
                }
                MealType.LUNCH -> {
                    val lunch = createdMeal.networkMealPlan.data.days.first {
                        it.date == createdMeal.selectedDay
                    }.lunch.last()
                    setMealAsLeftoverRequest.refresh(SetMealAsLeftoverRequestArgs(
                        mealId = lunch.itemId,
                        isLeftover = false,
                        variantId = lunch.mealVariants?.variantId
                    ))
                }
                MealType.DINNER -> {
                    val dinner = createdMeal.networkMealPlan.data.days.first {
                        it.date == createdMeal.selectedDay
                    }.dinner.last()
                    setMealAsLeftoverRequest.refresh(SetMealAsLeftoverRequestArgs(
                        mealId = dinner.itemId,
                        isLeftover = false,
                        variantId = dinner.mealVariants?.variantId
                    ))
                }
                MealType.SNACKS -> {
                    val snacks = createdMeal.networkMealPlan.data.days.first {
                        it.date == createdMeal.selectedDay
                    }.snacks.last()
                    setMealAsLeftoverRequest.refresh(SetMealAsLeftoverRequestArgs(
                        mealId = snacks.itemId,
                        isLeftover = false,
                        variantId = snacks.mealVariants?.variantId
                    ))
                }
            }
        } catch (e: Exception) {
            // The stack frames are joined into one string, so each failure is logged as a single
            // entry.
            Bugfender.e(
                "CreateLeftovers",
                e.stackTrace.joinToString()
            )
            // The meal itself was created, so report the updated plan anyway
            postDisposableCommands(
                CreateLeftoversCommand.HideProgressBar,
                CreateLeftoversCommand.LeftoverWereAdded(createdMeal.networkMealPlan)
            )
        }
    }

    /**
     * Success does not hide the progress bar, because the leftover request starts right away and
     * its own states hide it.
     */
    private fun observeCreateMealRequest(state: FetchState<CreateMealResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(CreateLeftoversCommand.ShowProgressBar)
            }
            is FetchState.Success -> {
                // The chain moves on from here; the result of createMeal is passed on with its
                // type and day.
                prepareCreateLeftoversData(state.result)
            }
            is FetchState.Error -> {
                // On failure nothing was created, so only the error is shown and the second
                // request never runs.
                val command = CreateLeftoversCommand.RenderErrorHandler(
                    ErrorMessageResolver.resolve(state.cause)
                )
                postDisposableCommands(
                    CreateLeftoversCommand.HideProgressBar,
                    command
                )
            }
        }
    }

    /**
     * Its progress state posts ShowProgressBar a second time while the bar from the create step is
     * still shown.
     */
    private fun observeSetMealAsLeftoverRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(CreateLeftoversCommand.ShowProgressBar)
            }
            is FetchState.Success -> {
                // This plan comes from the leftover request, not the create step, so it already
                // includes the leftover change.
                postDisposableCommands(
                    CreateLeftoversCommand.HideProgressBar,
                    CreateLeftoversCommand.LeftoverWereAdded(state.result)
                )
            }
            is FetchState.Error -> {
                // Remove the meal that could not be marked as leftover
                destroyMealRequest.refresh(
                    (state.initialData as SetMealAsLeftoverRequestArgs).mealId
                )
                // The destroy request is started before the error is posted, and its result is not
                // awaited.
                val command = CreateLeftoversCommand.RenderErrorHandler(
                    ErrorMessageResolver.resolve(state.cause)
                )
                postDisposableCommands(
                    CreateLeftoversCommand.HideProgressBar,
                    command
                )
            }
        }
    }

    /**
     * Pairs the returned plan with the raw meal type string and the day that were sent, because
     * the plan alone does not say which slot received the new meal.
     */
    private data class CreateMealResponse(
        val networkMealPlan: NetworkMealPlan,
        val mealType: String,
        val selectedDay: String
    )
}
