/*
 * Turns user actions on the manual macros entry screen into one-shot commands and saves changed
 * values through MyMacrosRepository. The right toolbar icon asks the view for its entered numbers,
 * which come back as OnCollectedMacros and are then validated. A save is triggered only when no
 * value is zero and at least one value differs from the starting args. Each FetchState of the save
 * then drives the progress bar, local storage, navigation and error snackbars.
 */
package com.velrodor.feature.mymacrosentermanually

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.mymacrosentermanually.interaction.MyMacrosEnterManuallyAction
import com.velrodor.feature.mymacrosentermanually.interaction.MyMacrosEnterManuallyCommand
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs

class MyMacrosEnterManuallyViewModel(
  myMacrosRepository: MyMacrosRepository, private val myMacrosStorage: MyMacrosStorage
) : InteractionViewModel<MyMacrosEnterManuallyCommand, MyMacrosEnterManuallyAction>() {

  /**
   * Each refresh call passes its body to the repository's saveMyMacros. The observe call in init
   * routes every resulting state to observeSaveMyMacrosState.
   */
  private val saveMyMacros: InputFetchStateLiveData<NetworkMyMacros, NetworkMyMacrosData> =
      sources.singleWithArg { myMacrosRepository.saveMyMacros(it) }

  init {
    observe(saveMyMacros, ::observeSaveMyMacrosState)
  }

  override fun onAction(action: MyMacrosEnterManuallyAction) {
    when (action) {
      MyMacrosEnterManuallyAction.OnLeftToolbarIconClicked -> {
        postDisposableCommands(MyMacrosEnterManuallyCommand.NavigateUp)
      }
      MyMacrosEnterManuallyAction.OnRightToolbarIconClicked -> {
        // The view model holds no field values itself; GetEnteredMacros makes the view collect
        // them and reply with OnCollectedMacros.
        postDisposableCommands(MyMacrosEnterManuallyCommand.GetEnteredMacros)
      }
      is MyMacrosEnterManuallyAction.OnCollectedMacros -> {
        with(action) { validateMacros(calories, fat, protein, netCarbs, args) }
      }
      MyMacrosEnterManuallyAction.OnBottomBeamLayoutClicked -> {
        postDisposableCommands(MyMacrosEnterManuallyCommand.NavigateToMacrosHelpFragment)
      }
    }
  }

  private fun validateMacros(
    calories: Double, fat: Double, protein: Double, netCarbs: Double, args: MyMacrosEnterManuallyArgs
  ) {
    when {
      // A field equal to exactly 0.0 is rejected. For example, calories 1800, fat 0, protein 120
      // and net carbs 25 show the empty-values snackbar, and nothing is saved.
      calories == 0.0 || fat == 0.0 || protein == 0.0 || netCarbs == 0.0 -> {
        postDisposableCommands(
            MyMacrosEnterManuallyCommand.ShowErrorSnackbar(R.string.values_cannot_be_empty.toStrRes())
        )
      }
      // Values identical to those passed in the args close the screen without a network call.
      calories == args.calories && fat == args.fat && protein == args.protein && netCarbs == args.netCarbs -> {
        postDisposableCommands(MyMacrosEnterManuallyCommand.NavigateUp)
      }
      else -> {
        saveMyMacros.refresh(createSaveMyMacrosBody(calories, fat, protein, netCarbs))
      }
    }
  }

  private fun createSaveMyMacrosBody(
    calories: Double, fat: Double, protein: Double, netCarbs: Double
  ): NetworkMyMacrosData {
    // The constructor takes netCarbs before protein, unlike this method's parameter order, and
    // each Double is narrowed to Float.
    return NetworkMyMacrosData(
        calories.toFloat(), fat.toFloat(), netCarbs.toFloat(), protein.toFloat()
    )
  }

  private fun observeSaveMyMacrosState(state: FetchState<NetworkMyMacros>) {
    when (state) {
      is FetchState.Progress -> postDisposableCommands(MyMacrosEnterManuallyCommand.ChangeProgressBarVisible(true))
      is FetchState.Success -> {
        // The saved result is stored locally first and then handed to the my-macros screen through
        // the navigation command.
        myMacrosStorage.save(state.result)
        postDisposableCommands(
            MyMacrosEnterManuallyCommand.ChangeProgressBarVisible(false),
            MyMacrosEnterManuallyCommand.NavigateToMyMacrosFragment(state.result)
        )
      }
      is FetchState.Error -> {
        // Both end states hide the progress bar that Progress showed. ErrorMessageResolver turns
        // the failure cause into the snackbar text.
        postDisposableCommands(
            MyMacrosEnterManuallyCommand.ChangeProgressBarVisible(false),
            MyMacrosEnterManuallyCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
        )
      }
    }
  }
}
