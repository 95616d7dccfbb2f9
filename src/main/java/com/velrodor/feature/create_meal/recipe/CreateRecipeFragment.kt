/*
 * Runs a step-by-step recipe create or edit flow inside a ViewPager2, with one page per step.
 * Toolbar taps and system back presses post actions that carry the current page index to
 * CreateRecipeViewModel. The view model answers with commands, and renderCommand routes each one:
 * it can ask a step view model to validate, move the pager, navigate, show the draft prompt or
 * push meal-plan updates to the activity. The result from the save destination comes back through
 * a fragment result listener and is forwarded as another action. setupViewPager runs when the view
 * is created and can run again on the SetupViewPager command.
 */
package com.velrodor.feature.create_meal.recipe

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.velrodor.R
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.OnFragmentInteractionListener
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentCreateRecipeBinding
import com.velrodor.feature.create_meal.recipe.adapter.CreateRecipePagerAdapter
import com.velrodor.feature.create_meal.recipe.interaction.CreateRecipeAction
import com.velrodor.feature.create_meal.recipe.interaction.CreateRecipeCommand
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.details.CreateRecipeDetailsViewModel
import com.velrodor.feature.create_meal.recipe.steps.prep.CreateRecipePrepViewModel
import com.velrodor.feature.create_meal.recipe.steps.summary.CreateRecipeSummaryViewModel
import com.velrodor.feature.create_meal.recipe.steps.time.CreateRecipeTimeViewModel
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.save_food_or_recipe.SaveFoodOrRecipeFragment
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import org.kodein.di.instance

