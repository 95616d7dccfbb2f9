/*
 * Runs a recipe customize-or-edit screen: it loads the recipe by id, fills the form, keeps
 * ingredients and steps in two delegate managers (an ungrouped list plus titled groups), and
 * re-simulates per-serving nutrients after each ingredient or servings change. Each request source
 * is refreshed with an argument and reports Progress, Success or Error to one observer method,
 * which updates `_uiState` and posts one-shot commands to the view. Saving goes through form
 * validation, then either the customize request (a new recipe) or the edit request, whose success
 * runs a chain: image upload or removal, meal plan or macro tracker replacement, or adding to a
 * plan or tracker, then navigation. Action handlers set mutable flags (`_navigateToAdd`,
 * `_addEditedRecipe`, `_updateMealPlan`, `_updateMacroTracker`, `_variationId`, the image fields)
 * that later success observers read, so a flag must be set before its request is refreshed.
 */
package com.velrodor.feature.customize_meal.recipe

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequest
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestInstructionHeading
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestMealPreparation
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientToSimulate
import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerReplaceMealRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanReplaceMealRequest
import com.velrodor.base.datasource.model.recipe.NetworkCustomizeMealPreparation
import com.velrodor.base.datasource.model.recipe.NetworkCustomizeRecipeRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeSource
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.extension.replace
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.grouplist.GroupListType
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.html.HtmlParser
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addingredient.view.Nutrients
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.common.manager.IngredientDelegateManager
import com.velrodor.feature.common.manager.InstructionStepDelegateManager
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeCommand
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeUiState
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInput
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInputModel
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInputValidator
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeType
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor repositories are captured only by the request lambdas below. The two delegate
 * managers and the input validator hold the editable form state that this view model reads and
 * writes throughout, so they must be the instances the screen renders from.
 */
