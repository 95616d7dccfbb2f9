/*
 * Shows a form for entering calories, fat, protein and net carbs by hand, prefilled from
 * navigation arguments. Toolbar and bottom bar clicks go to the view model as actions, and the
 * view model replies with commands that renderCommand turns into UI changes. Saving is a round
 * trip: the view model asks with GetEnteredMacros, and the fragment reads the four inputs and
 * posts them back with the args. A later NavigateToMyMacrosFragment command then hands the
 * resulting macros to a fragment result listener and leaves the screen.
 */
package com.velrodor.feature.mymacrosentermanually

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentMyMacrosEnterManuallyBinding
import com.velrodor.feature.mymacrosentermanually.interaction.MyMacrosEnterManuallyAction
import com.velrodor.feature.mymacrosentermanually.interaction.MyMacrosEnterManuallyCommand
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs

internal class MyMacrosEnterManuallyFragment :
    InteractionFragment<
            FragmentMyMacrosEnterManuallyBinding,
            MyMacrosEnterManuallyCommand,
            MyMacrosEnterManuallyAction,
            MyMacrosEnterManuallyViewModel
            >() {
    override val viewModel: MyMacrosEnterManuallyViewModel by viewModel()

    // Read once, on first use. requireArguments throws if the fragment has no argument bundle, so
    // args must not be accessed before arguments are attached.
    private val args: MyMacrosEnterManuallyArgs by lazy {
        MyMacrosEnterManuallyFragmentArgs.fromBundle(requireArguments()).myMacrosEnterManuallyArgs
    }

    override fun hasBottomNavigation(): Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentMyMacrosEnterManuallyBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupBottomBeamLayout()
        setupInputs()
    }

    override fun renderCommand(command: MyMacrosEnterManuallyCommand) {
        when (command) {
            MyMacrosEnterManuallyCommand.NavigateUp -> navigateUp()

            MyMacrosEnterManuallyCommand.GetEnteredMacros -> getEnteredMacros()

            is MyMacrosEnterManuallyCommand.ChangeProgressBarVisible -> {
                binding.progressView.setVisible(command.isVisible)
            }

            is MyMacrosEnterManuallyCommand.ShowErrorSnackbar -> {
                errorHandler.makeError(command.message)
            }

            is MyMacrosEnterManuallyCommand.NavigateToMyMacrosFragment -> {
                navigateToMyMacrosFragment(command.networkMyMacros)
            }

            MyMacrosEnterManuallyCommand.NavigateToMacrosHelpFragment -> {
                navigateToMacrosHelpFragment()
            }
        }
    }

    // Puts the current value of all four inputs and the original args into one action, so the view
    // model gets them together in a single call.
    private fun getEnteredMacros() = postAction(
        MyMacrosEnterManuallyAction.OnCollectedMacros(
            calories = binding.calories.value,
            fat = binding.fat.value,
            protein = binding.protein.value,
            netCarbs = binding.netCarbs.value,
            args = args,
        )
    )

    // Inside run the receiver is the calories input, so setMaxLength(4) limits only calories, to
    // at most 9999. Fat, protein and net carbs are reached through binding and keep whatever
    // limits their widgets have.
    private fun setupInputs() = binding.calories.run {
        setMaxLength(4)
        setValue(args.calories)
        binding.fat.setValue(args.fat)
        binding.protein.setValue(args.protein)
        binding.netCarbs.setValue(args.netCarbs)
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun setupBottomBeamLayout() =
        binding.bottomBeamLayout.setOnClickListener {
            postAction(MyMacrosEnterManuallyAction.OnBottomBeamLayoutClicked)
        }

    private fun setupToolbar() {
        binding.toolbar.apply {
            onLeftIconClick = { postAction(MyMacrosEnterManuallyAction.OnLeftToolbarIconClicked) }
            onRightIconClick = { postAction(MyMacrosEnterManuallyAction.OnRightToolbarIconClicked) }
        }
    }

    private fun navigateToMyMacrosFragment(networkMyMacros: NetworkMyMacros) {
        // A listener registered under MY_MACROS_ENTER_MANUALLY_RESULT_KEY receives this bundle,
        // with the macros stored under MY_MACROS_ENTER_MANUALLY_NETWORK_MACROS. Setting the result
        // first means it is already stored when this screen is popped.
        setFragmentResult(
            MY_MACROS_ENTER_MANUALLY_RESULT_KEY,
            bundleOf(MY_MACROS_ENTER_MANUALLY_NETWORK_MACROS to networkMyMacros)
        )
        navigateUp()
    }

    private fun navigateToMacrosHelpFragment() {
        findNavController().safeNavigate(
            MyMacrosEnterManuallyFragmentDirections.actionMyMacrosEnterManuallyFragmentToMacrosHelpFragment()
        )
    }

    // Both keys are public so the receiving screen can register its listener and read the bundle
    // with the same strings. Changing either one breaks that hand-off.
    companion object {
        const val MY_MACROS_ENTER_MANUALLY_NETWORK_MACROS = "MyMacrosEnterManuallyFragmentNetworkMacros"
        const val MY_MACROS_ENTER_MANUALLY_RESULT_KEY = "MyMacrosEnterManuallyFragmentResultKey"
    }
}
