/*
 * Runs a screen where the user either customizes an existing food into a new copy, creates a
 * brand-new food, or edits their own custom food, chosen by the variant of `args`. Each backend
 * call is a request object from `sources`, paired with an `observe*` handler that turns Progress,
 * Success and Error into `uiState` updates and one-shot commands. Init fills the form and loads
 * the recipe, categories and units. A save click asks the view to validate, and the validation
 * result picks the next step. The user's choice then fires a create, customize or edit request,
 * whose success may chain into image upload, meal-plan or macro-tracker changes, or navigating
 * back. Mutable flags such as `_navigateToAdd`, `_updateMealPlan`, `_foodImage` and
 * `_saveFoodOrRecipeResult` are set by the action handlers before a request fires and are read
 * later by the success handlers, so they must be set before `refresh`.
 */
package com.velrodor.feature.customize_meal.food

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.velrodor.BuildConfig
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest
import com.velrodor.base.datasource.model.createfood.NetworkCreateFoodBody
import com.velrodor.base.datasource.model.createfood.NetworkCustomizeFoodRequest
import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientToSimulate
import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerReplaceMealRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanReplaceMealRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCategory
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeSource
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.addingredient.view.Nutrients
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.customize_meal.food.interaction.CustomizeFoodAction
import com.velrodor.feature.customize_meal.food.interaction.CustomizeFoodCommand
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodUiState
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInput
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInputValidator
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeType

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomizeFoodViewModel(
    savedStateHandle: SavedStateHandle,
    recipesRepository: RecipesRepository,
    foodRepository: FoodRepository,
    ingredientRepository: IngredientRepository,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val inputValidator: CustomizeFoodInputValidator,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val macroTrackerHelper: MacroTrackerHelper
) : InteractionViewModel<CustomizeFoodCommand, CustomizeFoodAction>() {

    /**
     * Fired once from init. Its handler fills `_allCategories`, which `getCategoryId` and
     * `getRecipeCategory` read. Until it succeeds, names resolve to the uncategorized fallback id
     * or to a null category.
     */
    private val categoriesRequest =
        sources.single { ingredientRepository.getIngredientCategories() }.also {
            observe(it, ::observeCategoriesRequest)
        }
    /**
     * Fired once from init. Its handler replaces `_allUnits` with the unit symbols and hands them
     * to the validator.
     */
    private val getUnits =
        sources.single { ingredientRepository.getIngredientUnits() }.also {
            observe(it, ::observeIngredientUnits)
        }
    /**
     * Fired only by `calculateNutrition` after the debounce. On success it replaces
     * `uiState.nutrients` with the per-serving values from the response.
     */
    private val calculateNutrientsRequest =
        sources.singleWithArg { body: NetworkSimulateIngredients -> ingredientRepository.simulateNutrition(body) }.also {
            observe(it, ::observeCalculateNutrientsRequest)
        }
    /**
     * Loads the food being customized or edited. It is fired from init only for
     * CustomizeFoodContext and EditFoodContext; create mode has nothing to load.
     */
    private val showRecipeRequest =
        sources.singleWithArg { id: Long -> recipesRepository.showRecipe(id, null) }.also {
            observe(it, ::observeShowRecipe)
        }
    /**
     * The pair is the source food id from args plus the new food body. It is only fired by
     * `createNewCustomizedFood`, which sends nothing unless args is CustomizeFoodContext.
     */
    private val customizeFoodRequest =
        sources.singleWithArg { pair: Pair<Long, NetworkCustomizeFoodRequest> -> CustomizeFoodRequestFunction(foodRepository)(pair) }.also {
            observe(it, ::observeCustomizeFoodRequest)
        }
    /**
     * The pair is the id of the saved food plus the picked image file. It is fired from
     * `updateFoodImage` after a customize or edit success.
     */
    private val addCustomizedRecipeImage =
        sources.singleWithArg { pair: Pair<Long, File> -> recipesRepository.addRecipeImage(pair.first, pair.second) }
            .also {
                observe(it, ::observeAddCustomizeMealImageRequest)
            }
    /**
     * Fired from `updateFoodImage` when the user cleared the image and the saved food still has
     * one.
     */
    private val removeCustomizedRecipeImage =
        sources.singleWithArg { id: Long -> recipesRepository.removeImage(id) }.also {
            observe(it, ::observeRemoveCustomizeMealImageRequest)
        }
    /**
     * Swaps the original meal for the new copy in the meal plan. It is reached only from
     * `onSuccessCustomize` when `_updateMealPlan` is set.
     */
    private val replaceMealPlanMealRequest =
        sources.singleWithArg { request: NetworkMealPlanReplaceMealRequest -> recipesRepository.replaceMealPlanMeal(request) }.also {
            observe(it, ::observeReplaceMealPlanMealRequest)
        }
    /**
     * The macro-tracker counterpart of `replaceMealPlanMealRequest`, gated by
     * `_updateMacroTracker`.
     */
    private val replaceMealMacroTrackerRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, NetworkMacroTrackerReplaceMealRequest> =
        sources.singleWithArg { request: NetworkMacroTrackerReplaceMealRequest -> recipesRepository.replaceMacroTrackerMeal(request) }.also {
            observe(it, ::observeReplaceMacroTrackerRequest)
        }
    /**
     * Adds the saved food to the meal plan. It is reached from the customize success path and from
     * the save option SAVE_AND_ADD_TO_MEAL_PLAN.
     */
    private val createMealRequest =
        sources.singleWithArg { body: CreateMealBody -> mealPlanRepository.createMeal(body) }
            .also {
                observe(it, ::observeCreateMealRequest)
            }

    /**
     * Adds the saved food to the macro tracker. It is reached from the customize success path and
     * from the save option SAVE_AND_ADD_TO_MACRO_TRACKER.
     */
    private val createMacroTrackerItemRequest =
        sources.singleWithArg { body: NetworkCreateMacroTrackerItemBody -> macroTrackerRepository.createMacroTrackerItem(body)
        }
            .also {
                observe(it, ::observeCreateMacroTrackerItemRequest)
            }

    /**
     * The body is built inside the lambda, so it reads the validator model and `uiState.nutrients`
     * as they are when `refresh` is called, not when the ViewModel is constructed. The chosen save
     * option travels with the response so `observeCreateFoodRequest` knows what to do after
     * success.
     */
    private val createFoodRequest = sources.singleWithArg { saveFoodOrRecipeResult: SaveFoodOrRecipeResult ->

        val createFoodBody =
            getNetworkCreateFoodBody(barcode = if (args is CustomizeFoodArgs.CreateFoodContext) {
                (args as CustomizeFoodArgs.CreateFoodContext).barcode
            } else {
                null
            })
        // The file is read into a local once, so the null check and the `flatMap` both use the
        // same file even if `_foodImage` changes while the create call runs.
        val file = _foodImage
        val createFood: Single<NetworkFoodItemsResponse> =
            if (file != null) {
                // The image is uploaded only after the create call succeeds, because the upload
                // needs the new id. The emitted response is therefore the one from `addFoodImage`,
                // not from `createFood`.
                foodRepository.createFood(createFoodBody).flatMap { networkFoodResponse ->
                    foodRepository.addFoodImage(networkFoodResponse.data.id, file)
                }
            } else {
                foodRepository.createFood(createFoodBody)
            }
        createFood.map { networkFoodResponse ->
            Pair(
                saveFoodOrRecipeResult, networkFoodResponse
            )
        }
    }.also {
        observe(it, ::observeCreateFoodRequest)
    }

    /**
     * The pair is the id of the food to update plus the new body. Image changes ride along with
     * the update, so a single Progress/Success/Error stream covers both calls.
     */
    private val editCustomFoodRequest = sources.singleWithArg { pair: Pair<Long, NetworkCreateFoodBody> ->
        val editCustomFood = foodRepository.updateCustomFood(mealId = pair.first, body = pair.second)

        (if (_foodImage != null) {
            // `Single.zip` emits only after both the update and the image upload succeed, and
            // fails if either fails. Only the update response is passed on, and `_foodImage` is
            // cleared only on that joint success, so a failed save keeps the picked file for a
            // retry.
            Single.zip(editCustomFood, recipesRepository.addRecipeImage(pair.first, _foodImage!!), BiFunction { recipeResponse: NetworkRecipeResponse, _: NetworkRecipeDetailsResponse ->
                _foodImage = null
                recipeResponse
            })
        } else if (_deleteImage && _recipeData?.image != null) {
            // The image is removed only when the user cleared it and the loaded food actually had
            // one, so clearing an image that was never there sends no remove call.
            Single.zip(editCustomFood, recipesRepository.removeImage(pair.first), BiFunction { recipeResponse: NetworkRecipeResponse, _: Unit -> recipeResponse })
        } else {
            editCustomFood
        })
    }.also {
        observe(it, ::observeEditCustomFoodRequest)
    }

    /**
     * Holds the pending delayed nutrition recalculation so a newer amount or unit edit can cancel
     * it.
     */
    private var refreshNutritionJob: Job? = null

    /**
     * Receives every name typed through NameUpdated.
     */
    private val searchQuerySubject = BehaviorSubject.create<String>()

    /**
     * The args variant decides the mode: CreateFoodContext, CustomizeFoodContext or
     * EditFoodContext. Most branches in this class switch on it.
     */
    private val args = CustomizeFoodFragmentArgs.fromSavedStateHandle(savedStateHandle).args

    /**
     * Read only when the navigation context is Recipes, where it goes into AddMealArgs. It is
     * overwritten by `onSaveAndAddWithContext`.
     */
    private var _addContext = AddRecipeContext.MACRO_TRACKER

    /**
     * True only when the loaded food is editable and its source matches CUSTOM, ignoring case. It
     * is passed to the bottom dialog and gates the update flags in
     * `onSaveAsNewRecipeAndUpdateMealPlan`.
     */
    private var _isCustom: Boolean = false

    /**
     * When true, a customize success goes on to add the food to the meal plan, the macro tracker
     * or the add-meal screen. Otherwise it saves the result and navigates back.
     */
    private var _navigateToAdd = false

    private var _updateMealPlan = false

    private var _updateMacroTracker = false

    /**
     * One-shot consent to save with all seven nutrients at zero. It is set by
     * OnAcceptNutritionAllZeros and reset on the next valid form pass.
     */
    private var _userAcceptedNutritionAllZeros = false

    /**
     * -1 means no variation. A 433 error from the customize call may set it, and
     * `onSaveCustomRecipe` then targets this id instead of the id in args.
     */
    private var _variationId: Long = -1L

    private var _allUnits = emptyList<String>()

    /**
     * Kept as the raw string the user typed and sent as is to the nutrition simulation. "2" and
     * "2.0" count as different values.
     */
    private var _amount = "1.0"
    /**
     * Blank until the user picks a unit. `createNewCustomizedFood` falls back to the form's unit
     * while it is blank.
     */
    private var _unit = ""

    private var _allCategories = emptyList<NetworkIngredientCategory>()

    /**
     * The last food loaded or saved. It supplies the parent id, the existing-image check and the
     * title used after image saves.
     */
    private var _recipeData: NetworkRecipeData? = null

    /**
     * True after the user cleared the image (a null file). It is reset when a new file is picked.
     */
    private var _deleteImage = false

    /**
     * Non-null once the user picked a save option. `observeEditCustomFoodRequest` uses it to
     * choose between the create/edit follow-up and the customize follow-up.
     */
    private var _saveFoodOrRecipeResult: SaveFoodOrRecipeResult? = null

    internal var _foodImage: File? = null

    /**
     * Single source of screen state. Every handler changes it through `update` with a copy, so
     * concurrent updates do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(CustomizeFoodUiState())
    val uiState: StateFlow<CustomizeFoodUiState> = _uiState.asStateFlow()

    init {
        // Runs before any request so the form shows the args values at once; network results later
        // overwrite units, nutrients and category.
        populateInputs()
        when (args) {
            is CustomizeFoodArgs.CustomizeFoodContext -> {
                showRecipeRequest.refresh((args as CustomizeFoodArgs.CustomizeFoodContext).id)
            }
            is CustomizeFoodArgs.CreateFoodContext -> {
            }
            is CustomizeFoodArgs.EditFoodContext -> {
                showRecipeRequest.refresh((args as CustomizeFoodArgs.EditFoodContext).id)
            }
        }

        categoriesRequest.refresh()
        getUnits.refresh()

        // Validation results arrive asynchronously after the view runs a ValidateForm command and
        // are handled in `observeInputValidations`.
        observe(inputValidator.validations, ::observeInputValidations)
    }

    /**
     * In edit mode the chosen option still saves through the edit request. The stored result then
     * makes `observeEditCustomFoodRequest` follow the create/edit path instead of the customize
     * path.
     */
    private fun onSaveResultSelected(it: SaveFoodOrRecipeResult) {
        _saveFoodOrRecipeResult = it

        if (args is CustomizeFoodArgs.EditFoodContext) {
            onSaveCustomRecipe()
        } else {
            createFoodRequest.refresh(it)
        }
    }

    /**
     * Routes each view action to its handler. Several actions only set flags and then start a
     * save, so which flags are set decides what happens after the save succeeds.
     */
    override fun onAction(action: CustomizeFoodAction) {
        when (action) {
            is CustomizeFoodAction.OnImageChanged -> {
                onImageChanged(action.file)
            }
            is CustomizeFoodAction.OnSaveButtonClicked -> {
                onSaveButtonClicked(action.nutrients)
            }
            is CustomizeFoodAction.FormUpdated -> {
                inputValidator.submitFormUpdate(action.updates)
            }
            // This only asks the view for confirmation; the copy is created when the OK action
            // arrives.
            CustomizeFoodAction.OnSaveAsNewRecipe -> {
                postDisposableCommands(CustomizeFoodCommand.ShowFoodAlert)
            }
            CustomizeFoodAction.OnAddContextMacroTracker -> {
                onSaveAndAddWithContext(AddRecipeContext.MACRO_TRACKER)
            }
            CustomizeFoodAction.OnAddContextMealPlan -> {
                onSaveAndAddWithContext(AddRecipeContext.MEAL_PLAN)
            }
            CustomizeFoodAction.OnUserClickedOkAlert -> {
                createNewCustomizedFood()
            }
            CustomizeFoodAction.OnSaveAndReplaceCustomRecipe -> {
                onSaveAndReplaceCustomRecipe()
            }
            CustomizeFoodAction.OnSaveAsNewRecipeAndUpdateMealPlan -> {
                onSaveAsNewRecipeAndUpdateMealPlan()
            }
            CustomizeFoodAction.OnSaveCustomRecipe -> {
                onSaveCustomRecipe()
            }
            is CustomizeFoodAction.OnAmountChanged -> onAmountChanged(action.amount)
            is CustomizeFoodAction.OnUnitChanged -> onUnitChanged(action.unit)
            is CustomizeFoodAction.NameUpdated -> {
                // Typing a name puts back the full unit catalog, replacing any units taken from
                // the loaded food's scaling.
                _uiState.update { it.copy(units = _allUnits) }
                searchQuerySubject.onNext(action.name)
            }
            is CustomizeFoodAction.OnSaveResultSelected -> onSaveResultSelected(action.result)
            // Re-validating after consent lets the zero-nutrition check pass once. If the form is
            // invalid, the consent stays set until a valid pass.
            CustomizeFoodAction.OnAcceptNutritionAllZeros -> {
                _userAcceptedNutritionAllZeros = true
                postDisposableCommands(CustomizeFoodCommand.ValidateForm)
            }
        }
    }

    /**
     * Blank, unchanged or unparsable input is ignored. For example, "abc" is ignored because
     * `toFloatOrNull` returns null, while "2" after "1.0" is stored and schedules a recalculation.
     */
    private fun onAmountChanged(it: String) {
        if (it.isBlank() || _amount == it || it.toFloatOrNull() == null) {
            return
        }
        _amount = it
        calculateDebounced()
    }

    /**
     * The comparison ignores case, so "G" after "g" changes nothing and `_unit` keeps its earlier
     * casing.
     */
    private fun onUnitChanged(it: String) {
        if (_unit.equals(it, ignoreCase = true).not()) {
            _uiState.update { it1 -> it1.copy(unit = it) }
            _unit = it
            calculateDebounced()
        }
    }

    /**
     * Each call cancels the pending job and starts a new 700 ms wait. Three edits 200 ms apart
     * therefore produce a single recalculation, 700 ms after the last edit.
     */
    private fun calculateDebounced() {
        refreshNutritionJob?.cancel()
        // Wait for amount/unit edits to settle before recalculating nutrition
        refreshNutritionJob = viewModelScope.launch {
            delay(700)
            // With no loaded food (create mode, or before the recipe arrives), the scaling rewrite
            // is skipped and `calculateNutrition` sends nothing.
            _uiState.value.foodInfo?.let { foodInfo ->
                try {
                    // If the food has no scaling, `newScaling` is null and the copy leaves scaling
                    // null.
                    val newScaling = foodInfo.scaling?.copy(baseUnit = _unit)
                    _uiState.update { it1 -> it1.copy(foodInfo = foodInfo.copy(scaling = newScaling)) }
                } catch (e: Exception) {
                    Log.e("Exception", "catch", e)
                }
            }

            calculateNutrition()
        }
    }

    /**
     * Simulates one non-optional ingredient, the loaded food itself at the current amount and
     * unit, so the response gives nutrition for the customized portion.
     */
    private fun calculateNutrition() {
        _uiState.value.foodInfo?.let { recipeData ->
            calculateNutrientsRequest.refresh(
                NetworkSimulateIngredients(
                    listOf(
                        NetworkIngredientToSimulate(
                            mealId = recipeData.id, unit = _unit, amount = _amount, isOptional = false
                        )
                    ),
                    1
                )
            )
        }
    }

    /**
     * Chooses which list to update from the navigation context. `onSuccessCustomize` reads these
     * flags only when the saved id differs from the id in args.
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
     * For a food that is already custom, neither update flag is set, so success goes to the add
     * step instead of replacing a meal.
     */
    private fun onSaveAsNewRecipeAndUpdateMealPlan() {
        if (args.navigationContext is NavigationContext.MealPlan && !_isCustom) {
            _updateMealPlan = true
        } else if (args.navigationContext is NavigationContext.MacroTracker && !_isCustom) {
            _updateMacroTracker = true
        }

        _navigateToAdd = true

        createNewCustomizedFood()
    }

    /**
     * Picks the target id. For example, after a 433 error that carried variation id 57, this edits
     * 57 rather than the args id; in create mode without a variation the id is null and no request
     * is sent.
     */
    private fun onSaveCustomRecipe() {
        val recipeId = when {
            _variationId > 0L -> {
                _variationId
            }
            else -> {
                when (val arg = args) {
                    is CustomizeFoodArgs.CreateFoodContext -> null
                    is CustomizeFoodArgs.CustomizeFoodContext -> arg.id
                    is CustomizeFoodArgs.EditFoodContext -> arg.id
                }
            }
        }

        val createFoodBody = getNetworkCreateFoodBody(barcode = null)
        if (recipeId != null) editCustomFoodRequest.refresh(
            Pair(
                recipeId, createFoodBody
            )
        )
    }

    /**
     * The parent id comes from the loaded food's first ingredient. `isEmpty() != false` is true
     * for both an empty and a null ingredient list, so both give a null parent.
     */
    private fun getNetworkCreateFoodBody(barcode: String?): NetworkCreateFoodBody {
        val parentId =
            if (args is CustomizeFoodArgs.CreateFoodContext || _recipeData?.ingredients?.isEmpty() != false) {
                null
            } else {
                _recipeData?.ingredients?.get(0)?.id?.toLong()
            }

        // The same nutrition goes both into the single ingredient and into the food body's top
        // level. The ingredient's name, amount, units, notes and category come from the validator
        // model.
        return NetworkCreateFoodBody(
            inputValidator.model.name,
            "",
            listOf(
                NetworkIngredientRequest(
                    inputValidator.model.name,
                    inputValidator.model.amount,
                    inputValidator.model.units,
                    inputValidator.model.notes,
                    getCategoryId(inputValidator.model.category),
                    null,
                    parentId,
                    getNutriFromState(),
                    false
                )
            ),
            barcode,
            getNutriFromState()
        )
    }

    /**
     * Missing nutrient values are sent as 0 so the body never holds nulls.
     */
    private fun getNutriFromState(): Nutri {
        _uiState.value.nutrients.apply {
            return Nutri(
                calories = calories ?: 0F,
                fat = fat ?: 0F,
                fiber = fiber ?: 0F,
                protein = protein ?: 0F,
                sugar = sugar ?: 0F,
                totalCarbs = totalCarbs ?: 0F,
                netCarbs = netCarbs ?: 0F
            )
        }
    }

    /**
     * Remembers where the user wants to add the copy, then creates it. The context is used only on
     * the Recipes navigation path.
     */
    private fun onSaveAndAddWithContext(addContext: AddRecipeContext) {
        _navigateToAdd = true
        _addContext = addContext

        createNewCustomizedFood()
    }

    /**
     * A null file marks the image for removal; a file schedules an upload and cancels a pending
     * removal.
     */
    private fun onImageChanged(file: File?) {
        _deleteImage = file == null
        _foodImage = file

        _uiState.update { it.copy(imageFile = file) }
    }

    /**
     * Takes a snapshot of the nutrients shown in the view before validating, since the save bodies
     * read nutrition from `uiState`, not from the view.
     */
    private fun onSaveButtonClicked(nutrients: Nutrients) {
        _uiState.update { it.copy(nutrients = nutrients, category = getRecipeCategory(inputValidator.model.category)) }

        postDisposableCommands(CustomizeFoodCommand.ValidateForm)
    }

    /**
     * Only CustomizeFoodContext sends a request; other modes do nothing here. The unit is the one
     * picked in the dropdown, or the form's unit text when none was picked.
     */
    private fun createNewCustomizedFood() {
        val customFoodRequest = NetworkCustomizeFoodRequest(
            title = inputValidator.model.name, baseAmount = inputValidator.model.amount, baseUnit = _unit.ifBlank { inputValidator.model.units }, categoryId = getCategoryId(inputValidator.model.category), notes = inputValidator.model.notes, nutri = getNutri()
        )
        if (args is CustomizeFoodArgs.CustomizeFoodContext) customizeFoodRequest.refresh(
            Pair(
                (args as CustomizeFoodArgs.CustomizeFoodContext).id, customFoodRequest
            )
        )
    }

    /**
     * Matches by title ignoring case. Returns null for a null name, an unknown name, or when
     * categories are not loaded yet.
     */
    private fun getRecipeCategory(value: String?): NetworkRecipeCategory? {
        if (value == null) return null
        val category = _allCategories.firstOrNull { it.title.lowercase() == value.lowercase() }
        return category?.let {
            NetworkRecipeCategory(
                id = it.id, name = it.title, coverImage = it.coverImage
            )
        }
    }

    /**
     * Single results update individual fields. Form results come from a whole-form validation and
     * decide whether saving continues.
     */
    internal fun observeInputValidations(result: FormValidationResult<CustomizeFoodInput>) {
        when (result) {
            is FormValidationResult.Single -> {
                postDisposableCommands(CustomizeFoodCommand.RenderValidations(result.validations))
            }
            is FormValidationResult.Form -> {
                if (result.areValid) {
                    _uiState.value.nutrients.apply {
                        // The warning fires only if every one of the seven values equals 0. A null
                        // value never equals 0f, so any missing nutrient skips the warning.
                        if (_userAcceptedNutritionAllZeros.not() && this.fat == 0f && this.calories == 0f && this.protein == 0f && this.fiber == 0f && this.netCarbs == 0f && this.totalCarbs == 0f && this.sugar == 0f) {
                            postDisposableCommands(CustomizeFoodCommand.ShowNutritionAllZerosWarning)
                            return
                        } else {
                            // Consent is consumed here, so the next save with all-zero nutrition
                            // asks again.
                            _userAcceptedNutritionAllZeros = false
                        }
                    }
                    _uiState.update { it.copy(category = getRecipeCategory(inputValidator.model.category)) }
                    when (args) {
                        is CustomizeFoodArgs.CreateFoodContext -> {
                            postDisposableCommands(
                                CustomizeFoodCommand.NavigateToSaveFoodOrRecipeFragment(
                                    SaveFoodOrRecipeArgs(args.navigationContext, SaveFoodOrRecipeType.FOOD)
                                )
                            )
                        }
                        is CustomizeFoodArgs.CustomizeFoodContext -> {
                            // A customized copy is refused when the lowercased input equals the
                            // lowercased name passed in args. The validated form holds the name
                            // as it is on screen.
                            if (inputValidator.model.name.lowercase() == (args as CustomizeFoodArgs.CustomizeFoodContext).name.lowercase()) {
                                postDisposableCommands(CustomizeFoodCommand.ShowSnackbarWithDuplicatedTitle)
                            } else {
                                // The dialog gets `_isCustom` so it can offer choices that fit a
                                // custom or a non-custom food.
                                postDisposableCommands(CustomizeFoodCommand.ShowBottomDialog(_isCustom))
                            }
                        }
                        is CustomizeFoodArgs.EditFoodContext -> {
                            postDisposableCommands(
                                CustomizeFoodCommand.NavigateToSaveFoodOrRecipeFragment(
                                    SaveFoodOrRecipeArgs(args.navigationContext, SaveFoodOrRecipeType.FOOD)
                                )
                            )
                        }
                    }
                } else {
                    // The general snackbar and the per-field errors are posted together, so the
                    // user sees both which fields failed and that saving stopped.
                    postDisposableCommands(
                        CustomizeFoodCommand.ShowSnackbar(R.string.error_validations_snackbar.toStrRes()),
                        CustomizeFoodCommand.RenderValidations(result.validations)
                    )
                }
            }
        }
    }

    /**
     * Builds the same zero-filled Nutri as `getNutriFromState`, used for the customize request
     * body.
     */
    private fun getNutri(): Nutri {
        _uiState.value.nutrients.apply {
            return Nutri(
                calories = calories ?: 0F,
                fat = fat ?: 0F,
                fiber = fiber ?: 0F,
                protein = protein ?: 0F,
                sugar = sugar ?: 0F,
                totalCarbs = totalCarbs ?: 0F,
                netCarbs = netCarbs ?: 0F,
            )
        }
    }

    /**
     * An unknown name, or one looked up before categories load, falls back to the build's
     * uncategorized id. For example, "snacks" with an empty list gives that fallback id.
     */
    private fun getCategoryId(categoryName: String): Long {
        return _allCategories.find { it.title.lowercase() == categoryName.lowercase() }?.id
            ?: BuildConfig.UNCATEGORIZED_CATEGROY_ID.toLong()
    }

    /**
     * Create mode starts with empty fields and empty nutrition. Edit mode turns a null amount into
     * an empty string.
     */
    private fun populateInputs() {
        when (val arg = args) {
            is CustomizeFoodArgs.CreateFoodContext -> {
                populateCustomizeOrEditInputs(
                    emptyList(), "", "", "", Nutri.empty()
                )
            }
            is CustomizeFoodArgs.CustomizeFoodContext -> {
                populateCustomizeOrEditInputs(arg.units, arg.name, arg.amount, arg.baseUnit, arg.nutri)
            }
            is CustomizeFoodArgs.EditFoodContext -> {
                populateCustomizeOrEditInputs(
                    arg.units, arg.name, arg.amount ?: "", arg.baseUnit, arg.nutri
                )
            }
        }
    }

    private fun populateCustomizeOrEditInputs(
        units: List<String>, name: String, amount: String, unit: String, nutri: Nutri
    ) {
        // The validator gets the args units so their values pass validation before the unit
        // catalog loads.
        inputValidator.setUnits(units)
        // The view fills its fields from this command; the last field is always sent empty.
        postDisposableCommands(CustomizeFoodCommand.PopulateInputs(name, amount, unit, ""))
        _uiState.update { it.copy(units = units, nutrients = Nutrients.fromNutri(nutri)) }
    }

    /**
     * Drives the progress bar and error for the initial food load, and on success stores the food
     * that later requests build on.
     */
    internal fun observeShowRecipe(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
            }
            is FetchState.Success -> {
                // A null `editable` or a null source makes the food count as not custom.
                _isCustom = state.result.data.editable == true && state.result.data.source?.lowercase() == RecipeSource.CUSTOM.nameLowerCase
                _recipeData = state.result.data
                // Units prefer the food's own scaling units and otherwise use the catalog, which
                // is empty if the units request has not finished. The category resolves to null if
                // categories have not loaded yet.
                _uiState.update {
                    it.copy(
                        errorMessage = null,
                        isProgressBarVisible = false,
                        units = _recipeData?.scaling?.availableUnits ?: _allUnits,
                        foodInfo = _recipeData,
                        category = getRecipeCategory(_recipeData?.categories?.firstOrNull()?.name)
                    )
                }

                // Falls back to "1.0" when the food has no scaling base amount.
                postDisposableCommands(CustomizeFoodCommand.PopulateAmount(_recipeData?.scaling?.baseAmount?.toString() ?: 1f.toString()))
            }
        }
    }

    /**
     * Shared success path for the customize request and for edits made without a save option.
     */
    private fun onSuccessCustomize(networkFood: NetworkRecipeData) {
        _recipeData = networkFood

        // When an image upload or removal starts, the rest of this method is skipped. Those image
        // handlers only save the result and navigate back.
        if (updateFoodImage(networkFood)) {
            return
        }

        // In create mode there is no source id to compare, so nothing more happens here.
        val id: Long = when (args) {
            is CustomizeFoodArgs.CreateFoodContext -> return
            is CustomizeFoodArgs.CustomizeFoodContext -> (args as CustomizeFoodArgs.CustomizeFoodContext).id
            is CustomizeFoodArgs.EditFoodContext -> (args as CustomizeFoodArgs.EditFoodContext).id
        }

        // A matching id means the food was updated in place. Non-matching means a new copy was
        // made, which may replace the original in the meal plan or tracker.
        if (id == networkFood.id) {
            // Editing one's own custom food outside a browsing context does not go on to the add
            // step.
            if (_isCustom && !args.browsingContext) {
                _navigateToAdd = false
            }
        } else if (_updateMealPlan && (args.navigationContext is NavigationContext.MealPlan) && !args.browsingContext) {
            // The replace request carries the day, the plan type, the original id and the new
            // copy's id. Returning here skips the add and navigate-back steps, which the replace
            // handler takes care of.
            replaceMealPlanMealRequest.refresh(
                NetworkMealPlanReplaceMealRequest(
                    (args.navigationContext as NavigationContext.MealPlan).day,
                    planTypeStorage.selectedPlanType.queryParameter,
                    id,
                    networkFood.id,
                    null
                )
            )
            return
        } else if (_updateMacroTracker && (args.navigationContext is NavigationContext.MacroTracker) && !args.browsingContext) {
            replaceMealMacroTrackerRequest.refresh(NetworkMacroTrackerReplaceMealRequest(
                (args.navigationContext as NavigationContext.MacroTracker).day,
                planTypeStorage.selectedPlanType.queryParameter,
                id,
                networkFood.id,
                null
            )
            )
            return
        }

        // With the add flag set, the navigation context decides whether the food goes into the
        // tracker, into the meal plan, or to the add-meal screen.
        if (_navigateToAdd) {
            when (val context = args.navigationContext) {
                is NavigationContext.MacroTracker -> {
                    createMacroTrackerItemRequest.refresh(
                        NetworkCreateMacroTrackerItemBody.create(
                            context.day,
                            context.mealType,
                            planTypeStorage.selectedPlanType,
                            networkFood
                        )
                    )
                }
                is NavigationContext.MealPlan -> {
                    createMealRequest.refresh(
                        CreateMealBody.create(
                            context,
                            networkFood,
                            planTypeStorage.selectedPlanType
                        )
                    )
                }
                NavigationContext.Recipes -> {
                    postDisposableCommands(CustomizeFoodCommand.NavigateToAddMeal(AddMealArgs.create(networkFood, _addContext)))
                }
            }
        } else {
            postDisposableCommands(CustomizeFoodCommand.SaveResult(networkFood.title), CustomizeFoodCommand.NavigateBack)
        }
        // Clears the progress bar for the add and navigate-back paths; the add requests then set
        // it again through their own Progress states.
        _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }
    }

    /**
     * Returns true when it started an image call, which tells the caller to stop. A new file takes
     * precedence over a removal.
     */
    private fun updateFoodImage(networkFood: NetworkRecipeData): Boolean {
        when {
            _foodImage != null -> {
                addCustomizedRecipeImage.refresh(Pair(networkFood.id, _foodImage!!))

                return true
            }
            _deleteImage && networkFood.image != null -> {
                removeCustomizedRecipeImage.refresh(networkFood.id)

                return true
            }
            else -> return false
        }
    }

    /**
     * Error codes split as follows: 422 and other network codes show a snackbar without setting
     * `errorMessage`, while non-network failures also set `errorMessage`.
     */
    internal fun observeCustomizeFoodRequest(state: FetchState<NetworkRecipeData>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                onSuccessCustomize(state.result)
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        // A 433 error means a matching customized variation already exists. Its
                        // id, when present, is kept for `onSaveCustomRecipe`, and the view is
                        // asked whether to replace it.
                        433 -> {
                            (state.cause as NetworkException).variationId?.let {
                                _variationId = it
                            }
                            postDisposableCommands(CustomizeFoodCommand.ShowDialogReplaceCustomizedMeal)
                        }
                        else -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
        }
    }

    internal fun observeAddCustomizeMealImageRequest(state: FetchState<NetworkRecipeDetailsResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                // The file is cleared so a later save does not upload the same image again.
                _foodImage = null
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }

                // The title comes from the food stored by `onSuccessCustomize`, or an empty string
                // if none is stored.
                postDisposableCommands(CustomizeFoodCommand.SaveResult(_recipeData?.title ?: ""), CustomizeFoodCommand.NavigateBack)
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
            }
        }
    }

    internal fun observeRemoveCustomizeMealImageRequest(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }

                postDisposableCommands(CustomizeFoodCommand.SaveResult(_recipeData?.title ?: ""), CustomizeFoodCommand.NavigateBack)
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
            }
        }
    }

    /**
     * Any network failure hides the progress bar and shows a snackbar without setting
     * `errorMessage`; non-network failures also set it. On success the updated plan is handed back
     * and the screen pops to the meal plan.
     */
    internal fun observeCreateMealRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        else -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    CustomizeFoodCommand.SaveUpdatesMealPlan(state.result), CustomizeFoodCommand.PopToMealPlan
                )
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }
            }
        }
    }

    /**
     * Same error handling as meal creation. On success it goes back one screen instead of popping
     * to the meal plan.
     */
    internal fun observeReplaceMealPlanMealRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        else -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    CustomizeFoodCommand.SaveUpdatesMealPlan(state.result),
                    CustomizeFoodCommand.NavigateBack
                )
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }
            }
        }
    }

    /**
     * The tracker update runs in its own coroutine, so back navigation is posted without waiting
     * for it to finish.
     */
    internal fun observeReplaceMacroTrackerRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        else -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerUpdate(state.result.data)
                }
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.NavigateBack)
            }
        }
    }

    /**
     * The helper is told about the new item in a coroutine while the screen pops to the macro
     * tracker.
     */
    internal fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        else -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                postDisposableCommands(CustomizeFoodCommand.PopToMacroTracker)
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false) }
            }
        }
    }

    /**
     * The success routing depends on whether a save option was picked, which separates the
     * save-screen flow from the replace-dialog flow.
     */
    internal fun observeEditCustomFoodRequest(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        else -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
            is FetchState.Success -> {
                if (_saveFoodOrRecipeResult != null) {
                    onSuccessCreateOrEditFood(_saveFoodOrRecipeResult!!, networkRecipe = state.result.data)
                } else {
                    onSuccessCustomize(state.result.data)
                }
            }
        }
    }

    /**
     * The validator gets the category titles, and the screen's category defaults to the first
     * category, replacing any category set from the loaded food.
     */
    internal fun observeCategoriesRequest(state: FetchState<NetworkIngredientCategoriesResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                _allCategories = state.result.data
                inputValidator.setCategories(state.result.data.map { it.title })
                _uiState.update { it.copy(isProgressBarVisible = false, categories = state.result.data, category = getRecipeCategory(state.result.data.firstOrNull()?.title)) }
            }
            is FetchState.Error -> {
                _uiState.update { it.copy(isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    /**
     * Whichever of this handler and `observeShowRecipe` arrives last decides the unit list shown.
     */
    internal fun observeIngredientUnits(state: FetchState<NetworkUnitResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                _allUnits = state.result.data.map { it.symbol }
                inputValidator.setUnits(_allUnits)
                _uiState.update { it.copy(isProgressBarVisible = false, units = _allUnits) }
            }
            is FetchState.Error -> {
                _uiState.update { it.copy(isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    /**
     * 406 and 422 show only a snackbar; other failures also set `errorMessage`.
     */
    internal fun observeCalculateNutrientsRequest(state: FetchState<NetworkSimulatedIngredientsResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                val nutrients = Nutrients.fromNutri(state.result.data.perServingNutri)
                _uiState.update { it.copy(errorMessage = null, isProgressBarVisible = false, nutrients = nutrients) }
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                if (state.cause is NetworkException) {
                    when ((state.cause as NetworkException).code) {
                        406, 422 -> {
                            _uiState.update { it.copy(isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                        else -> {
                            _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                            postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = error, isProgressBarVisible = false) }
                    postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
                }
            }
        }
    }

    /**
     * The response is paired with the save option picked before the request, so the follow-up
     * matches the user's choice.
     */
    internal fun observeCreateFoodRequest(state: FetchState<Pair<SaveFoodOrRecipeResult, NetworkFoodItemsResponse>>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.update { it.copy(isProgressBarVisible = true) }
            }
            is FetchState.Success -> {
                onSuccessCreateOrEditFood(state.result.first, state.result.second)
            }
            is FetchState.Error -> {
                val error = ErrorMessageResolver.resolve(state.cause)
                _uiState.update { it.copy(isProgressBarVisible = false) }
                postDisposableCommands(CustomizeFoodCommand.ShowSnackbar(error))
            }
        }
    }

    /**
     * Exactly one of the two responses is expected: the create path passes `networkResponse`, the
     * edit path passes `networkRecipe`.
     */
    private fun onSuccessCreateOrEditFood(saveFoodOrRecipeResult: SaveFoodOrRecipeResult, networkResponse: NetworkFoodItemsResponse? = null, networkRecipe: NetworkRecipeData? = null) {
        // The title prefers the edited food, then the created one, and falls back to an empty
        // string.
        val foodTitle = networkRecipe?.title ?: networkResponse?.data?.title ?: ""

        when (saveFoodOrRecipeResult) {
            SaveFoodOrRecipeResult.SAVE -> {
                postDisposableCommands(CustomizeFoodCommand.SaveResult(foodTitle), CustomizeFoodCommand.NavigateBack)
            }
            SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MEAL_PLAN -> {
                postDisposableCommands(CustomizeFoodCommand.SaveResult(foodTitle))
                if (networkResponse != null) {
                    // The cast requires a MealPlan navigation context whenever this option is
                    // chosen.
                    createMealRequest.refresh(CreateMealBody.create((args.navigationContext as NavigationContext.MealPlan), networkResponse, planTypeStorage.selectedPlanType, null))
                } else if (networkRecipe != null) {
                    createMealRequest.refresh(CreateMealBody.create((args.navigationContext as NavigationContext.MealPlan), networkRecipe, planTypeStorage.selectedPlanType))
                }
            }
            SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MACRO_TRACKER -> {
                postDisposableCommands(CustomizeFoodCommand.SaveResult(foodTitle))

                // With neither response present, only the save result is posted and no tracker
                // item is created.
                val id = if (networkResponse != null && networkResponse.data != null) {
                    networkResponse.data.id
                } else if (networkRecipe != null) {
                    networkRecipe.id
                } else {
                    return
                }

                // Requires a MacroTracker navigation context. The meal type is sent as its enum
                // name in lowercase, and the variant is left null.
                createMacroTrackerItemRequest.refresh(
                    NetworkCreateMacroTrackerItemBody(
                        id,
                        (args.navigationContext as NavigationContext.MacroTracker).day,
                        (args.navigationContext as NavigationContext.MacroTracker).mealType.name.lowercase(),
                        planTypeStorage.selectedPlanType.queryParameter,
                        mealVariantId = null
                    )
                )
            }
        }
    }
}
