/*
 * Drives the my-macros screen by loading the user's macros from the repository, turning them into
 * chart list items, and answering user actions with one-shot commands for the view. Loading states
 * arrive in observeMyMacros, which toggles the progress bar and renders the chart, an empty-macros
 * layout or an error. networkMyMacrosData caches the latest macros from a successful load or a
 * MacrosWasChanged action, and the manual-entry screen is opened with those values. Screen start
 * and pull-to-refresh both re-run the same load.
 */
package com.velrodor.feature.mymacros

import androidx.annotation.VisibleForTesting
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.calculatemymacros.model.Carb
import com.velrodor.feature.calculatemymacros.model.Fat
import com.velrodor.feature.calculatemymacros.model.Protein
import com.velrodor.feature.mymacros.interaction.MyMacrosAction
import com.velrodor.feature.mymacros.interaction.MyMacrosCommand
import com.velrodor.feature.mymacros.model.MacroType
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan

class MyMacrosViewModel(
    private val delegateManager: MyMacrosDelegateManager,
    private val userDataStorage: UserDataStorage,
    myMacrosRepository: MyMacrosRepository,
) : InteractionViewModel<MyMacrosCommand, MyMacrosAction>() {

    /**
     * Wraps the repository call in a fetch-state source and subscribes observeMyMacros to it, so
     * each refresh() below feeds Progress, Success or Error states into that method.
     */
    private val myMacros: NoInputFetchStateLiveData<NetworkMyMacros> = sources.single {
        myMacrosRepository.getMyMacros()
    }.also { observe(it, ::observeMyMacros) }

    /**
     * Stays null until a load succeeds or a MacrosWasChanged action arrives, and keeps its
     * previous value when a load fails.
     */
    private var networkMyMacrosData: NetworkMyMacrosData? = null

    /**
     * Read from storage on every access rather than kept here.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    override fun onAction(action: MyMacrosAction) {
        when (action) {
            MyMacrosAction.OnScreenStarted -> myMacros.refresh()
            MyMacrosAction.OnCalculateButtonClicked -> {

                postDisposableCommands(MyMacrosCommand.NavigateToCalculateMyMacrosFragment)
            }
            MyMacrosAction.OnManuallyEnterButtonClicked -> {

                postDisposableCommands(
                    MyMacrosCommand.NavigateToManuallyEnterMyMacrosFragment(createMyMacrosEnterManuallyArgs()),
                )
            }
            MyMacrosAction.OnRefreshSwiped -> {

                myMacros.refresh()
            }
            is MyMacrosAction.MacrosWasChanged -> {
                // Cached before rendering so a later manual-entry navigation starts from these
                // values.
                networkMyMacrosData = action.networkMyMacros.data

                postDisposableCommands(
                    MyMacrosCommand.RenderDelegates(prepareChartData(action.networkMyMacros.data)),
                )
            }
            MyMacrosAction.OnBottomBeamLayoutClicked -> {

                postDisposableCommands(MyMacrosCommand.NavigateToMacrosHelpFragment)
            }
        }
    }

    /**
     * Any missing value becomes 0.0, so before any load all four fields are zero.
     */
    private fun createMyMacrosEnterManuallyArgs(): MyMacrosEnterManuallyArgs =
        MyMacrosEnterManuallyArgs(
            calories = networkMyMacrosData?.calories?.toDouble() ?: 0.0,
            fat = networkMyMacrosData?.fat?.toDouble() ?: 0.0,
            protein = networkMyMacrosData?.protein?.toDouble() ?: 0.0,
            netCarbs = networkMyMacrosData?.netCarbs?.toDouble() ?: 0.0,
        )

    private fun prepareChartData(
        macrosData: NetworkMyMacrosData,
    ): List<BaseDelegateItem> {
        // Percent is the macro's calories over the total calories times 100: 50 g of fat gives 450
        // kcal, which is 25 percent of 1800. Float division means a zero total gives infinity or
        // NaN instead of throwing.
        val fat = Fat(
            grams = macrosData.fat,
            calories = calculateMacroCalories(MacroType.FAT, macrosData.fat),
            percent = calculateMacroCalories(MacroType.FAT, macrosData.fat)
                .div(macrosData.calories) * 100,
        )
        val protein = Protein(
            grams = macrosData.protein,
            calories = calculateMacroCalories(MacroType.PROTEIN, macrosData.protein),
            percent = calculateMacroCalories(MacroType.PROTEIN, macrosData.protein)
                .div(macrosData.calories) * 100,
        )
        val carb = Carb(
            grams = macrosData.netCarbs,
            calories = calculateMacroCalories(MacroType.NET_CARBS, macrosData.netCarbs),
            percent = calculateMacroCalories(MacroType.NET_CARBS, macrosData.netCarbs)
                .div(macrosData.calories) * 100,
        )

        // Total calories are passed as a Double along with the three macros for the delegate
        // manager to lay out.
        return delegateManager.createDelegatesForExistsMacros(
            fat,
            protein,
            carb,
            macrosData.calories.toDouble(),
        )
    }

    // Calories per gram: 9 for fat, 4 for protein and net carbs
    private fun calculateMacroCalories(
        macroType: MacroType,
        value: Float,
    ): Float {
        // Example: 30 g of protein returns 120 calories.
        return when (macroType) {
            MacroType.FAT -> value * 9
            MacroType.PROTEIN -> value * 4
            MacroType.NET_CARBS -> value * 4
        }
    }

    /**
     * Public so tests can push fetch states straight in without going through the live data.
     */
    @VisibleForTesting
    fun observeMyMacros(state: FetchState<NetworkMyMacros>) {
        when (state) {
            is FetchState.Progress -> {

                // Only shows the progress bar, and the list content stays as it was until a result
                // arrives.
                postDisposableCommands(
                    MyMacrosCommand.ChangeProgressBarVisible(true),
                )
            }
            is FetchState.Success -> {
                // Any exception while reading or charting the data falls back to the empty-macros
                // layout, not the error view.
                try {
                    // Cached before charting, so the value is kept even if prepareChartData
                    // throws.
                    networkMyMacrosData = state.result.data

                    postDisposableCommands(
                        MyMacrosCommand.ChangeProgressBarVisible(false),
                        MyMacrosCommand.RenderDelegates(
                            prepareChartData(state.result.data),
                        ),
                    )
                } catch (e: Exception) {

                    postDisposableCommands(
                        MyMacrosCommand.ChangeProgressBarVisible(false),
                        MyMacrosCommand.RenderDelegates(
                            delegateManager.createDelegatesForEmptyMacros(),
                        ),
                    )
                }
            }
            is FetchState.Error -> {

                // The cause is mapped to a user-facing message, and the cached macros are left
                // unchanged.
                postDisposableCommands(
                    MyMacrosCommand.ChangeProgressBarVisible(false),
                    MyMacrosCommand.RenderErrorView(
                        ErrorMessageResolver.resolve(state.cause),
                    ),
                )
            }
        }
    }
}
