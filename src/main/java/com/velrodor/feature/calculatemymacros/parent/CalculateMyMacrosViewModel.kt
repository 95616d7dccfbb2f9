/*
 * Runs a step-by-step macro calculation wizard. Screen actions arrive through onAction, and
 * navigation button presses are re-emitted on a shared flow. The screen then calls
 * resolveNextStep, which moves the step counter or, on the last step, either opens sign-up or
 * computes and saves macros. The save's Progress, Success and Error states become one-time
 * commands. On success the result is stored, the wizard's saved inputs are cleared and a
 * destination is chosen from the launch context. onScreenStarted must run before resolveNextStep
 * or resolveNavigation, because both read the lateinit args.
 */
package com.velrodor.feature.calculatemymacros.parent

import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.fetchstate.FetchState.Progress
import com.velrodor.base.datasource.fetchstate.FetchState.Success
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosAction
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosAction.OnBottomBeamLayoutClicked
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosAction.OnLeftToolbarIconClicked
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosAction.OnNavigationButtonClicked
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosAction.OnScreenStarted
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.ChangeProgressBarVisible
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateToMacroTrackerFragment
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateToMacrosHelpFragment
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateToMyMacrosFragment
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateToSelectAppVersionFragment
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateToSignUpFragment
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateToTutorialFragment
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.NavigateUp
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.SetupStepper
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.SetupToolbar
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand.ShowErrorSnackbar
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext.FIRST_LAUNCH
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext.MACRO_TRACKER
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext.MORE
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext.WHATS_NEW_CALCULATE
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext.WHATS_NEW_TRY_IT
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosStep
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CalculateMyMacrosViewModel(
    myMacrosRepository: MyMacrosRepository,
    private val myMacrosStorage: MyMacrosStorage,
    private val calculateMyMacrosStorage: CalculateMyMacrosStorage,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<CalculateMyMacrosCommand, CalculateMyMacrosAction>() {

    companion object {
        /**
         * MIN_STEP and MAX_STEP bound currentStep. MAX_STEP is the number of CalculateMyMacrosStep
         * entries, so with five entries the steps run from 1 to 5.
         */
        const val MIN_STEP = 1
        val MAX_STEP = CalculateMyMacrosStep.values().size
    }

    /**
     * Each refresh(data) calls saveMyMacros on the repository with that data. The observer is
     * registered when the view model is built, so every resulting state reaches
     * observeSaveMyMacrosState.
     */
    private val saveMyMacros: InputFetchStateLiveData<NetworkMyMacros, NetworkMyMacrosData> =
        sources.singleWithArg { args: NetworkMyMacrosData -> myMacrosRepository.saveMyMacros(args) }
            .also { observe(it, ::observeSaveMyMacrosState) }

    /**
     * Assigned only in onScreenStarted. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: CalculateMyMacrosArgs

    /**
     * Holds the 1-based step shown by the stepper. It starts at MIN_STEP and is changed only by
     * resolveNextStep, which keeps it between MIN_STEP and MAX_STEP.
     */
    private var currentStep = 1

    /**
     * Has no replay, so a direction emitted while nothing is collecting is lost rather than
     * delivered later.
     */
    private val _navigationButtonState = MutableSharedFlow<NavigationButtonDirection>()
    val navigationButtonState: SharedFlow<NavigationButtonDirection> = _navigationButtonState.asSharedFlow()

    /**
     * Remembers which way the last press went so resolveNextStep knows whether to advance or go
     * back. It stays null until the first press, and resolveNextStep does nothing in that case.
     */
    private var lastDirection: NavigationButtonDirection? = null

    override fun onAction(action: CalculateMyMacrosAction) {

        // TODO: Pobierać userLevel w sposób reaktywny

        when (action) {
            is OnNavigationButtonClicked -> onNavigationButtonClicked(action.direction)
            // Both toolbar and bottom-beam actions only post one-time navigation commands and
            // change no wizard state.
            OnBottomBeamLayoutClicked -> postDisposableCommands(NavigateToMacrosHelpFragment)
            OnLeftToolbarIconClicked -> postDisposableCommands(NavigateUp)
            is OnScreenStarted -> onScreenStarted(action.args)
        }
    }

    /**
     * Reads storage on every access, so it reflects the current plan rather than a value cached
     * when the view model was created.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    private fun onScreenStarted(
        args: CalculateMyMacrosArgs
    ) {
        this.args = args
        // The stepper is set from currentStep rather than reset to 1, so a repeated start shows
        // the step already reached. The toolbar flag is true only for the two WHATS_NEW contexts.
        postDisposableCommands(
            SetupStepper(currentStep),
            SetupToolbar(args.context in listOf(WHATS_NEW_CALCULATE, WHATS_NEW_TRY_IT))
        )
        Bugfender.i(javaClass.simpleName, "CONTEXT: ${args.context.name}")
    }

    private fun onNavigationButtonClicked(direction: NavigationButtonDirection) {
        // emit suspends, so it runs in viewModelScope. lastDirection is set before emitting, so it
        // is already updated when a collector reacts by calling resolveNextStep.
        viewModelScope.launch {
            lastDirection = direction
            _navigationButtonState.emit(direction)
        }
    }

    /**
     * Meant to be called after navigationButtonState delivers a direction. With MAX_STEP 5, a NEXT
     * at step 4 moves to 5 and posts SetupStepper(5); a NEXT at step 5 finishes the wizard
     * instead. Each further NEXT at the last step repeats that finishing work.
     */
    fun resolveNextStep() {
        when (lastDirection) {
            NavigationButtonDirection.NEXT -> {

                if (currentStep < MAX_STEP) {
                    currentStep++

                    postDisposableCommands(
                        SetupStepper(currentStep)
                    )

                } else if (currentStep == MAX_STEP) {

                    // FIRST_LAUNCH skips saving and goes straight to sign-up. Every other context
                    // computes macros from the stored wizard inputs and starts the save, whose
                    // outcome arrives in observeSaveMyMacrosState.
                    when (args.context) {
                        FIRST_LAUNCH -> postDisposableCommands(NavigateToSignUpFragment(SignUpArgs.FirstLaunchContext))

                        else -> saveMyMacros.refresh(
                            MyMacrosCalculator.calculateMacros(
                                calculateMyMacrosStorage.calculateMyMacrosStorageModel
                            )
                        )
                    }

                }
            }

            NavigationButtonDirection.PREVIOUS -> {

                // At MIN_STEP a PREVIOUS press changes nothing; leaving the screen goes through
                // the toolbar icon instead.
                if (currentStep > MIN_STEP) {
                    currentStep--

                    postDisposableCommands(
                        SetupStepper(currentStep)
                    )
                }
            }

            null -> {}
        }
    }

    private fun resolveNavigation(result: NetworkMyMacros) {
        // The list starts with hiding the progress bar, so the bar shown during the save is hidden
        // whatever the destination.
        val list = mutableListOf<CalculateMyMacrosCommand>(ChangeProgressBarVisible(isVisible = false))

        val command: CalculateMyMacrosCommand? = when (args.context) {
            // For FIRST_LAUNCH no navigation command is added, so only the progress bar is hidden.
            FIRST_LAUNCH -> null
            MORE -> NavigateToMyMacrosFragment(result)

            CalculateMyMacrosContext.WHATS_NEW_TRY_IT -> {
                // A FREE plan leads to version selection and any other plan to the macro tracker.
                // The plan is read at save time, not when the screen started.
                if (userDataStorage.subscriptionPlan == UserSubscriptionPlan.FREE) {
                    NavigateToSelectAppVersionFragment
                } else {
                    NavigateToMacroTrackerFragment
                }
            }
            CalculateMyMacrosContext.WHATS_NEW_CALCULATE -> {
                if (userDataStorage.subscriptionPlan == UserSubscriptionPlan.FREE) {
                    NavigateToTutorialFragment
                } else {
                    NavigateToMacroTrackerFragment
                }
            }
            MACRO_TRACKER -> {
                NavigateToMacroTrackerFragment
            }
        }

        if (command != null) {
            list += command
        }

        // Posts the hide command and the optional navigation in one call, with the hide first.
        postDisposableCommands(list)
    }

    /**
     * Api
     */
    private fun observeSaveMyMacrosState(state: FetchState<NetworkMyMacros>) {
        // Progress shows the bar. Error hides it and shows a snackbar, leaving the step and stored
        // inputs unchanged, so pressing next again at the last step retries the save.
        when (state) {
            is Progress -> postDisposableCommands(ChangeProgressBarVisible(true))

            is Success -> {
                // The result is stored locally and the wizard inputs are cleared before
                // navigating. Even if navigation yields no command, as for FIRST_LAUNCH, the saved
                // macros are kept and the inputs are gone.
                myMacrosStorage.save(state.result)
                calculateMyMacrosStorage.clear()
                resolveNavigation(state.result)
            }

            is FetchState.Error -> postDisposableCommands(
                ChangeProgressBarVisible(false),
                ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }
}
