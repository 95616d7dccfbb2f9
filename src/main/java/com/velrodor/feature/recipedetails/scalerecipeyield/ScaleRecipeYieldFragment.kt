/*
 * Lets the user pick a yield type with a switch, reset it to a default and open ingredient links,
 * with the view model deciding what each input means. UI input is posted as ScaleRecipeYieldAction
 * values, and the view model answers with ScaleRecipeYieldCommand values that renderCommand
 * applies to views, navigation or results. On first launch the toolbar and list are wired and
 * OnScreenStarted is posted with the navigation arguments. Listener and delegate-event wiring runs
 * in onEveryLaunch instead. Finished results leave the screen as a fragment result under one
 * shared key, or through the activity-scoped meal plan view model.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.FragmentScaleRecipeYieldBinding
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipedetails.scalerecipeyield.interaction.ScaleRecipeYieldAction
import com.velrodor.feature.recipedetails.scalerecipeyield.interaction.ScaleRecipeYieldCommand
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.firebase.FirebaseEvents
import org.kodein.di.instance

class ScaleRecipeYieldFragment :
    InteractionFragment<FragmentScaleRecipeYieldBinding, ScaleRecipeYieldCommand, ScaleRecipeYieldAction, ScaleRecipeYieldViewModel>() {

    /**
     * All three result kinds share SCALE_RECIPE_YIELD_RESULT_KEY, so a listener tells them apart
     * by which bundle key is present: recipe, meal or macro tracker item details.
     */
    companion object {
        const val SCALE_RECIPE_YIELD_RESULT_KEY = "RecipeScaleYieldFragmentResultKey"
        const val SCALE_RECIPE_YIELD_RESULT_RECIPE_DETAILS = "RecipeScaleYieldFragmentRecipeDetails"
        const val SCALE_RECIPE_YIELD_RESULT_MEAL_DETAILS = "RecipeScaleYieldFragmentMealDetails"
        const val SCALE_RECIPE_YIELD_RESULT_MACRO_TRACKER_ITEM_DETAILS =
            "RecipeScaleYieldFragmentMacroTrackerItemDetails"
    }

    override val viewModel: ScaleRecipeYieldViewModel by viewModel()
    /**
     * Activity-scoped, so a meal plan sent through it from ReturnMealPlan is seen by whatever else
     * holds the same activity view model.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()
    private val delegatesAdapter: DelegatesAdapter by instance()
    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without an
     * arguments bundle.
     */
    private val args: ScaleRecipeYieldArgs by lazy {
        ScaleRecipeYieldFragmentArgs.fromBundle(requireArguments()).scaleRecipeYieldArgs
    }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): FragmentScaleRecipeYieldBinding {
        return FragmentScaleRecipeYieldBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The adapter is attached to the recycler view before OnScreenStarted is posted, and the
     * analytics event is logged with no parameters.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        postAction(ScaleRecipeYieldAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_DETAILS_SERVING_RECIPE.value, null)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupDelegateEvents()
    }

    override fun renderCommand(command: ScaleRecipeYieldCommand) {
        when (command) {
            ScaleRecipeYieldCommand.NavigateUp -> findNavController().navigateUp()
            is ScaleRecipeYieldCommand.RenderDelegates -> delegatesAdapter.submitList(command.delegates)
            is ScaleRecipeYieldCommand.LaunchIntent -> startActivity(command.intent)
            is ScaleRecipeYieldCommand.NavigateToRecipeDetailsWebViewFragment -> navigateToRecipeDetailsWebViewFragment(
                command.args
            )
            is ScaleRecipeYieldCommand.ChangeProgressBarVisibility -> binding.progressView.setVisible(command.isVisible)
            is ScaleRecipeYieldCommand.RenderErrorHandler -> errorHandler.makeError(command.message)
            is ScaleRecipeYieldCommand.SetupYieldSwitch -> binding.yieldSwitch.currentType =
                command.yieldType
            is ScaleRecipeYieldCommand.SetupResetToDefaultButton -> binding.resetToDefault.setEnabled(
                command.isEnabled
            )
            is ScaleRecipeYieldCommand.ReturnMealScalingResult -> returnMealScalingResult(
                command.mealDetails
            )
            is ScaleRecipeYieldCommand.ReturnMealPlan -> mealPlanViewModel.sendUpdatedMealPlan(
                null to command.mealPlan
            )
            is ScaleRecipeYieldCommand.ReturnRecipeScalingResult -> returnRecipeScalingResult(
                command.recipeDetails
            )
            is ScaleRecipeYieldCommand.ReturnMacroTrackerItemScalingResult ->
                returnMacroTrackerItemScalingResult(
                    command.recipeDetails
                )
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    private fun setupListeners() {
        // Every switch change is posted at once, and the reset button posts its action before
        // logging its analytics event.
        binding.yieldSwitch.onYieldChanged = { postAction(ScaleRecipeYieldAction.OnYieldChanged(it)) }
        binding.resetToDefault.setOnClickListener {
            postAction(ScaleRecipeYieldAction.OnResetToDefaultClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_DETAILS_RESET_DEFAULT.value, null)
        }
    }

    // Merges the events of all ingredient entry delegates and maps link clicks to actions
    private fun setupDelegateEvents() {
        // A new mediator is built on each launch. Only delegates whose eventType is
        // IngredientEntryDelegateEvent are added as sources, which is why the cast below holds for
        // every value it emits; each source just copies its latest event into mediator.value.
        val mediator = SingleLiveEvent<DelegateEvent>()
        delegatesAdapter.delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == IngredientEntryDelegateEvent::class }
            .forEach { mediator.addSource(it.events) { event -> mediator.value = event } }
        // The lambda returns the action for each event, for example OnIngredientLinkClicked with a
        // link becomes OnLinkClicked carrying that same link.
        mediator.observeByAction {
            when (val event = it as IngredientEntryDelegateEvent) {
                is IngredientEntryDelegateEvent.OnIngredientLinkClicked ->
                    ScaleRecipeYieldAction.OnLinkClicked(event.link)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = delegatesAdapter
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            onLeftIconClick = {
                postAction(ScaleRecipeYieldAction.OnLeftToolbarIconClicked)
            }

            // The switch's current type is read at click time, so the value submitted is whatever
            // the switch shows when the right icon is tapped, not a value cached earlier.
            onRightIconClick = {
                postAction(ScaleRecipeYieldAction.OnRightToolbarIconClicked(binding.yieldSwitch.currentType))
            }
        }
    }

    /**
     * Under the fragment result API, if no listener is active a later result for the same key
     * replaces this one instead of queueing behind it.
     */
    private fun returnRecipeScalingResult(recipeDetails: NetworkRecipeData) {
        setFragmentResult(
            SCALE_RECIPE_YIELD_RESULT_KEY,
            bundleOf(SCALE_RECIPE_YIELD_RESULT_RECIPE_DETAILS to recipeDetails)
        )
    }

    private fun returnMealScalingResult(mealDetails: NetworkMealData) {
        setFragmentResult(
            SCALE_RECIPE_YIELD_RESULT_KEY,
            bundleOf(SCALE_RECIPE_YIELD_RESULT_MEAL_DETAILS to mealDetails)
        )
    }

    /**
     * Carries the same NetworkRecipeData type as the recipe result but under its own bundle key,
     * so the receiver can route macro tracker items separately.
     */
    private fun returnMacroTrackerItemScalingResult(recipeDetails: NetworkRecipeData) {
        setFragmentResult(
            SCALE_RECIPE_YIELD_RESULT_KEY,
            bundleOf(SCALE_RECIPE_YIELD_RESULT_MACRO_TRACKER_ITEM_DETAILS to recipeDetails)
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(
        args: RecipeDetailsWebViewArgs
    ) {
        // The web view arguments from the command are passed unchanged into the generated
        // navigation action.
        findNavController().safeNavigate(
            ScaleRecipeYieldFragmentDirections.actionScaleRecipeYieldFragmentToRecipeDetailsWebViewFragment(
                args
            )
        )
    }
}