class CustomizeRecipeViewModel(
    savedStateHandle: SavedStateHandle,
    ingredientRepository: IngredientRepository,
    recipesRepository: RecipesRepository,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val ingredientManager: IngredientDelegateManager,
    private val stepManager: InstructionStepDelegateManager,
    private val inputValidator: CustomizeRecipeInputValidator,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val recipeRequestMapper: CreateRecipeNetworkMapper
) : InteractionViewModel<CustomizeRecipeCommand, CustomizeRecipeAction>() {

    // Requests
    private val calculateNutrientsRequest = sources.singleWithArg { ingredients: NetworkSimulateIngredients ->
        ingredientRepository.simulateNutrition(ingredients)
    }.also { observe(it, ::observeCalculateNutrientsRequest) }

    /**
     * The variant is read from args each time the request runs, not when the source is created.
     */
    private val showRecipeRequest = sources.singleWithArg { recipeId: Long ->
        CustomizeRecipeViewModelShowRecipeRequestCall(recipesRepository, this@CustomizeRecipeViewModel)(recipeId)
    }.also { observe(it, ::observeShowRecipe) }

    /**
     * Takes the source recipe id paired with the customized body. Only `createNewCustomizedRecipe`
     * refreshes it, and its success goes to `onSuccessCustomization`, the same follow-up chain
     * that the edit request uses.
     */
    private val customizeMealRequest = sources.singleWithArg { request: Pair<Long, NetworkCustomizeRecipeRequest> ->
        CustomizeMealRequest(recipesRepository)(request)
    }.also { observe(it, ::observeCustomizeMealRequest) }

    /**
     * Keyed by the id of the recipe the server just saved, not the source recipe. It is refreshed
     * only from `updateImage`, after a save succeeds while a picked file is pending.
     */
    private val addCustomizedRecipeImage = sources.singleWithArg { request: Pair<Long, File> ->
        recipesRepository.addRecipeImage(request.first, request.second)
    }.also { observe(it, ::observeAddCustomizeMealImageRequest) }

    /**
     * Refreshed only from `updateImage`, when the user cleared the image and the saved recipe
     * still reports one.
     */
    private val removeCustomizedRecipeImage = sources.singleWithArg { recipeId: Long ->
        recipesRepository.removeImage(recipeId)
    }.also { observe(it, ::observeRemoveCustomizeMealImageRequest) }

    /**
     * Refreshed only from `replaceMealPlan`. Its success posts the returned plan and navigates
     * back.
     */
    private val replaceMealPlanMealRequest = sources.singleWithArg { request: NetworkMealPlanReplaceMealRequest ->
        recipesRepository.replaceMealPlanMeal(request)
    }.also { observe(it, ::observeReplaceMealPlanMealRequest) }

    /**
     * Refreshed only from `replaceMacroTracker`. Its success passes the response to
     * `macroTrackerHelper` and navigates back.
     */
    private val replaceMealMacroTrackerRequest = sources.singleWithArg { request: NetworkMacroTrackerReplaceMealRequest ->
        recipesRepository.replaceMacroTrackerMeal(request)
    }.also { observe(it, ::observeReplaceMacroTrackerRequest) }

    /**
     * Refreshed from `onSuccessCustomization` when the user chose to add the saved recipe while
     * the screen was opened from the meal plan.
     */
    private val createMealRequest = sources.singleWithArg { body: CreateMealBody ->
        mealPlanRepository.createMeal(body)
    }.also { observe(it, ::observeCreateMealRequest) }

    /**
     * Refreshed from `onSuccessCustomization` when the user chose to add the saved recipe while
     * the screen was opened from the macro tracker.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg { body: NetworkCreateMacroTrackerItemBody ->
        macroTrackerRepository.createMacroTrackerItem(body)
    }.also { observe(it, ::observeCreateMacroTrackerItemRequest) }

    /**
     * The pair is (recipe id, body), but the repository takes them in the opposite order. The id
     * is either `_variationId` or `getRecipeId()`, depending on the caller.
     */
    private val editCustomRecipeRequest = sources.singleWithArg { request: Pair<Long, CreateRecipeRequest> ->
        recipesRepository.editCustomRecipe(request.second, request.first)
    }.also { observe(it, ::observeEditCustomRecipeRequest) }

    // UI State
    private val _uiState = MutableStateFlow(CustomizeRecipeUiState())
    /**
     * Read-only view for the screen. Every write goes through `_uiState.update`, so each change is
     * a copy of the previous state with only the named fields replaced.
     */
    val uiState: StateFlow<CustomizeRecipeUiState> = _uiState.asStateFlow()

    // Private things to init
    internal val args = CustomizeRecipeFragmentArgs.fromSavedStateHandle(savedStateHandle).args
    /**
     * Overwritten with the per-serving values from each successful nutrient simulation.
     */
    private var _perServingNutri = Nutri.empty()
    /**
     * The image the user picked. When it is non-null, `updateImage` uploads it once a save
     * succeeds, before any replacement or navigation.
     */
    private var _recipeImage: File? = null
    /**
     * Set when the user cleared the image (null file). Setting a new file resets it, so upload and
     * removal are never both pending.
     */
    private var _deleteImage = false
    // Properties to interact with back-end services and validate some conditions
    private var _isCustom = false
    /**
     * Set by `SaveResultSelected` for the two "save and add" results, and reset to false in
     * `onSuccessCustomization` once the add branch has run.
     */
    private var _addEditedRecipe = false // from customize screen to add/view screen
    /**
     * When true, `onSuccessCustomization` adds the saved recipe to the tracker or plan, or opens
     * add meal, instead of just navigating back. The replace helpers clear it when a custom recipe
     * was saved under its own id outside browsing.
     */
    private var _navigateToAdd = false
    /**
     * Null until the recipe loads. While it is null, `createNewCustomizedRecipe` and
     * `onOfServingsChanged` do nothing. After each successful save it holds the saved recipe,
     * whose title is sent back with `SaveResult`.
     */
    private var _recipeData: NetworkRecipeData? = null
    /**
     * Set only by the two "save and replace" actions when opened from the meal plan.
     * `replaceMealPlan` reads it to decide whether to swap the meal.
     */
    private var _updateMealPlan = false
    /**
     * The macro tracker counterpart of `_updateMealPlan`, read by `replaceMacroTracker`.
     */
    private var _updateMacroTracker = false
    /**
     * Starts as the macro tracker context. It is overwritten by the add actions and by
     * `SaveResultSelected`, and is passed to `AddMealArgs` when the screen came from recipes.
     */
    private var _addContext: AddRecipeContext = AddRecipeContext.MACRO_TRACKER
    /**
     * Holds the variation id from a code 433 customize error. `onSaveCustomRecipe` edits that id
     * instead of the recipe id while it is positive, and the edit observer resets it on both
     * success and failure.
     */
    private var _variationId = DEFAULT_VARIATION_ID

    /**
     * Order matters here. Inputs from the navigation args fill the form first, so it shows data
     * before the network load. The load then overwrites it, and validation is observed last.
     */
    init {
        // Populate inputs
        populateInputs()

        // Refresh show recipe request
        val instantFromId = getRecipeId()
        // With no recipe id in the args, nothing loads and `_recipeData` stays null, so saving as
        // a new recipe and changing servings have no effect on this screen.
        if(instantFromId != null){
            showRecipeRequest.refresh(instantFromId)
        } else {
            postDisposableCommands(
                CustomizeRecipeCommand.ShowSnackbar(R.string.oops_something_went_wrong.toStrRes())
            )
        }

        // Observe if customizing is valid to show alert save as
        observe(inputValidator.validations, ::observeInputValidations)
    }

    // Observers
    internal fun observeCalculateNutrientsRequest(fetchState: FetchState<NetworkSimulatedIngredientsResponse>) {
        // Progress shows the spinner. Success stores and displays the per-serving nutrients. Error
        // hides the spinner and always shows a snackbar.
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                _perServingNutri = fetchState.result.data.perServingNutri

                // A blank servings field is refilled with "1" through a `PopulateInputs` command
                // only. The validator model is not assigned here, so it changes only when the view
                // reports the form update back.
                if (inputValidator.model.ofServings.isBlank()) {
                    val inputModel = inputValidator.model.copy(ofServings = "1")
                    postDisposableCommands(CustomizeRecipeCommand.PopulateInputs(inputModel))
                }

                // The displayed nutrients are per serving, and `errorMessage` is cleared, because
                // a successful simulation replaces any earlier failure.
                _uiState.update { state ->
                    state.copy(
                        errorMessage = null,
                        isProgressBarVisible = false,
                        nutrients = Nutrients.fromNutri(fetchState.result.data.perServingNutri)
                    )
                }
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                // For a NetworkException with code 406 or 422, only the snackbar reports the error
                // and `errorMessage` in the state is left as it was. Every other failure also
                // stores the message in the state.
                if (fetchState.cause is NetworkException && (fetchState.cause.code == 406 || fetchState.cause.code == 422)) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    /**
     * Builds the whole editable model from the loaded recipe. It sets the ingredient and step
     * managers, posts the form values, and then reads the managers' delegates back into the state
     * in one update.
     */
    internal fun observeShowRecipe(fetchState: FetchState<NetworkRecipeResponse>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                // Get the recipe data
                val recipeData = fetchState.result.data
                // Both conditions are required, and a null `editable` or `source` counts as not
                // custom. The comparison is case-insensitive on the source, so "Custom" matches.
                // This flag later changes the replace and navigation behaviour.
                _isCustom = recipeData.editable == true && recipeData.source?.lowercase() == RecipeSource.CUSTOM.nameLowerCase

                _recipeData = recipeData
                // Load ingredients
                val ingredients = UiIngredient.fromRecipeIngredient(recipeData.ingredients ?: emptyList(), true)

                // If no ingredient has a group title, they all go into the flat list. Otherwise
                // every ingredient goes into the group map, and untitled ones sit under the ""
                // key. For example, [a (none), b "Sauce", c "Sauce"] becomes {"": [a], "Sauce":
                // [b, c]}, with keys in first-seen order.
                if (ingredients.all { it.groupTitle.isNullOrBlank() }) {
                    ingredientManager.ingredients = ingredients
                } else {
                    // Build the map list of groups of ingredients from ui Ingredients
                    val mapIngredients = mutableMapOf<String, List<UiIngredient>>()

                    for (ingredient in ingredients) {
                        if (ingredient.groupTitle.isNullOrBlank()) {
                            val newIngredient = ingredient.copy(groupTitle = "")
                            val existingList = mapIngredients[""] ?: emptyList()

                            mapIngredients[""] = existingList + listOf(newIngredient)
                        } else {
                            val existingList = mapIngredients[ingredient.groupTitle] ?: emptyList()

                            mapIngredients[ingredient.groupTitle] = existingList + listOf(ingredient)
                        }
                    }

                    ingredientManager.setMapGroupsOfIngredients(
                        mapIngredients
                    )
                }

                // Starts from the validator's current model so unrelated fields are kept. The
                // result is only posted to the view and is not assigned to `inputValidator.model`
                // here.
                val updatedInputModel = inputValidator.model.copy(
                    name = recipeData.title,
                    description = recipeData.summary.orEmpty(),
                    prepTime = recipeData.prepTime?.toString() ?: "",
                    cookTime = recipeData.cookTime?.toString() ?: "",
                    totalTime = recipeData.totalTime?.toString() ?: "",
                    ofServings = recipeData.servings.toString(),
                    servingSize = recipeData.servingSize.orEmpty(),
                    breakfastPrepInstructions = HtmlParser.fromHtml(recipeData.mealPrep?.breakfastDescription ?: "").content,
                    lunchPrepInstructions =  HtmlParser.fromHtml(recipeData.mealPrep?.lunchDescription ?: "").content,
                    dinnerPrepInstructions =  HtmlParser.fromHtml(recipeData.mealPrep?.dinnerDescription ?: "").content,
                    snacksPrepInstructions =  HtmlParser.fromHtml(recipeData.mealPrep?.snackDescription ?: "").content,
                )

                // Populate inputs with the loaded recipe
                postDisposableCommands(CustomizeRecipeCommand.PopulateInputs(updatedInputModel))

                // Load instructions
                val instructions = fetchState.result.data.instructions ?: emptyList()

                // Same split as for ingredients. Steps go flat only when no instruction has a
                // heading. Each step's id comes from its `ordering`, and the last flag marks only
                // the final instruction of the whole list, not of each group.
                if (instructions.all { it.heading.isNullOrBlank() }) {
                    stepManager.steps = (
                        instructions.mapIndexed { index, instruction ->
                            AddedStep(
                                instruction.ordering.toLong(),
                                instruction.ordering,
                                HtmlParser.fromHtml(instruction.content, false).content,
                                instruction.heading,
                                index == instructions.lastIndex
                            )
                        }
                    )
                } else {
                    val instructionsMap = mutableMapOf<String, List<AddedStep>>()
                    // In grouped mode a missing heading becomes "", so those steps carry a
                    // non-null heading. The step delete and result handlers later treat them as
                    // grouped, not flat.
                    val steps = instructions.mapIndexed { index, instruction ->
                        AddedStep(
                            instruction.ordering.toLong(),
                            instruction.ordering,
                            HtmlParser.fromHtml(instruction.content, false).content,
                            instruction.heading ?: "",
                            index == instructions.lastIndex
                        )
                    }

                    // Collects the steps per heading into lists, keeping the order in which each
                    // heading first appears.
                    for (step in steps) {
                        val heading = step.heading ?: ""
                        val existingList = instructionsMap[step.heading] ?: emptyList()

                        instructionsMap[heading] = existingList + listOf(step)
                    }

                    stepManager.setMapGroupsOfInstructions(
                        instructionsMap
                    )
                }

                // The delegates are read inside the update, after both managers were replaced, so
                // lists and groups match the new recipe. Nutrients here are the recipe's stored
                // totals, with 0 for any missing value, until the first simulation replaces them.
                _uiState.update { state ->
                    val ingredientDelegates = ingredientManager.delegates
                    val stepDelegates = stepManager.getDelegates()
                    state.copy(
                        errorMessage = null,
                        isProgressBarVisible = false,
                        ingredients = ingredientDelegates.first,
                        ingredientsGroups = ingredientDelegates.second,
                        steps = stepDelegates.first,
                        stepsGroups = stepDelegates.second,
                        showStepsGroups = stepDelegates.second.isNotEmpty(),
                        nutrients = Nutrients(
                            fetchState.result.data.nutri?.calories ?: 0f,
                            fetchState.result.data.nutri?.netCarbs ?: 0f,
                            fetchState.result.data.nutri?.fat ?: 0f,
                            fetchState.result.data.nutri?.protein ?: 0f,
                            fetchState.result.data.nutri?.totalCarbs ?: 0f,
                            fetchState.result.data.nutri?.fiber ?: 0f,
                            fetchState.result.data.nutri?.sugar ?: 0f,
                        )
                    )
                }
            }
            is FetchState.Error -> {
                // A load failure leaves the managers and form as they were (args data from
                // `populateInputs`) and records the message.
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                _uiState.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorMessage = errorMessage
                    )
                }
                postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
            }
        }
    }

    /**
     * Success hands the new recipe to the shared follow-up chain. Errors hide the spinner and show
     * a snackbar, and a code 433 additionally prepares a replace dialog.
     */
    internal fun observeCustomizeMealRequest(fetchState: FetchState<NetworkRecipeData>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> onSuccessCustomization(fetchState.result)

            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)

                if (fetchState.cause is NetworkException) {
                    // On code 433 the exception's variation id (when present) is stored, and the
                    // replace dialog is shown. Choosing replace then edits that variation through
                    // `onSaveCustomRecipe`. The code then falls through to hide the spinner and
                    // show the snackbar as well.
                    if (fetchState.cause.code == 433) {
                        fetchState.cause.variationId?.let { variationId ->
                            _variationId = variationId.toLong()
                        }
                        postDisposableCommands(CustomizeRecipeCommand.ShowDialogReplaceCustomizedMeal)
                    }

                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    /**
     * After an upload succeeds, it still tries the meal plan and then the macro tracker
     * replacement. `||` short-circuits, so the macro tracker is checked only when no meal plan
     * replacement started.
     */
    internal fun observeAddCustomizeMealImageRequest(fetchState: FetchState<NetworkRecipeDetailsResponse>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }

                // Validate if a meal plan or macro tracker replacement is needed
                val recipeData = _recipeData

                // If a replacement request started, its own observer finishes the flow, so no
                // `SaveResult` or back command is posted here.
                if (recipeData != null && (replaceMealPlan(recipeData) || replaceMacroTracker(recipeData))) return

                // The title comes from the recipe stored at save time. An empty string is sent if
                // none is stored.
                postDisposableCommands(CustomizeRecipeCommand.SaveResult(_recipeData?.title ?: ""), CustomizeRecipeCommand.NavigateBack)
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                _uiState.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorMessage = errorMessage
                    )
                }
                postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
            }
        }
    }

    /**
     * Unlike the upload observer, a successful removal goes straight to `SaveResult` and back
     * without trying any meal plan or macro tracker replacement.
     */
    internal fun observeRemoveCustomizeMealImageRequest(fetchState: FetchState<Unit>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }
                postDisposableCommands(CustomizeRecipeCommand.SaveResult(_recipeData?.title ?: ""), CustomizeRecipeCommand.NavigateBack)
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                _uiState.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorMessage = errorMessage
                    )
                }
                postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
            }
        }
    }

    /**
     * The updated plan is handed to the screen before navigating back, so the caller can refresh
     * with it.
     */
    internal fun observeReplaceMealPlanMealRequest(fetchState: FetchState<NetworkMealPlan>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                postDisposableCommands(CustomizeRecipeCommand.SaveUpdatesMealPlan(fetchState.result), CustomizeRecipeCommand.NavigateBack)
                _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                // Any NetworkException, whether code 422 or another code, only hides the spinner
                // and shows the snackbar. Only other causes also store `errorMessage` in the
                // state.
                if (fetchState.cause is NetworkException && fetchState.cause.code == 422) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else if (fetchState.cause is NetworkException) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    /**
     * The replacement outcome goes to `macroTrackerHelper`, then the screen navigates back.
     */
    internal fun observeReplaceMacroTrackerRequest(fetchState: FetchState<NetworkMacroTrackerResponse>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                // The helper call runs in its own coroutine, and back navigation is posted without
                // waiting for it to finish.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerUpdate(fetchState.result.data)
                }
                _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }
                postDisposableCommands(CustomizeRecipeCommand.NavigateBack)
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                // Same handling as the meal plan replacement: NetworkException causes leave
                // `errorMessage` untouched, and other causes store it.
                if (fetchState.cause is NetworkException && fetchState.cause.code == 422) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else if (fetchState.cause is NetworkException) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    /**
     * After the meal is created, the plan is handed back and the screen pops to the meal plan
     * rather than just going back one step.
     */
    internal fun observeCreateMealRequest(fetchState: FetchState<NetworkMealPlan>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                postDisposableCommands(
                    CustomizeRecipeCommand.SaveUpdatesMealPlan(fetchState.result),
                    CustomizeRecipeCommand.PopToMealPlan
                )
                _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                // Same error split as the other create and replace observers: only non-network
                // causes set `errorMessage`.
                if (fetchState.cause is NetworkException && fetchState.cause.code == 422) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else if (fetchState.cause is NetworkException) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    /**
     * The created item is reported to `macroTrackerHelper` in a separate coroutine, and the screen
     * pops to the macro tracker without waiting for it.
     */
    internal fun observeCreateMacroTrackerItemRequest(fetchState: FetchState<NetworkMacroTrackerResponse>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(
                        fetchState.result
                    )
                }
                postDisposableCommands(
                    CustomizeRecipeCommand.PopToMacroTracker
                )
                _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }
            }
            is FetchState.Error -> {
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                // Same error split: a NetworkException of any code only hides the spinner, and
                // other causes also record the message.
                if (fetchState.cause is NetworkException && fetchState.cause.code == 422) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else if (fetchState.cause is NetworkException) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    /**
     * Editing shares the customize success chain. The variation id is reset whatever the outcome,
     * so a later save targets `getRecipeId()` again unless another 433 arrives.
     */
    internal fun observeEditCustomRecipeRequest(fetchState: FetchState<NetworkRecipeResponse>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { state -> state.copy(isProgressBarVisible = true) }
            is FetchState.Success -> {
                // The edit response's data becomes `_recipeData` inside `onSuccessCustomization`,
                // before `_variationId` is reset.
                onSuccessCustomization(fetchState.result.data)
                _variationId = DEFAULT_VARIATION_ID
            }

            is FetchState.Error -> {
                _variationId = DEFAULT_VARIATION_ID
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                if (fetchState.cause is NetworkException && fetchState.cause.code == 422) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else if (fetchState.cause is NetworkException) {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                } else {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarVisible = false,
                            errorMessage = errorMessage
                        )
                    }
                    postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(errorMessage))
                }
            }
        }
    }

    // Handle actions
    override fun onAction(action: CustomizeRecipeAction) {
        // Dispatches every screen action. Several of them only set flags and start a request, and
        // the real outcome arrives later in the observers above.
        when (action) {
            is CustomizeRecipeAction.FormUpdated -> {
                // Form changes go to the validator. Its results come back asynchronously through
                // `observeInputValidations`, which is where saving actually proceeds.
                inputValidator.submitFormUpdate(action.updates)
            }
            is CustomizeRecipeAction.OnImageChanged -> onImageChanged(action.file)
            // Clicking save does not save. It checks nutrition completeness and asks the view to
            // validate, and the save path starts from the validation result and the dialogs that
            // follow.
            CustomizeRecipeAction.OnSaveButtonClicked -> onSaveButtonClicked()
            is CustomizeRecipeAction.OnAddIngredientClicked -> navigateToAddIngredient(action.groupTitle, null)
            is CustomizeRecipeAction.OnAddStepClicked -> {
                // Open add step fragment
                postDisposableCommands(CustomizeRecipeCommand.NavigateToAddStepFragment(AddStepSource.Adding(action.groupTitle)))
            }
            is CustomizeRecipeAction.OnDeleteIngredientClicked -> onDeleteIngredientClicked(action.ingredient)
            is CustomizeRecipeAction.OnDeleteStepClicked -> onDeleteStepClicked(action.step)
            is CustomizeRecipeAction.OnIngredientClicked -> onIngredientClicked(action.ingredient, action.replace)
            is CustomizeRecipeAction.OnIngredientResultReceived -> onIngredientResultReceived(action.ingredient)
            is CustomizeRecipeAction.OnStepClicked -> {
                // Open edit step fragment
                postDisposableCommands(CustomizeRecipeCommand.NavigateToAddStepFragment(AddStepSource.Editing(action.step)))
            }
            is CustomizeRecipeAction.OnStepResultReceived -> onStepResultReceived(action.step)
            // Saving as new first asks for confirmation. The request is sent only on
            // `OnUserClickedOkAlert`.
            CustomizeRecipeAction.OnSaveAsNewRecipe -> {
                postDisposableCommands(CustomizeRecipeCommand.ShowRecipeAlert)
            }
            is CustomizeRecipeAction.OnOfServingsChanged -> onOfServingsChanged(action.ofServings)
            CustomizeRecipeAction.OnUserClickedOkAlert -> createNewCustomizedRecipe()
            // Both add actions set `_navigateToAdd` and the context, then create a new customized
            // recipe, so the follow-up chain adds it once saved.
            CustomizeRecipeAction.OnAddContextMacroTracker -> onSaveAndAddWithContext(AddRecipeContext.MACRO_TRACKER)
            CustomizeRecipeAction.OnAddContextMealPlan -> onSaveAndAddWithContext(AddRecipeContext.MEAL_PLAN)
            // Replace edits the existing custom recipe, while "save as new and update" creates a
            // new recipe, and each sets the plan or tracker flag first.
            CustomizeRecipeAction.OnSaveAndReplaceCustomRecipe -> onSaveAndReplaceCustomRecipe()
            CustomizeRecipeAction.OnSaveAsNewRecipeAndUpdateMealPlan -> onSaveAsNewRecipeAndUpdateMealPlan()
            CustomizeRecipeAction.OnSaveCustomRecipe -> onSaveCustomRecipe()
            is CustomizeRecipeAction.OnIngredientCheckboxClick -> onIngredientCheckboxClick(action.ingredient, action.isChecked)
            is CustomizeRecipeAction.OnCreateGroupOfIngredients -> onCreateGroup(action.groupTitle, action.type)
            is CustomizeRecipeAction.OnDeleteIngredientsGroup -> onDeleteGroup(action.item)
            is CustomizeRecipeAction.OnRenameGroup -> onRenameGroup(action.group, action.newTitle)
            is CustomizeRecipeAction.SaveResultSelected -> {
                // Only the two "save and add" results set the add flags. Any other result skips
                // that but still runs the edit below.
                when (action.result) {
                    SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MACRO_TRACKER -> {
                        _addEditedRecipe = true
                        _addContext = AddRecipeContext.MACRO_TRACKER
                    }
                    SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MEAL_PLAN -> {
                        _addEditedRecipe = true
                        _addContext = AddRecipeContext.MEAL_PLAN
                    }
                    else -> {}
                }
                // The edit is sent only in the edit context, and it uses `getRecipeId()`, not
                // `_variationId`. In the customize context this action changes only the flags.
                if (args is CustomizeRecipeArgs.EditRecipeContext) {
                    getRecipeId()?.let { shortRecipeId ->
                        editCustomRecipeRequest.refresh(shortRecipeId.toLong() to getCreateRecipeRequestBody())
                    }
                }
            }
        }
    }

    /**
     * Opens add ingredient with an empty form. It carries only the target group title and, when
     * replacing, the replaced ingredient's id, in the slot where `onIngredientClicked` passes
     * null. That id returns in the result args and makes `onIngredientResultReceived` replace
     * instead of add.
     */
    private fun navigateToAddIngredient(
        groupTitle: String?,
        replaceIngredient: UiIngredient?
    ) {
        val addArgs = AddIngredientArgs.AddRecipeContext(
            null,
            "",
            null,
            null,
            null,
            false,
            null,
            groupTitle,
            replaceIngredient?.itemId,
            emptyList(),
            null,
            null,
            false,
            true
        )

        postDisposableCommands(
            CustomizeRecipeCommand.NavigateToAddIngredientFragment(
                addArgs
            )
        )
    }

    /**
     * Renaming updates only the group lists in the state. Items and nutrients are not
     * recalculated, because a title change alters neither.
     */
    private fun onRenameGroup(group: UiGroupList, newTitle: String) {
        when (group.type) {
            GroupListType.INGREDIENT -> {
                ingredientManager.renameGroup(group, newTitle)
                _uiState.update { state ->
                    state.copy(ingredientsGroups = ingredientManager.delegates.second)
                }
            }
            GroupListType.STEPS -> {
                stepManager.renameGroup(group, newTitle)
                _uiState.update { state ->
                    state.copy(stepsGroups = stepManager.getDelegates().second)
                }
            }
            else -> {}
        }
    }

    /**
     * The state and nutrients change only when the manager reports a deletion. Removing an
     * ingredient group changes the total, so nutrients are re-simulated, but removing a step group
     * needs no nutrient refresh.
     */
    private fun onDeleteGroup(item: UiGroupList) {
        when (item.type) {
            GroupListType.INGREDIENT -> {
                if (ingredientManager.deleteGroup(item.groupTitle)) {
                    updateIngredientsState()
                    refreshNutrients()
                }
            }
            GroupListType.STEPS -> {
                if (stepManager.deleteGroup(item.groupTitle)) {
                    updateStepsState()
                }
            }
            else -> {}
        }
    }

    /**
     * A new group starts empty, so only the lists are redrawn and nutrients are left unchanged.
     */
    private fun onCreateGroup(title: String, type: GroupListType) {
        when (type) {
            GroupListType.INGREDIENT -> {
                if (ingredientManager.createGroupOfIngredients(title)) {
                    updateIngredientsState()
                }
            }
            GroupListType.STEPS -> {
                if (stepManager.createGroupOfSteps(title)) {
                    updateStepsState()
                }
            }
            else -> {}
        }
    }

    /**
     * Copies both the flat ingredient list and the groups from the manager in one update, so the
     * two never show different versions.
     */
    private fun updateIngredientsState() {
        _uiState.update { state ->
            val delegates = ingredientManager.delegates
            state.copy(
                ingredients = delegates.first,
                ingredientsGroups = delegates.second
            )
        }
    }

    /**
     * The step counterpart of `updateIngredientsState`.
     */
    private fun updateStepsState() {
        _uiState.update { state ->
            val delegates = stepManager.getDelegates()
            state.copy(
                stepsGroups = delegates.second,
                steps = delegates.first
            )
        }
    }

    /**
     * Ingredients without a group title are replaced in the flat list by equality. Grouped ones
     * are replaced through the manager by group title and item id. The optional flag is sent in
     * the simulation request, so nutrients are refreshed afterwards.
     */
    private fun onIngredientCheckboxClick(ingredient: UiIngredient, isChecked: Boolean) {
        if (ingredient.groupTitle.isNullOrBlank()) {
            ingredientManager.ingredients = ingredientManager.ingredients.replace(
                ingredient,
                ingredient.copy(isOptional = isChecked)
            )
        } else {
            ingredientManager.replaceIngredientInGroup(
                ingredient.groupTitle,
                ingredient.itemId,
                ingredient.copy(isOptional = isChecked)
            )
        }

        // refresh nutrients
        refreshNutrients()
    }

    /**
     * The context set here is read in `onSuccessCustomization` after the new recipe is created.
     */
    private fun onSaveAndAddWithContext(addContext: AddRecipeContext) {
        _navigateToAdd = true
        _addContext = addContext
        createNewCustomizedRecipe()
    }

    /**
     * The flag is chosen from where the screen was opened, and neither flag is set for other
     * contexts. The recipe is then edited in place (or the stored variation is edited) rather than
     * a new one created.
     */
    private fun onSaveAndReplaceCustomRecipe() {
        if (args.navigationContext is NavigationContext.MealPlan) {
            _updateMealPlan = true
        } else if (args.navigationContext is NavigationContext.MacroTracker) {
            _updateMacroTracker = true
        }

        _navigateToAdd = true
        onSaveCustomRecipe()
    }

    /**
     * Plan or tracker replacement is requested only for non-custom source recipes. Custom ones are
     * saved as new and only follow the add path.
     */
    private fun onSaveAsNewRecipeAndUpdateMealPlan() {
        if (args.navigationContext is NavigationContext.MealPlan && !_isCustom) {
            _updateMealPlan = true
        } else if (args.navigationContext is NavigationContext.MacroTracker && !_isCustom) {
            _updateMacroTracker = true
        }

        _navigateToAdd = true
        createNewCustomizedRecipe()
    }

    /**
     * Prefers the args recipe id, then the meal's recipe id, then `shortRecipeId`, and returns
     * null when all three are missing. The two branches read the same names from different
     * argument subtypes.
     */
    private fun getRecipeId() = when (args) {
        is CustomizeRecipeArgs.CustomizeRecipeContext -> {
            (args.recipeData?.id ?: args.mealData?.recipeId) ?: args.shortRecipeId
        }
        is CustomizeRecipeArgs.EditRecipeContext -> {
            (args.recipeData?.id ?: args.mealData?.recipeId) ?: args.shortRecipeId
        }
    }

    private fun onSaveCustomRecipe() {
        // The elvis belongs to the else branch. A positive `_variationId` such as 57 is used
        // directly. Otherwise the recipe id is used, and with no id the method returns without
        // sending anything.
        val recipeId = if(_variationId > 0L) _variationId else getRecipeId() ?: return
        val requestBody = getCreateRecipeRequestBody()

        editCustomRecipeRequest.refresh(recipeId to requestBody)
    }

    /**
     * Builds the edit body from the validator model, the two managers and the current nutrients.
     * Servings text "2.5" becomes 2, and blank or non-numeric text becomes 1. Blank times become
     * null, empty ingredient groups are dropped, and the unit falls back to "serving" when none is
     * loaded.
     */
    private fun getCreateRecipeRequestBody(): CreateRecipeRequest {
        val nutriFromState = getNutriFromState()
        val steps = getInstructionsForCustomizationOrEdit()

        return CreateRecipeRequest(
            originName = inputValidator.model.name,
            summary = inputValidator.model.description,
            servings = inputValidator.model.ofServings.toFloatOrNull()?.toInt() ?: 1,
            prepTime = inputValidator.model.prepTime.toIntOrNull(),
            cookTime = inputValidator.model.cookTime.toIntOrNull(),
            totalTime = inputValidator.model.totalTime.toIntOrNull(),
            servingSize = inputValidator.model.servingSize,
            ingredients = recipeRequestMapper.mapIngredients(ingredientManager.ingredients, ingredientManager.getGroupsOfIngredientsAsUiIngredientMap()).filter { it.ingredients.isNotEmpty() },
            instructions = steps,
            mealPreparation = CreateRecipeRequestMealPreparation(
                breakfastDescription = inputValidator.model.breakfastPrepInstructions,
                lunchDescription = inputValidator.model.lunchPrepInstructions,
                dinnerDescription = inputValidator.model.dinnerPrepInstructions,
                snackDescription = inputValidator.model.snacksPrepInstructions
            ),
            displayName = inputValidator.model.name,
            title = inputValidator.model.name,
            servingsUnit = _recipeData?.servingsUnit ?: "serving",
            nutri = nutriFromState,
        )
    }

    /**
     * Turns the step delegates into request headings. Ungrouped steps form one heading with an
     * empty title placed first, followed by each group in manager order. For example, flat [s1],
     * {"Sauce": [s2], "Prep": []} gives ["": [s1], "Sauce": [s2]], because empty groups are
     * filtered out.
     */
    private fun getInstructionsForCustomizationOrEdit(): List<CreateRecipeRequestInstructionHeading> {
        val (uiInstructions, groupUiInstructions) = stepManager.getDelegates()

        // Only `AddedStep` delegates are kept. With no flat steps, `takeIf` yields null and no
        // empty-title heading is emitted.
        val instructions = uiInstructions.filterIsInstance<AddedStep>()
            .takeIf { it.isNotEmpty() }
            ?.let {
                CreateRecipeRequestInstructionHeading(
                    "", it.map { step ->
                        step.step
                    })
            }

        val groupInstructions = groupUiInstructions.map { groupOfSteps ->
            CreateRecipeRequestInstructionHeading(
                groupOfSteps.groupTitle,
                groupOfSteps.delegates.filterIsInstance<AddedStep>().map { step ->
                    step.step
                })
        }.filter { it.instructions.isNotEmpty() }

        return if (instructions != null) {
            listOf(instructions) + groupInstructions
        } else {
            groupInstructions
        }
    }

    /**
     * Ignored until the recipe has loaded. Null, non-numeric, zero or negative text becomes "1",
     * and "3.7" is truncated to "3". This assigns the validator model directly, then re-simulates
     * with the new servings count.
     */
    private fun onOfServingsChanged(ofServings: String?) {
        // Try to update calculate nutrients request when serving change
        _recipeData?.let {
            inputValidator.model = if (ofServings == null) {
                inputValidator.model.copy(ofServings = "1")
            } else {
                val servings = ofServings.toFloatOrNull()?.toInt()

                if (servings != null && servings > 0) {
                    inputValidator.model.copy(ofServings = servings.toString())
                } else {
                    inputValidator.model.copy(ofServings = "1")
                }
            }

            refreshNutrients()
        }
    }

    /**
     * Continues the save flow started by `ValidateForm`. A fully valid form is checked for an
     * unchanged title and for missing nutrition, then the save choice is shown: the bottom dialog
     * when customizing, or the save screen when editing.
     */
    internal fun observeInputValidations(result: FormValidationResult<CustomizeRecipeInput>) {
        when (result) {
            is FormValidationResult.Form -> {
                if (result.areValid) {
                    val recipeTitle = inputValidator.model.name.lowercase()

                    // The comparison ignores case, so keeping the loaded recipe's title, even
                    // typed in another case, is treated as a duplicate and stops the save.
                    if (_recipeData?.title?.lowercase()?.equals(recipeTitle, true) == true) {
                        postDisposableCommands(CustomizeRecipeCommand.ShowSnackbarWithDuplicatedTitle)
                    } else {
                        // Check if every ingredient has nutrients available
                        val areNutrientsMissing = ingredientManager.getDelegatesAsList().any { !it.scalable }

                        if (areNutrientsMissing) {
                            postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(R.string.you_have_to_fill_missing_nutrition.toStrRes()))
                        } else {
                            when (args) {
                                is CustomizeRecipeArgs.CustomizeRecipeContext ->
                                    postDisposableCommands(CustomizeRecipeCommand.ShowBottomDialog(_isCustom))
                                is CustomizeRecipeArgs.EditRecipeContext -> {
                                    postDisposableCommands(CustomizeRecipeCommand.NavigateToSaveFoodOrRecipeFragment(
                                        SaveFoodOrRecipeArgs(
                                            args.navigationContext,
                                            SaveFoodOrRecipeType.RECIPE
                                        )
                                    ))
                                }
                            }
                        }
                    }
                } else {
                    // An invalid form shows a general snackbar and the per-field results together.
                    // A single-field result below only redraws that field's validation.
                    postDisposableCommands(
                        CustomizeRecipeCommand.ShowSnackbar(R.string.error_validations_snackbar.toStrRes()),
                        CustomizeRecipeCommand.RenderValidations(result.validations)
                    )
                }
            }
            is FormValidationResult.Single ->
                postDisposableCommands(CustomizeRecipeCommand.RenderValidations(result.validations))
        }
    }

    /**
     * Sends the form as a customization of the loaded recipe. With no loaded recipe nothing is
     * sent. The body uses the same parsing as `getCreateRecipeRequestBody`: servings "2.5" becomes
     * 2, blank becomes 1, blank times become null, and empty ingredient groups are dropped.
     */
    private fun createNewCustomizedRecipe() {
        _recipeData?.let { recipeData ->
            val instructions = getInstructionsForCustomizationOrEdit()
            val nutriFromState = getNutriFromState()

            val ingredients = recipeRequestMapper.mapIngredients(ingredientManager.ingredients, ingredientManager.getGroupsOfIngredientsAsUiIngredientMap()).filter { it.ingredients.isNotEmpty() }

            val prepInstructions = NetworkCustomizeMealPreparation(
                breakfastDescription = inputValidator.model.breakfastPrepInstructions,
                dinnerDescription = inputValidator.model.dinnerPrepInstructions,
                lunchDescription = inputValidator.model.lunchPrepInstructions,
                snackDescription = inputValidator.model.snacksPrepInstructions
            )

            val body = NetworkCustomizeRecipeRequest(
                title = inputValidator.model.name,
                summary = inputValidator.model.description,
                prepTime = inputValidator.model.prepTime.toIntOrNull(),
                cookTime = inputValidator.model.cookTime.toIntOrNull(),
                totalTime = inputValidator.model.totalTime.toIntOrNull(),
                servingSize = inputValidator.model.servingSize,
                servings = inputValidator.model.ofServings.toFloatOrNull()?.toInt() ?: 1,
                nutri = nutriFromState,
                instructions = instructions,
                ingredients = ingredients,
                mealPreparation = prepInstructions
            )

            // Here the meal's recipe id is preferred over the args recipe id, the reverse of
            // `getRecipeId()`, with the loaded recipe's id as the last fallback.
            val id = when (args) {
                is CustomizeRecipeArgs.CustomizeRecipeContext -> {
                    (args.mealData?.recipeId ?: args.recipeData?.id) ?: recipeData.id
                }
                is CustomizeRecipeArgs.EditRecipeContext -> {
                    (args.mealData?.recipeId ?: args.recipeData?.id) ?: recipeData.id
                }
            }
            customizeMealRequest.refresh(id to body)
        }
    }

    /**
     * Saves send the nutrients currently on screen, that is the last simulation or the loaded
     * totals, with each missing value sent as 0.
     */
    private fun getNutriFromState(): Nutri = _uiState.value.nutrients.let {
        Nutri(
            calories = it.calories ?: 0F,
            fat = it.fat ?: 0F,
            fiber = it.fiber ?: 0F,
            netCarbs = it.netCarbs ?: 0F,
            protein = it.protein ?: 0F,
            sugar = it.sugar ?: 0F,
            totalCarbs = it.totalCarbs ?: 0F,
        )
    }
    /**
     * Blocks validation while any ingredient is not scalable, and reuses the same message that
     * `refreshNutrients` shows.
     */
    private fun onSaveButtonClicked() {
        val anyIngredientWithoutNutrients = ingredientManager.getDelegatesAsList().any { !it.scalable }

        if (anyIngredientWithoutNutrients) {
            postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(R.string.you_have_to_fill_missing_nutrition.toStrRes()))
        } else {
            postDisposableCommands(CustomizeRecipeCommand.ValidateForm)
        }
    }

    /**
     * A null file marks the image for removal and drops any pending upload. A new file clears the
     * removal flag. Nothing is sent until a save succeeds.
     */
    private fun onImageChanged(file: File?) {
        _deleteImage = file == null
        _recipeImage = file

        _uiState.update { state -> state.copy(imageFile = file) }
    }

    /**
     * The form is filled both through a view command and directly in the validator, so validation
     * starts from the same values the user sees. The state takes whatever the managers already
     * hold, before any recipe has loaded.
     */
    private fun populateInputs() {
        val inputModel = getInputModelFromArgs()

        postDisposableCommands(CustomizeRecipeCommand.PopulateInputs(inputModel))

        // Populate input validator
        inputValidator.model = inputModel
        // Update state with value of delegates
        _uiState.update { state ->
            val ingredientDelegates = ingredientManager.delegates
            val stepDelegates = stepManager.getDelegates()
            state.copy(
                ingredients = ingredientDelegates.first,
                ingredientsGroups = ingredientDelegates.second,
                steps = stepDelegates.first,
                stepsGroups = stepDelegates.second
            )
        }
    }
    /**
     * Replace mode opens add ingredient empty and carries the old id for replacement. Otherwise
     * the ingredient's current values are passed for editing, including its scaling, units,
     * nutrients and optional flag, with no replace id.
     */
    private fun onIngredientClicked(ingredient: UiIngredient, replace: Boolean) {
        if (replace) {
            navigateToAddIngredient(ingredient.groupTitle, ingredient)
        } else {
            postDisposableCommands(
                CustomizeRecipeCommand.NavigateToAddIngredientFragment(
                    AddIngredientArgs.AddRecipeContext(
                        ingredient.itemId,
                        ingredient.name,
                        ingredient.amount,
                        Scaling(
                            ingredient.availableUnits,
                            ingredient.amount,
                            ingredient.unit
                        ),
                        ingredient.nutri,
                        ingredient.scalable,
                        ingredient.image,
                        ingredient.groupTitle,
                        null,
                        ingredient.availableUnits,
                        ingredient.categoryName,
                        ingredient.category,
                        ingredient.isOptional,
                        true
                    )
                )
            )
        }
    }

    /**
     * The manager call depends on whether the ingredient has a group title. Lists and nutrients
     * are then refreshed, and with no ingredients left `refreshNutrients` only shows the
     * missing-nutrition snackbar.
     */
    private fun onDeleteIngredientClicked(ingredient: UiIngredient) {
        if (ingredient.groupTitle.isNullOrBlank()) {
            ingredientManager.onDeleteClicked(ingredient)
        } else {
            ingredientManager.deleteIngredientFromGroup(ingredient)
        }

        updateIngredientsState()

        refreshNutrients()
    }

    /**
     * The result args must be the add recipe context that this screen sends, otherwise the cast
     * throws. The ingredient is stored with `edited` set to true whether it replaces another one
     * or is added.
     */
    private fun onIngredientResultReceived(result: AddIngredientResult) {
        val resultArgs = result.args as AddIngredientArgs.AddRecipeContext

        // A result with no group title edits the flat list. An existing entry is replaced when any
        // item matches the result's id or the args ingredient id, or when a replace id was sent,
        // and otherwise the result is appended.
        if (result.ingredient.groupTitle == null) {
            // Check if we need to replace an ingredient
            val ingredientExistsById = ingredientManager.ingredients.any { it.itemId == result.ingredient.itemId || it.itemId == resultArgs.ingredientId }

            if (ingredientExistsById || resultArgs.replaceIngredientId != null) {
                // Replace ingredient in ingredients list
                ingredientManager.ingredients = ingredientManager.ingredients.map {
                    // The target id is the replace id, then the edited ingredient id, then the
                    // result's own id. Editing item 5 replaces item 5, and a replace id of 7 swaps
                    // item 7 for the new ingredient.
                    if (it.itemId == (resultArgs.replaceIngredientId ?: resultArgs.ingredientId ?: result.ingredient.itemId)) {
                        result.ingredient.copy(edited = true)
                    } else it
                }
            } else {
                // Add ingredient to ingredients list
                ingredientManager.ingredients += result.ingredient.copy(edited = true)
            }

            // Called only in the ungrouped path, after the flat list has been reassigned.
            ingredientManager.updateIngredientList(false)
        } else {
            // Check if we have to replace an ingredient inside its group
            val ingredientIdToSearch = resultArgs.ingredientId ?: resultArgs.replaceIngredientId

            // For grouped results the edited ingredient id comes before the replace id. When
            // neither is set, the ingredient is added to the named group.
            if (ingredientIdToSearch != null) {
                ingredientManager.replaceIngredientInGroup(
                    result.ingredient.groupTitle,
                    ingredientIdToSearch,
                    result.ingredient.copy(edited = true)
                )
            } else {
                // Add ingredient to group
                ingredientManager.addIngredientToGroup(result.ingredient.groupTitle, result.ingredient.copy(edited = true))
            }
        }

        // Lists are redrawn first. Nutrients are then re-simulated, or reset to empty values when
        // no ingredient is left, so an empty recipe shows no leftover totals.
        updateIngredientsState()

        // refresh nutrients
        if (ingredientManager.getDelegatesAsList().isNotEmpty()) {
            refreshNutrients()
        } else {
            // Reset nutrients when ingredients are empty
            _uiState.update { state ->
                state.copy(nutrients = Nutrients.fromNutri(null))
            }
        }
    }

    /**
     * Steps with a null heading are flat. Steps loaded in grouped mode carry "" or a title, so
     * they go through the group path.
     */
    private fun onDeleteStepClicked(step: AddedStep) {
        if (step.heading == null) {
            stepManager.onDeleteClicked(step)
        } else {
            stepManager.deleteStepFromGroup(step)
        }

        updateStepsState()
    }

    /**
     * A null heading goes to the flat handler, which takes the whole result. Grouped results are
     * added or replaced depending on whether the step screen was opened for adding or editing.
     */
    private fun onStepResultReceived(step: AddStepResult) {
        if (step.step.heading == null) {
            stepManager.onResultReceived(step)
        } else {
            when (step.source) {
                is AddStepSource.Adding -> stepManager.addStepToGroup(
                    step.step
                )
                is AddStepSource.Editing -> stepManager.replaceStepInGroup(
                    step
                )
            }
        }

        updateStepsState()
    }

    /**
     * Re-simulates nutrients for all ingredients, flat and grouped, at the current servings. With
     * none, or with any non-scalable ingredient, only a snackbar is shown and the displayed
     * nutrients are kept.
     */
    private fun refreshNutrients() {
        // Available ingredients
        val ingredients = ingredientManager.getDelegatesAsList()

        // Check if ingredients are available and if we have nutrients values
        val areNutrientsMissing = ingredients.any { !it.scalable }

        if (areNutrientsMissing || ingredients.isEmpty()) {
            postDisposableCommands(CustomizeRecipeCommand.ShowSnackbar(R.string.you_have_to_fill_missing_nutrition.toStrRes()))
        } else {
            // Request nutrients for the current ingredients
            val amountFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
            calculateNutrientsRequest.refresh(
                NetworkSimulateIngredients(
                    ingredients.map {
                        NetworkIngredientToSimulate(
                            it.itemId,
                            amountFormat.format(it.amount), it.unit, it.isOptional
                        )
                    },
                    inputValidator.model.ofServings.toFloatOrNull()?.toInt() ?: 1
                )
            )
        }
    }
    /**
     * Builds the first form from the navigation args: recipe data if present, otherwise meal data,
     * otherwise eleven empty fields. Servings prefer the recipe's custom scale (2.9 becomes "2"),
     * then the recipe's servings, and for meals the default servings, always truncated to an
     * integer.
     */
    private fun getInputModelFromArgs(): CustomizeRecipeInputModel {
        val (recipeData, mealData) = when (args) {
            is CustomizeRecipeArgs.CustomizeRecipeContext -> args.recipeData to args.mealData
            is CustomizeRecipeArgs.EditRecipeContext -> args.recipeData to args.mealData
        }

        // Try first to get inputs from recipe
        if (recipeData != null) {
            return CustomizeRecipeInputModel(
                name = recipeData.title,
                description = recipeData.summary ?: "",
                prepTime = recipeData.prepTime?.toString() ?: "",
                cookTime = recipeData.cookTime?.toString() ?: "",
                totalTime = recipeData.totalTime?.toString() ?: "",
                servingSize = recipeData.servingSize ?: "",
                ofServings = recipeData.customScale?.servings?.toInt()?.toString() ?: recipeData.servings.toInt().toString(),
                breakfastPrepInstructions = HtmlParser.fromHtml(recipeData.mealPrep?.breakfastDescription ?: "").content,
                lunchPrepInstructions = HtmlParser.fromHtml(recipeData.mealPrep?.lunchDescription ?: "").content,
                dinnerPrepInstructions = HtmlParser.fromHtml(recipeData.mealPrep?.dinnerDescription ?: "").content,
                snacksPrepInstructions = HtmlParser.fromHtml(recipeData.mealPrep?.snackDescription ?: "").content,
            )
        }

        if (mealData != null) {
            return CustomizeRecipeInputModel(
                name = mealData.title,
                description = mealData.summary ?: "",
                prepTime = mealData.prepTime?.toString() ?: "",
                cookTime = mealData.cookTime?.toString() ?: "",
                totalTime = mealData.totalTime?.toString() ?: "",
                servingSize = mealData.servingSize ?: "",
                ofServings = mealData.defaultServings.toInt().toString(),
                breakfastPrepInstructions = HtmlParser.fromHtml(mealData.mealPreparation?.breakfastDescription
                    ?: "").content,
                lunchPrepInstructions = HtmlParser.fromHtml(mealData.mealPreparation?.lunchDescription
                    ?: "").content,
                dinnerPrepInstructions = HtmlParser.fromHtml(mealData.mealPreparation?.dinnerDescription
                    ?: "").content,
                snacksPrepInstructions = HtmlParser.fromHtml(mealData.mealPreparation?.snackDescription
                    ?: "").content
            )
        }

        // Return empty inputs
        return CustomizeRecipeInputModel("", "", "", "", "", "", "", "", "", "", "")
    }

    /**
     * Shared success path for customize and edit. The saved recipe becomes `_recipeData`, then the
     * first follow-up that starts a request returns early in this order: image, meal plan, macro
     * tracker. When one returns early the spinner stays visible, because that request's observer
     * takes over.
     */
    private fun onSuccessCustomization(networkRecipe: NetworkRecipeData) {
        _recipeData = networkRecipe

        if (updateImage(networkRecipe)) return

        if (replaceMealPlan(networkRecipe)) return

        if (replaceMacroTracker(networkRecipe)) return

        // Neither add flag set means a plain save: send the title back and leave.
        if (!_navigateToAdd && !_addEditedRecipe) {
            // Only saves with no image request navigate back from here. The add and remove image
            // observers post their own SaveResult and NavigateBack.
            if(_recipeImage == null && !(_deleteImage && networkRecipe.image != null)) {
                postDisposableCommands(CustomizeRecipeCommand.SaveResult(networkRecipe.title), CustomizeRecipeCommand.NavigateBack)
            }
        } else {
            // Adds the saved recipe where the screen came from. For the macro tracker and the meal
            // plan this starts a create request, for recipes it opens add meal with `_addContext`,
            // and any other context does nothing.
            when (val navigationContext = args.navigationContext) {
                is NavigationContext.MacroTracker -> {
                    val body = NetworkCreateMacroTrackerItemBody.create(
                        navigationContext.day,
                        navigationContext.mealType,
                        planTypeStorage.selectedPlanType,
                        networkRecipe
                    )

                    createMacroTrackerItemRequest.refresh(body)
                }
                is NavigationContext.MealPlan -> {
                    createMealRequest.refresh(
                        CreateMealBody.create(
                            navigationContext,
                            networkRecipe,
                            planTypeStorage.selectedPlanType
                        )
                    )
                }
                NavigationContext.Recipes -> {
                    postDisposableCommands(CustomizeRecipeCommand.NavigateToAddMeal(AddMealArgs.create(networkRecipe, _addContext)))
                }
                else -> {}
            }

            // Only `_addEditedRecipe` is reset here. `_navigateToAdd` stays set for any later
            // success in this screen.
            _addEditedRecipe = false
        }

        _uiState.update { state -> state.copy(errorMessage = null, isProgressBarVisible = false) }
    }

    /**
     * Returns true only when it started a macro tracker replacement. If the saved recipe has the
     * same id as the args recipe, nothing is replaced. A custom recipe saved outside browsing then
     * also drops `_navigateToAdd`, for example editing custom recipe 42 that is saved as 42 ends
     * with a plain save and back.
     */
    private fun replaceMacroTracker(networkRecipe: NetworkRecipeData): Boolean {
        val recipeData = when (args) {
                is CustomizeRecipeArgs.CustomizeRecipeContext -> args.recipeData
                is CustomizeRecipeArgs.EditRecipeContext -> args.recipeData
            }

        if (recipeData?.id == networkRecipe.id) {
            if (_isCustom && !args.browsingContext) _navigateToAdd = false
            return false
        }

        // Should we try an update? The recipe will update in the macro tracker to complete the action
        if (!args.browsingContext &&
            _updateMacroTracker &&
            args.navigationContext is NavigationContext.MacroTracker &&
            recipeData != null
        ) {
            // The explicit cast repeats the type already checked in the condition above.
            val networkContext = args.navigationContext as NavigationContext.MacroTracker
            // Asks the tracker for that day and the selected plan type to swap the args recipe id
            // for the newly saved recipe id.
            val body = NetworkMacroTrackerReplaceMealRequest(
                networkContext.day,
                planTypeStorage.selectedPlanType.queryParameter,
                recipeData.id,
                networkRecipe.id,
                null
            )

            replaceMealMacroTrackerRequest.refresh(body)

            return true
        }

        return false
    }

    /**
     * Meal plan counterpart of `replaceMacroTracker`, compared against the meal's recipe id
     * instead. It returns true only when it started the replacement request.
     */
    private fun replaceMealPlan(networkRecipe: NetworkRecipeData): Boolean {
        val mealData = when (args) {
            is CustomizeRecipeArgs.CustomizeRecipeContext -> args.mealData
            is CustomizeRecipeArgs.EditRecipeContext -> args.mealData
        }

        if (mealData?.recipeId == networkRecipe.id) {
            if (_isCustom && !args.browsingContext) _navigateToAdd = false
            return false
        }

        // Should we try an update? The recipe will update in the meal plan to complete the action
        if (!args.browsingContext &&
            _updateMealPlan &&
            args.navigationContext is NavigationContext.MealPlan &&
            mealData != null
        ) {
            val networkContext = args.navigationContext as NavigationContext.MealPlan
            // Swaps the meal's recipe for the new recipe on the navigation day and the selected
            // plan type.
            val body = NetworkMealPlanReplaceMealRequest(
                networkContext.day,
                planTypeStorage.selectedPlanType.queryParameter,
                mealData.recipeId,
                networkRecipe.id,
                null
            )

            replaceMealPlanMealRequest.refresh(body)

            return true
        }

        return false
    }

    /**
     * A pending upload takes precedence over removal. Removal is requested only when the saved
     * recipe still reports an image. True means an image request started and the image observer
     * continues the flow.
     */
    private fun updateImage(networkRecipe: NetworkRecipeData): Boolean {
        val recipeImage = _recipeImage
        if (recipeImage != null) {
            addCustomizedRecipeImage.refresh(networkRecipe.id to recipeImage)
            return true
        } else if (_deleteImage && networkRecipe.image != null) {
            removeCustomizedRecipeImage.refresh(networkRecipe.id)
            return true
        }

        return false
    }

    /**
     * `DEFAULT_VARIATION_ID` marks that no variation is stored. `onSaveCustomRecipe` treats only
     * values above zero as a real variation id.
     */
    companion object {
        private const val DEFAULT_VARIATION_ID = -1L
    }
}