class CreateRecipeFragment :
    InteractionFragment<FragmentCreateRecipeBinding, CreateRecipeCommand, CreateRecipeAction, CreateRecipeViewModel>(),
    OnFragmentInteractionListener {

    override val useCachedView: Boolean = false

    override val viewModel: CreateRecipeViewModel by viewModel()

    /**
     * These four step view models are the targets of the Validate* commands, one for each step,
     * and are resolved through the same viewModel() delegate as the main view model.
     */
    private val summaryViewModel: CreateRecipeSummaryViewModel by viewModel()

    private val detailsViewModel: CreateRecipeDetailsViewModel by viewModel()

    private val timeViewModel: CreateRecipeTimeViewModel by viewModel()

    private val prepViewModel: CreateRecipePrepViewModel by viewModel()

    /**
     * This view model is scoped to the activity, so the plan sent by SaveUpdatedMealPlan reaches a
     * holder that outlives this fragment.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()

    /**
     * The storage is read only to decide whether the draft dialog is worth showing.
     */
    private val storage: CreateRecipeStorage by instance()

    /**
     * The arguments are read lazily, on first access, and not when the fragment is constructed. A
     * null meal means a new recipe and an existing meal means editing it, which sets the toolbar
     * title.
     */
    private val args: CreateRecipeArgs by lazy {
        CreateRecipeFragmentArgs.fromBundle(requireArguments()).createRecipeArgs
    }

    // Updates the toolbar action icons for the selected step
    private val toolbarPagerCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The first page gets cancel and next, the PREP page gets back and apply, and every
            // other page gets back and next. The 0 branch is checked first, so if PREP were the
            // first step it would still show cancel and next.
            val (leftIcon, rightIcon) = when (position) {
                0 -> R.drawable.ic_cancel to R.drawable.ic_arrow_next
                CreateRecipeStep.PREP.ordinal -> R.drawable.ic_arrow_left to R.drawable.ic_apply
                else -> R.drawable.ic_arrow_left to R.drawable.ic_arrow_next
            }
            binding.toolbar.setLeftActionIcon(leftIcon)
            binding.toolbar.setRightActionIcon(rightIcon)
        }
    }

    /**
     * The choice is left to the view model, which is given the visible page index. The meaning of
     * the returned Boolean comes from the base class.
     */
    override fun backPressed(): Boolean {
        return viewModel.onBackPressed(binding.viewPager.currentItem)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreateRecipeBinding {
        return FragmentCreateRecipeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun hasBottomNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setupToolbar()
            setupViewPager()
        }
        setupResultListeners()
        showStatusBar()
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It is created enabled, so a system back press hides the keyboard and posts the same
        // action as the toolbar's left icon.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    hideSoftKeyboard()
                    postAction(CreateRecipeAction.OnLeftActionClicked(binding.viewPager.currentItem))
                }
            }
        )
    }

    /**
     * Each command type has its own branch. The ShowSnackbar and ShowErrorSnackbar commands both
     * go to errorHandler.makeError.
     */
    override fun renderCommand(command: CreateRecipeCommand) {
        when (command) {
            is CreateRecipeCommand.ValidateSummary -> summaryViewModel.validate()
            is CreateRecipeCommand.ValidateDetails -> detailsViewModel.validate()
            is CreateRecipeCommand.ValidateTime -> timeViewModel.validate()
            is CreateRecipeCommand.ValidatePrep -> prepViewModel.validate()
            is CreateRecipeCommand.PopUp -> findNavController().navigateUp()
            is CreateRecipeCommand.PopUpToMealPlan -> findNavController().popBackStack(R.id.mealPlanFragment, false)
            is CreateRecipeCommand.SetProgress -> binding.progressView.setVisible(command.isVisible)
            is CreateRecipeCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is CreateRecipeCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is CreateRecipeCommand.NavigateToSaveFoodOrRecipeFragment -> navigateToSaveFoodOrRecipeFragment(command.args)
            is CreateRecipeCommand.SaveUpdatedMealPlan -> mealPlanViewModel.sendMealPlanUpdates(command.plan)
            is CreateRecipeCommand.SwipePager -> binding.viewPager.setCurrentItem(command.index)
            is CreateRecipeCommand.ShowDraftDialog -> showSaveDraftDialog()
            is CreateRecipeCommand.PopUpToMacroTracker -> findNavController().popBackStack(R.id.macroTrackerFragment, false)
            is CreateRecipeCommand.SaveFragmentResult -> saveFragmentResult()
            is CreateRecipeCommand.SetupViewPager -> binding.setupViewPager()
        }
    }

    private fun saveFragmentResult() {
        // The bundle is empty, so the listener learns only that a result arrived under RESULT_KEY.
        setFragmentResult(RESULT_KEY, bundleOf())
    }

    private fun setupResultListeners() {
        // On API 33 and later the typed getParcelable overload is used. Older versions fall back
        // to the deprecated call with a safe cast, so a missing or wrongly typed value becomes
        // null and no action is posted.
        setFragmentResultListener(SaveFoodOrRecipeFragment.RESULT_KEY) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(SaveFoodOrRecipeFragment.RESULT, SaveFoodOrRecipeResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(SaveFoodOrRecipeFragment.RESULT) as? SaveFoodOrRecipeResult
            }
            result?.let { postAction(CreateRecipeAction.SaveResultSelected(it)) }
        }
    }

    private fun FragmentCreateRecipeBinding.setupViewPager() {
        // With swiping off, every page change has to pass through the view model, which can
        // validate the step before sending SwipePager.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = CreateRecipePagerAdapter(this@CreateRecipeFragment)
        // The stepper is linked after the adapter is set, so it follows the pager's pages.
        pageStepper.setupWithViewPager(viewPager)
        viewPager.registerOnPageChangeCallback(toolbarPagerCallback)
    }

    private fun FragmentCreateRecipeBinding.setupToolbar() {
        // Both toolbar handlers read the page index at the moment of the click, not when the
        // handler is set up.
        toolbar.onLeftIconClick = {
            toolbar.hideSoftKeyboard()
            postAction(CreateRecipeAction.OnLeftActionClicked(binding.viewPager.currentItem))
        }
        toolbar.onRightIconClick = {
            toolbar.hideSoftKeyboard()
            postAction(CreateRecipeAction.RightActionClicked(binding.viewPager.currentItem))
        }
        toolbar.title = getString(if (args.meal == null) R.string.create_recipe else R.string.edit_recipe)
    }

    private fun showSaveDraftDialog() {
        // If there is nothing stored, the view model gets SaveDraftDialogResult(false) right away
        // without a prompt, so it receives the same action either way.
        if (storage.isEmpty()) {
            postAction(CreateRecipeAction.SaveDraftDialogResult(shouldSave = false))
            return
        }
        showDialog(
            title = "".toStrRes(),
            message = R.string.do_you_want_to_save_recipe_draft.toStrRes(),
            positiveButtonLabel = getString(R.string.dialog_button_yes),
            negativeButtonLabel = getString(R.string.dialog_button_no),
            positiveCallback = { postAction(CreateRecipeAction.SaveDraftDialogResult(shouldSave = true)) },
            negativeCallback = { postAction(CreateRecipeAction.SaveDraftDialogResult(shouldSave = false)) }
        )
    }

    /**
     * The navigation goes through safeNavigate, using generated directions that carry the save
     * arguments.
     */
    private fun navigateToSaveFoodOrRecipeFragment(saveArgs: SaveFoodOrRecipeArgs) {
        val directions = CreateRecipeFragmentDirections
            .actionCreateRecipeFragmentToSaveFoodOrRecipeFragment(saveArgs)
        findNavController().safeNavigate(directions)
    }

    companion object {
        /**
         * The key is the class's simple name plus a suffix, "CreateRecipeFragment" + "ResultKey"
         * giving "CreateRecipeFragmentResultKey". Listeners on other screens use it to pick up the
         * signal set in saveFragmentResult.
         */
        val RESULT_KEY = CreateRecipeFragment::class.simpleName + "ResultKey"
    }
}
