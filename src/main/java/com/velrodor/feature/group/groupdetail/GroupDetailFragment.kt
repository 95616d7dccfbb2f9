/*
 * Drives the group detail screen by showing the view model's state and turning taps into
 * GroupDetailAction posts. The state feeds the item list, the group's name and image, and four
 * macro trackers set against the user's stored targets. renderCommand carries out
 * GroupDetailCommand values from the view model: it navigates, opens the toolbar menu or delete
 * dialog, shows errors, or hands meal plan data to the activity-scoped MealPlanActivityViewModel.
 * Results from AddOrEditGroupFragment trigger a refresh or a pop, and each one is passed on as
 * this fragment's own empty RESULT_KEY result. onViewCreated wires listeners and state collection,
 * while the adapter and spacing are attached in onFirstLaunch.
 */
package com.velrodor.feature.group.groupdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.extension.getDimen
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentGroupDetailBinding
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupFragment
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.groupdetail.interaction.GroupDetailAction
import com.velrodor.feature.group.groupdetail.interaction.GroupDetailCommand
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Binds the layout, command, action and view model types to InteractionFragment, so user input
 * leaves through postAction and view model output arrives in renderCommand.
 */
class GroupDetailFragment :
    InteractionFragment<FragmentGroupDetailBinding, GroupDetailCommand, GroupDetailAction, GroupDetailViewModel>() {

    override val viewModel: GroupDetailViewModel by viewModel()

    companion object {
        // Resolves to "GroupDetailFragment_RESULT"; saveResult sends an empty bundle under it, so
        // listeners learn only that the group changed, not how.
        val RESULT_KEY = GroupDetailFragment::class.simpleName + "_RESULT"
    }

    internal val delegatesAdapter: DelegatesAdapter by instance()
    /**
     * Supplies the daily targets used as the second argument of each tracker's setupValue call.
     */
    internal val myMacrosStorage: MyMacrosStorage by instance()

    /**
     * Scoped to the activity, so meal plan updates sent here reach whichever screens share that
     * activity view model.
     */
    private val mealPlanActivityViewModel: MealPlanActivityViewModel by activityViewModel()
    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without an
     * arguments bundle.
     */
    private val args: GroupDetailArgs by lazy { GroupDetailFragmentArgs.fromBundle(requireArguments()).groupDetailArgs }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentGroupDetailBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation(): Boolean = false

    /**
     * Listeners are registered before collection starts, so commands emitted by the first state
     * cannot miss a click or result handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupNavigationListeners()
        setupListeners()
        setupBottomButtons()
        observeUiChanges()
    }

    /**
     * addItemDecoration appends a new decorator on every call, so adapter and spacing setup sits
     * here instead of onViewCreated.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun renderCommand(command: GroupDetailCommand) {
        when (command) {
            is GroupDetailCommand.NavigateToAddOrEditGroup -> navigateToAddOrEditFragment(command.args)
            is GroupDetailCommand.NavigateToMealPlan -> navigateToMealPlanFragment()
            is GroupDetailCommand.NavigateUp -> findNavController().navigateUp()
            is GroupDetailCommand.ShowPopUpMenu -> showPopupToolbarMenu()
            is GroupDetailCommand.ShowPopOutDialogDeleteConfirmation -> {
                showPopOutDialogDeleteConfirmation(command.groupName)
            }
            is GroupDetailCommand.NavigateToMacroTracker -> navigateToMacroTrackerFragment()
            is GroupDetailCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is GroupDetailCommand.UpdateMealPlan -> {
                // The group name comes from the navigation arguments rather than the loaded state,
                // so it is available even before the group data arrives.
                mealPlanActivityViewModel.sendMealPlanUpdates(
                    command.data, args.group.name
                )
            }
            is GroupDetailCommand.NavigateToAddMealFragment -> {
                navigateToAddMealFragment(command.args)
            }
            is GroupDetailCommand.NavigateToChooseSubscription -> {
                navigateToChooseSubscription(command.isPlusPageVisible)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = delegatesAdapter

        // The same margin_6 value is passed for both spacing arguments of a vertical decorator.
        binding.recyclerView.addItemDecoration(
            MultiSpacingDecorator(
                binding.recyclerView.getDimen(R.dimen.margin_6).toInt(),
                binding.recyclerView.getDimen(R.dimen.margin_6).toInt(),
                MultiSpacingDecorator.Orientation.VERTICAL
            )
        )
    }

    private fun setupToolbar() {
        binding.toolbar.onLeftIconClick = { postAction(GroupDetailAction.OnLeftIconClicked) }
        binding.toolbar.onRightIconClick = { postAction(GroupDetailAction.OnRightIconClicked) }

        // Only the delete and edit menu ids post actions; any other id is ignored.
        binding.toolbar.onRightSecondIconPopupMenuItemClicked = {
            when (it) {
                R.id.deleteGroup -> {
                    postAction(GroupDetailAction.OnDeleteGroupClicked)
                }
                R.id.editGroup -> {
                    postAction(GroupDetailAction.OnEditGroupClicked)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            mealPlanButtonLayout.setOnClickListener {
                postAction(GroupDetailAction.OnAddToMealPlanClicked)
            }
            macroTrackerButtonLayout.setOnClickListener {
                postAction(GroupDetailAction.OnAddToMacroTrackerClicked)
            }
        }
    }

    // Only the button matching the navigation context is shown, stretched to full width
    private fun setupBottomButtons() = with(binding) {
        when (args.context) {
            is NavigationContext.MacroTracker -> {
                mealPlanButtonLayout.visibility = View.GONE
                macroTrackerButtonLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                macroTrackerButtonLayout.updateMargin(right = 0)
            }
            is NavigationContext.MealPlan -> {
                macroTrackerButtonLayout.visibility = View.GONE
                mealPlanButtonLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mealPlanButtonLayout.updateMargin(right = 0)
            }
            else -> {
                // With neither context, both buttons stay visible and the meal plan button keeps a
                // right margin of 3 to separate it from its neighbour.
                mealPlanButtonLayout.updateMargin(right = 3)
            }
        }
    }

    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts on start, so the latest
            // state is reapplied after returning to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { data ->
                    delegatesAdapter.submitList(data.items)
                    binding.apply {
                        // When data is null, the header and trackers keep whatever they last
                        // showed; only the list and the progress view update.
                        data.data?.let {
                            groupNameTextView.text = it.name.uppercase(Locale.ROOT)

                            groupImageView.loadImage(it.image)

                            caloriesTracker.setupTitle(R.string.calories)
                            caloriesTracker.setupValue(
                                it.nutri?.calories ?: 0f, myMacrosStorage.calories, null
                            )
                            caloriesTracker.setupBackgroundColor(R.color.colorPrimaryLight)
                            caloriesTracker.setupIndicatorColor(R.color.grey_800)

                            netCarbsTracker.setupTitle(R.string.net_carbs)
                            netCarbsTracker.setupValue(
                                it.nutri?.netCarbs ?: 0f, myMacrosStorage.netCarbs, "g"
                            )
                            netCarbsTracker.setupBackgroundColor(R.color.lime_50)
                            netCarbsTracker.setupIndicatorColor(R.color.colorPrimaryDark)

                            fatTracker.setupTitle(R.string.fat)
                            fatTracker.setupValue(
                                it.nutri?.fat ?: 0f, myMacrosStorage.fat, "g"
                            )
                            fatTracker.setupBackgroundColor(R.color.pink_50)
                            fatTracker.setupIndicatorColor(R.color.pink_a200)

                            proteinTracker.setupTitle(R.string.protein)
                            proteinTracker.setupValue(
                                it.nutri?.protein ?: 0f, myMacrosStorage.protein, "g"
                            )
                            proteinTracker.setupBackgroundColor(R.color.cyan_50)
                            proteinTracker.setupIndicatorColor(R.color.cyan_400)
                        }

                        // Applied on every emission, including those where data is still null.
                        progressView.setVisible(data.isProgressBarVisible)
                    }
                }
            }
        }
    }

    private fun setupNavigationListeners() {
        // After an edit, the change is passed on to the previous screen first, and then the view
        // model is asked to reload the group.
        setFragmentResultListener(AddOrEditGroupFragment.RESULT_EDIT_KEY) { _, _ ->
            saveResult()
            postAction(GroupDetailAction.OnRefresh)
        }

        // The message is read from ARGS_KEY with a generic error as fallback, so a bundle without
        // it shows "oops, something went wrong". Any text other than the group-created message is
        // shown as an error, and a refresh is still requested afterwards.
        setFragmentResultListener(AddOrEditGroupFragment.RESULT_KEY) { _, input ->
            val result = input.getString(
                AddOrEditGroupFragment.ARGS_KEY,
                getString(R.string.oops_something_went_wrong)
            )
            if (result != getString(R.string.group_has_been_created)) {
                errorHandler.makeError(result)
            }

            saveResult()
            postAction(GroupDetailAction.OnRefresh)
        }

        // The group no longer exists, so after passing the result on, this screen leaves instead
        // of refreshing.
        setFragmentResultListener(AddOrEditGroupFragment.RESULT_DELETE_KEY) { _, _ ->
            saveResult()
            findNavController().popBackStack()
        }
    }

    private fun showPopupToolbarMenu() {
        binding.toolbar.openRightActionIconPopupMenu(R.menu.group_detail_toolbar_menu)
    }

    /**
     * The positive callback posts the deletion and saves the result at once, so the previous
     * screen is notified without waiting for the delete to finish.
     */
    private fun showPopOutDialogDeleteConfirmation(groupName: String) {
        showDialog(
            title = R.string.are_you_sure.toStrRes(),
            message = getString(R.string.do_you_want_to_delete_group, groupName).toStrRes(),
            positiveButtonLabel = getString(R.string.delete),
            negativeButtonLabel = getString(R.string.cancel),
            positiveCallback = {
                postAction(GroupDetailAction.OnDeleteConfirmation)
                saveResult()
            })
    }

    /**
     * The bundle is empty; only the key matters to listeners.
     */
    private fun saveResult() {
        setFragmentResult(RESULT_KEY, bundleOf())
    }

    private fun navigateToAddOrEditFragment(args: AddOrEditGroupArgs) {
        findNavController().safeNavigate(
            GroupDetailFragmentDirections.actionGroupDetailFragmentToAddOrEditGroupFragment(args)
        )
    }

    private fun navigateToMealPlanFragment() {
        // Pops back to the meal plan destination without removing it, so it becomes the visible
        // screen.
        findNavController().popBackStack(R.id.mealPlanFragment, false)
    }

    private fun navigateToMacroTrackerFragment() {
        // Same as the meal plan case, but returns to the macro tracker destination.
        findNavController().popBackStack(R.id.macroTrackerFragment, false)
    }

    private fun navigateToAddMealFragment(args: AddMealArgs) {
        findNavController().safeNavigate(
            GroupDetailFragmentDirections.actionGroupDetailFragmentToAddMealFragment(args)
        )
    }

    /**
     * Passes this class's simple name alongside the visibility flag, telling the subscription
     * screen which screen opened it.
     */
    private fun navigateToChooseSubscription(isPlusPageVisible: Boolean) {
        val navController = findNavController()
        navController.safeNavigate(
            GroupDetailFragmentDirections.actionGlobalChooseSubscriptionFragment(
                isPlusPageVisible,
                GroupDetailFragment::class.java.simpleName
            )
        )
    }
}
