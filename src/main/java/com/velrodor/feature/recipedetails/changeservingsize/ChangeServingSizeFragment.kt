/*
 * Shows a screen where the user picks how many servings to scale a recipe, a meal or a
 * macro-tracker item to, then hands the scaled data back to whoever opened it. The fragment only
 * draws commands from ChangeServingSizeViewModel and forwards taps and counter changes to it as
 * actions; the view model decides the counter range, the list contents and which result to return.
 * One-time setup runs on first launch and ends by posting the navigation args to the view model,
 * while listeners are attached on every launch. Results go back either as a fragment result under
 * one shared key, with a separate bundle entry per context, or through the activity-scoped meal
 * plan view model.
 */
package com.velrodor.feature.recipedetails.changeservingsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.databinding.FragmentChangeServingSizeBinding
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipedetails.changeservingsize.interaction.ChangeServingSizeAction
import com.velrodor.feature.recipedetails.changeservingsize.interaction.ChangeServingSizeCommand
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.firebase.FirebaseEvents
import java.text.DecimalFormat
import org.kodein.di.instance

class ChangeServingSizeFragment :
  InteractionFragment<FragmentChangeServingSizeBinding, ChangeServingSizeCommand, ChangeServingSizeAction, ChangeServingSizeViewModel>() {

  companion object {

    /**
     * All three kinds of result are published under this one request key, so a listener tells them
     * apart by which of the entries below is present in the bundle.
     */
    const val CHANGE_SERVING_SIZE_RESULT_KEY = "ChangeServingSizeFragmentResultKey"

    const val CHANGE_SERVING_SIZE_RESULT_MEAL_DETAILS = "ChangeServingSizeFragmentMealDetails"
    const val CHANGE_SERVING_SIZE_RESULT_RECIPE_DETAILS = "ChangeServingSizeFragmentRecipeDetails"
    const val CHANGE_SERVING_SIZE_RESULT_MACRO_TRACKER_ITEM_DETAILS =
      "ChangeServingSizeFragmentMacroTrackerItemDetails"
  }

  override val viewModel by viewModel<ChangeServingSizeViewModel>()
  /**
   * Scoped to the activity rather than this fragment, so a meal plan sent through it is still
   * there after this screen is popped.
   */
  private val mealPlanViewModel by activityViewModel<MealPlanActivityViewModel>()

  private val delegatesAdapter by instance<DelegatesAdapter>()

  /**
   * Lazy because requireArguments throws until the fragment has arguments, so it cannot be read
   * while the fragment is being constructed.
   */
  private val args by lazy {
    ChangeServingSizeFragmentArgs.fromBundle(requireArguments())
      .changeServingSizeArgs
  }

  override fun inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ) = FragmentChangeServingSizeBinding.inflate(inflater, parent, attachToParent)

  override fun hasBottomNavigation() = false

  // ================================================================
  //  LIFECYCLE
  // ================================================================

  override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
    setupToolbar()
    setupChangeServingSizeContent()
    setupPortionSizeCounter()
    setupRecyclerView()

    // Posted after the views and adapter are configured, so the view model starts from the same
    // args this fragment used to fill the counter labels.
    postAction(ChangeServingSizeAction.OnScreenStarted(args))

    firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_DETAILS_SERVING_SIZE_RECIPE.value, null)
  }

  override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
    // Runs on every launch, not just the first, so the counter and the reset button get their
    // callbacks again whenever this hook runs.
    setupListeners()
  }

  // ================================================================
  //  STATE RENDERING
  // ================================================================

  override fun renderCommand(command: ChangeServingSizeCommand) {
    // Each command maps to exactly one view update or one way of returning data; returning a
    // result does not close the screen by itself, which is left to the separate NavigateUp
    // command.
    when (command) {
      is ChangeServingSizeCommand.ChangeProgressBarVisibility ->
        binding.progressView.setVisible(command.isVisible)

      is ChangeServingSizeCommand.RenderDelegates ->
        delegatesAdapter.submitList(command.delegates)

      is ChangeServingSizeCommand.RenderErrorHandler ->
        errorHandler.makeError(command.message)

      is ChangeServingSizeCommand.SetupResetToDefaultButton ->
        binding.resetToDefault.isEnabled = command.isEnabled

      is ChangeServingSizeCommand.SetupPortionSizeCounter ->
        binding.portionSizeCounter.value = command.portionSize

      is ChangeServingSizeCommand.SetupCounter ->
        setupCounter(command.minPortionSize, command.maxPortionSize)

      is ChangeServingSizeCommand.ReturnTheScalingResult ->
        returnTheScalingResult(command.mealDetails)

      is ChangeServingSizeCommand.ReturnMealPlan ->
        mealPlanViewModel.sendUpdatedMealPlan(null to command.mealPlan)

      is ChangeServingSizeCommand.ReturnRecipeScalingResult ->
        returnRecipeScalingResult(command.recipeDetails)

      is ChangeServingSizeCommand.ReturnMacroTrackerItemScalingResult ->
        returnMacroTrackerItemScalingResult(command.recipeDetails)

      is ChangeServingSizeCommand.NavigateUp ->
        findNavController().navigateUp()
    }
  }

  // ================================================================
  //  SETTERS
  // ================================================================

  private fun setupCounter(minPortionSize: Float, maxPortionSize: Float): Unit = binding.run {
    // The range is not taken from args but comes from the view model through SetupCounter.
    portionSizeCounter.minValue = minPortionSize
    portionSizeCounter.maxValue = maxPortionSize
  }

  private fun setupListeners() = binding.run {
    // Every change of the counter is forwarded at once, so the view model sees each step and not
    // only the final value.
    portionSizeCounter.onValueChanged = {
      postAction(ChangeServingSizeAction.OnNumberOfServingChanged(it))
    }
    resetToDefault.setOnClickListener {
      postAction(ChangeServingSizeAction.OnResetToDefaultButtonClicked)
    }
  }

  private fun setupPortionSizeCounter() {
    // Uses the custom scale's servings when set and otherwise the default serving count. Recipe
    // and macro-tracker contexts may have no customScale at all, while a meal always has one whose
    // servings may be null. Example: no custom scale and 4 default servings gives 4.
    val servings = when (args) {
      is ChangeServingSizeArgs.RecipeContext ->
        (args as ChangeServingSizeArgs.RecipeContext).recipeDetails.customScale?.servings
          ?: (args as ChangeServingSizeArgs.RecipeContext).recipeDetails.servings

      is ChangeServingSizeArgs.MealContext ->
        (args as ChangeServingSizeArgs.MealContext).mealDetails.customScale.servings
          ?: (args as ChangeServingSizeArgs.MealContext).mealDetails.defaultServings

      is ChangeServingSizeArgs.MacroTrackerContext ->
        (args as ChangeServingSizeArgs.MacroTrackerContext).recipeDetails.customScale?.servings
          ?: (args as ChangeServingSizeArgs.MacroTrackerContext).recipeDetails.servings
    }

    binding.portionSizeCounter.apply {
      contentBefore = getString(R.string.one_serving)
      // The "0.#" pattern keeps at most one decimal and drops a zero fraction, so 4.0 prints as
      // "4" and 2.5 as "2.5".
      contentBehind = getString(R.string.of_entire_recipe, DecimalFormat("0.#").format(servings))
    }
  }

  private fun setupRecyclerView() {
    binding.recyclerView.adapter = delegatesAdapter
  }

  private fun setupChangeServingSizeContent() {
    // Despite its name, this holds the item's type string, which is compared below with the food
    // item query parameter.
    val title = when (args) {
      is ChangeServingSizeArgs.RecipeContext -> (args as ChangeServingSizeArgs.RecipeContext).recipeDetails.type
      is ChangeServingSizeArgs.MacroTrackerContext -> (args as ChangeServingSizeArgs.MacroTrackerContext).recipeDetails.type
      is ChangeServingSizeArgs.MealContext -> (args as ChangeServingSizeArgs.MealContext).mealDetails.type
    }
    // Only the food item type gets the food-item wording; every other type string, including an
    // unexpected one, gets the recipe text.
    binding.changeServingSizeContent.text = when (title) {
      RecipeType.FOOD_ITEM.queryParameter -> getString(R.string.change_serving_size_food_item_content)
      else -> getString(R.string.change_serving_size_recipe_content)
    }
  }

  private fun setupToolbar() = binding.toolbar.run {
    onLeftIconClick = { postAction(ChangeServingSizeAction.OnLeftToolbarIconClicked) }
    // The counter's value is read when the icon is clicked, so the confirm action carries exactly
    // the servings shown at that moment.
    onRightIconClick = {
      postAction(
        ChangeServingSizeAction.OnRightToolbarIconClicked(
          binding.portionSizeCounter.value
        )
      )
    }
  }

  /**
   * Put under the recipe entry, which is how a listener on the shared key knows it received recipe
   * data.
   */
  private fun returnRecipeScalingResult(recipeDetails: NetworkRecipeData) {
    setFragmentResult(
      CHANGE_SERVING_SIZE_RESULT_KEY,
      bundleOf(CHANGE_SERVING_SIZE_RESULT_RECIPE_DETAILS to recipeDetails)
    )
  }

  /**
   * Put under the meal entry of the shared key, carrying the scaled meal data chosen by the view
   * model.
   */
  private fun returnTheScalingResult(mealDetails: NetworkMealData) {
    setFragmentResult(
      CHANGE_SERVING_SIZE_RESULT_KEY,
      bundleOf(CHANGE_SERVING_SIZE_RESULT_MEAL_DETAILS to mealDetails)
    )
  }

  /**
   * Uses a separate entry from the recipe one even though both carry NetworkRecipeData, so the
   * listener can tell a macro-tracker item from a recipe.
   */
  private fun returnMacroTrackerItemScalingResult(recipeDetails: NetworkRecipeData) {
    setFragmentResult(
      CHANGE_SERVING_SIZE_RESULT_KEY,
      bundleOf(CHANGE_SERVING_SIZE_RESULT_MACRO_TRACKER_ITEM_DETAILS to recipeDetails)
    )
  }

}
