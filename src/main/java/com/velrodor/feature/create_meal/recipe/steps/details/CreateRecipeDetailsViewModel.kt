/*
 * Backs the recipe-details step of meal creation, where loose and grouped ingredients, loose and
 * grouped instruction steps and a servings input are edited and per-serving nutrition is
 * recalculated. Each action reaches onAction and changes one of the two delegate managers. The
 * change is then mirrored into CreateRecipeStorage, and the lists the manager derives are copied
 * into _uiState. Storage is the durable copy: onViewCreated reloads both managers from it, so
 * every mutation must write back before the view is recreated. Nutrition runs through
 * calculateNutrientsRequest, whose states land in observeCalculateNutrientsRequest, and form
 * checks come back from validator.validations.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import androidx.lifecycle.viewModelScope
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientToSimulate
import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.model.ingredient.Scaling
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.extension.replace
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addingredient.view.Nutrients
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.common.manager.IngredientDelegateManager
import com.velrodor.feature.common.manager.InstructionStepDelegateManager
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsValidator
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsCommand
import com.velrodor.feature.create_meal.recipe.steps.details.model.CreateRecipeDetailsUiState
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Mutating handlers here follow one order: change the manager first, then copy its lists into
 * storage, then emit ui state. Storage must not be read for a list the manager has just changed
 * until it has been written back.
 */
class CreateRecipeDetailsViewModel(
    ingredientRepository: IngredientRepository,
    private val ingredientManager: IngredientDelegateManager,
    private val stepManager: InstructionStepDelegateManager,
    private val storage: CreateRecipeStorage,
    private val validator: CreateRecipeDetailsValidator
) : InteractionViewModel<CreateRecipeDetailsCommand, CreateRecipeDetailsAction>() {

    /**
     * refresh(body) elsewhere supplies the request argument to simulateNutrition. The registration
     * in also routes every FetchState it emits to observeCalculateNutrientsRequest, so callers
     * never read the response directly.
     */
    private val calculateNutrientsRequest: InputFetchStateLiveData<NetworkSimulatedIngredientsResponse, NetworkSimulateIngredients> =
        sources
            .singleWithArg { body: NetworkSimulateIngredients ->
                ingredientRepository.simulateNutrition(body)
            }
            .also { observe(it, ::observeCalculateNutrientsRequest) }

    /**
     * Mutated only inside this class; the view collects the read-only uiState below.
     */
    private val _uiState = MutableStateFlow(CreateRecipeDetailsUiState())
    val uiState: StateFlow<CreateRecipeDetailsUiState> = _uiState.asStateFlow()

    /**
     * Subscribes to form validations before any form update can be submitted.
     */
    init {
        observe(validator.validations, ::observeFormValidations)
        // Only loose ingredients in storage trigger this initial calculation; a store holding only
        // grouped ingredients does not.
        if (storage.ingredients.isNotEmpty()) refreshNutrients(null)
    }

    /**
     * Navigation actions only post commands, while the rest change manager and storage state.
     */
    override fun onAction(action: CreateRecipeDetailsAction) {
        when (action) {
            is CreateRecipeDetailsAction.OnAddIngredientClicked -> navigateToAddIngredient(action.groupTitle, null)
            is CreateRecipeDetailsAction.OnAddStepClicked -> {
                // onStepResultReceived branches on this Adding source when the returned step has a
                // heading, adding it to a group instead of replacing one.
                postDisposableCommands(
                    CreateRecipeDetailsCommand.NavigateToAddStepFragment(
                        AddStepSource.Adding(
                            action.groupTitle
                        )
                    )
                )
            }

            is CreateRecipeDetailsAction.OnCreateGroupOfIngredients -> onCreateGroupOfIngredients(action.title)
            is CreateRecipeDetailsAction.OnDeleteIngredientClicked -> onDeleteIngredientClicked(action.ingredient)
            CreateRecipeDetailsAction.OnViewCreated -> onViewCreated()
            is CreateRecipeDetailsAction.OnStepClicked -> {
                // Editing carries the clicked step, so a heading-bearing result is later routed to
                // replaceStepInGroup.
                postDisposableCommands(
                    CreateRecipeDetailsCommand.NavigateToAddStepFragment(
                        AddStepSource.Editing(
                            action.step
                        )
                    )
                )
            }

            is CreateRecipeDetailsAction.OnIngredientClicked -> onIngredientClicked(action.ingredient, action.replace)
            is CreateRecipeDetailsAction.OnIngredientResultReceived -> onIngredientResultReceived(action.ingredient)
            is CreateRecipeDetailsAction.OnDeleteStepClicked -> onDeleteStepClicked(action.step)
            is CreateRecipeDetailsAction.OnStepResultReceived -> onStepResultReceived(action.step)
            is CreateRecipeDetailsAction.OnDeleteIngredientsGroup -> onDeleteIngredientsGroup(action.item)
            is CreateRecipeDetailsAction.OnFormUpdated -> onFormUpdated(action.update)
            is CreateRecipeDetailsAction.OnRenameGroup -> {
                // retainAll runs before the write-back so the old title's key is dropped from
                // storage. Example: groups Sauce and Dough, Sauce renamed to Dressing: retainAll
                // removes Sauce, then the loop writes Dressing and Dough. Only the group delegates
                // are re-emitted, and nutrition is not recalculated because no ingredient changed.
                ingredientManager.renameGroup(action.group, action.newTitle)
                storage.ingredientsGroups.keys.retainAll(ingredientManager.groupsOfIngredients.keys)
                ingredientManager.groupsOfIngredients.forEach { (title, ingredients) ->
                    storage.setIngredientsGroup(title, ingredients)
                }
                _uiState.update {
                    it.copy(ingredientsGroups = ingredientManager.delegates.second)
                }
            }

            is CreateRecipeDetailsAction.OnIngredientCheckboxClick -> {
                onIngredientCheckboxClick(action.ingredient, action.isChecked)
            }
        }
    }

    /**
     * Toggles isOptional, which is sent with each ingredient in the nutrition request, so totals
     * are recalculated afterwards. The ingredient lists in uiState are not re-emitted here.
     */
    private fun onIngredientCheckboxClick(ingredient: UiIngredient, isChecked: Boolean) {
        if (ingredient.groupTitle.isNullOrBlank()) {
            val updated = ingredient.copy(isOptional = isChecked)
            // Loose ingredients are swapped in place with the list's replace extension and the
            // whole list is stored again.
            ingredientManager.ingredients = ingredientManager.ingredients.replace(ingredient, updated)
            storage.ingredients = ingredientManager.ingredients
        } else {
            // Grouped ingredients are located by group title and itemId. Every group is then
            // written back, not only the edited one.
            ingredientManager.replaceIngredientInGroup(
                ingredient.groupTitle,
                ingredient.itemId,
                ingredient.copy(isOptional = isChecked)
            )
            ingredientManager.groupsOfIngredients.forEach { (title, ingredients) ->
                storage.setIngredientsGroup(title, ingredients)
            }
        }
        refreshNutrients(null)
    }

    private fun navigateToAddIngredient(groupTitle: String?, replaceIngredient: UiIngredient?) {
        // Opens the add-ingredient screen empty: no ingredientId and no prefilled values. When
        // replacing, only replaceIngredientId carries the old item, and onIngredientResultReceived
        // uses it to decide between appending and swapping.
        postDisposableCommands(
            CreateRecipeDetailsCommand.NavigateToAddIngredientFragment(
                AddIngredientArgs.AddRecipeContext(
                    ingredientId = null,
                    name = "",
                    amount = null,
                    scaling = null,
                    nutri = null,
                    scalable = false,
                    image = null,
                    groupTitle = groupTitle,
                    replaceIngredientId = replaceIngredient?.itemId,
                    units = emptyList(),
                    categoryName = null,
                    category = null,
                    isOptional = false,
                    false
                )
            )
        )
    }

    /**
     * Nothing changes unless the manager reports that the group was deleted.
     */
    private fun onDeleteIngredientsGroup(item: UiGroupList) {
        if (ingredientManager.deleteGroup(item.groupTitle)) {
            updateIngredientsState()
            // The manager's entry for the removed title is handed to setIngredientsGroup, so
            // storage mirrors whatever the manager now holds for that key.
            storage.setIngredientsGroup(item.groupTitle, ingredientManager.groupsOfIngredients[item.groupTitle])
            refreshNutrients(null)
        }
    }

    /**
     * Only a title the manager accepts is added. Storage gets an empty list so the group survives
     * the reload in onViewCreated, and nutrition is not refreshed because an empty group adds
     * nothing.
     */
    private fun onCreateGroupOfIngredients(title: String) {
        if (ingredientManager.createGroupOfIngredients(title)) {
            updateIngredientsState()
            storage.ingredientsGroups[title] = emptyList()
        }
    }

    /**
     * Every caller in this class passes null, so only the request-building part below runs.
     */
    private fun refreshNutrients(result: UiIngredient?) {
        result?.let { ingredient ->
            ingredientManager.ingredients = (
                ingredientManager.ingredients
                    .filterNot { it.itemId == ingredient.itemId }
                    .plus(ingredient)
                    .mapIndexed { index, ing ->
                        ing.copy(
                            withAddButton = index == storage.ingredients.lastIndex,
                            isNew = true
                        )
                    }
            )
            storage.ingredients = ingredientManager.ingredients
            updateIngredientsState()
        }

        // Each delegate becomes one simulated ingredient.
        val delegates = ingredientManager.getDelegatesAsList()
        if (delegates.isNotEmpty()) {
            // Amounts are formatted with at most two decimals and a dot separator whatever the
            // device locale: 2.5 becomes "2.5", 3.0 becomes "3" and 1.234 becomes "1.23".
            calculateNutrientsRequest.refresh(
                NetworkSimulateIngredients(
                    ingredients = delegates.map {
                        // The servings text must parse as an integer. "4" sends 4, while a blank
                        // or non-integer value such as "2.5" falls back to 1.
                        NetworkIngredientToSimulate(
                            mealId = it.itemId,
                            amount = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT)).format(it.amount),
                            unit = it.unit,
                            isOptional = it.isOptional
                        )
                    },
                    servings = storage.servings.ofServings.toIntOrNull() ?: 1
                )
            )
        } else {
            // With no ingredients, no request is sent. The stored totals are cleared and the
            // nutrition panel is reset from a null nutri.
            storage.nutri = null
            _uiState.value = _uiState.value.copy(nutrition = Nutrients.fromNutri(null))
        }
    }

    /**
     * The result must come from AddRecipeContext arguments; any other args type makes the cast
     * throw ClassCastException.
     */
    private fun onIngredientResultReceived(result: AddIngredientResult) {
        with(result.args as AddIngredientArgs.AddRecipeContext) {
            // A loose ingredient already exists if any list item matches either the returned
            // item's id or the edited ingredientId.
            if (result.ingredient.groupTitle == null) {
                val exists = ingredientManager.ingredients
                    .any { it.itemId == result.ingredient.itemId || (ingredientId != null && it.itemId == ingredientId) }
                // It is appended only when it is new and not a replacement; otherwise an existing
                // item is overwritten in place.
                if (!exists && replaceIngredientId == null) {
                    ingredientManager.ingredients = (
                        ingredientManager.ingredients
                            .plus(result.ingredient.copy(isNew = true))
                    )
                } else {
                    // The target id is replaceIngredientId first, then ingredientId, then the
                    // result's own id. Example: replacing item 7 with a new pick 12 overwrites 7
                    // at its position, while editing item 5 overwrites 5.
                    ingredientManager.ingredients = (
                        ingredientManager.ingredients
                            .map { ingredient ->
                                if (ingredient.itemId ==
                                    (replaceIngredientId ?: ingredientId ?: result.ingredient.itemId)
                                ) {
                                    result.ingredient.copy(isNew = true)
                                } else {
                                    ingredient
                                }
                            }
                    )
                }
                // This manager call comes before the storage write, so storage captures the list
                // as it stands after the update.
                ingredientManager.updateIngredientList(false)
                storage.ingredients = ingredientManager.ingredients
            } else {
                // In a group, an edit (ingredientId) or replacement (replaceIngredientId) swaps
                // the item by that id, and a fresh pick is added. Only the affected group is
                // written back to storage.
                val itemId = ingredientId ?: replaceIngredientId
                if (itemId != null) {
                    ingredientManager.replaceIngredientInGroup(
                        result.ingredient.groupTitle,
                        itemId,
                        result.ingredient.copy(isNew = true)
                    )
                } else {
                    ingredientManager.addIngredientToGroup(result.ingredient.groupTitle, result.ingredient.copy(isNew = true))
                }
                storage.setIngredientsGroup(
                    result.ingredient.groupTitle,
                    ingredientManager.groupsOfIngredients[result.ingredient.groupTitle]
                )
            }
        }

        // Both branches end by re-emitting ingredient state and recalculating nutrition.
        updateIngredientsState()
        refreshNutrients(null)
    }

    /**
     * Replace reuses the empty add flow. A plain click opens the editor prefilled from the
     * ingredient, with ingredientId set so the result overwrites it.
     */
    private fun onIngredientClicked(ingredient: UiIngredient, replace: Boolean) {
        if (replace) {
            navigateToAddIngredient(ingredient.groupTitle, ingredient)
            return
        }
        postDisposableCommands(
            CreateRecipeDetailsCommand.NavigateToAddIngredientFragment(
                with(ingredient) {
                    AddIngredientArgs.AddRecipeContext(
                        ingredientId = itemId,
                        name = name,
                        amount = amount,
                        scaling = Scaling(availableUnits, amount, unit),
                        nutri = nutri,
                        scalable = scalable,
                        image = image,
                        groupTitle = groupTitle,
                        replaceIngredientId = null,
                        units = availableUnits,
                        categoryName = categoryName,
                        category = category,
                        isOptional = isOptional,
                        false
                    )
                }
            )
        )
    }

    /**
     * Steps without a heading are loose and handled by onResultReceived. A heading means a grouped
     * step, added or replaced according to the source the step screen was opened with.
     */
    private fun onStepResultReceived(step: AddStepResult) {
        if (step.step.heading == null) {
            stepManager.onResultReceived(step)
        } else {
            when (step.source) {
                is AddStepSource.Adding -> stepManager.addStepToGroup(step.step)
                is AddStepSource.Editing -> stepManager.replaceStepInGroup(step)
            }
        }
        updateStepsState()
    }

    /**
     * Uses the same heading rule as results: a null heading deletes a loose step, and otherwise
     * the step is removed from its group.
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
     * Writes every step and step group back to storage on each call, then emits both delegate
     * lists. The groups section is shown only when there is at least one group delegate.
     */
    private fun updateStepsState() {
        storage.steps = stepManager.steps
        stepManager.groupsOfSteps.onEach { storage.setStepsGroup(it.key, it.value) }
        _uiState.update {
            val delegates = stepManager.getDelegates()
            it.copy(
                steps = delegates.first,
                stepsGroups = delegates.second,
                showStepsGroups = delegates.second.isNotEmpty()
            )
        }
    }

    /**
     * Loose deletions store the whole list, and grouped deletions write back every group, before
     * the ui and nutrition are refreshed.
     */
    private fun onDeleteIngredientClicked(ingredient: UiIngredient) {
        if (ingredient.groupTitle.isNullOrBlank()) {
            ingredientManager.onDeleteClicked(ingredient)
            storage.ingredients = ingredientManager.ingredients
        } else {
            ingredientManager.deleteIngredientFromGroup(ingredient)
            ingredientManager.groupsOfIngredients.forEach { (title, ingredients) ->
                storage.setIngredientsGroup(title, ingredients)
            }
        }
        updateIngredientsState()
        refreshNutrients(null)
    }

    /**
     * delegates pairs loose ingredient items (first) with group items (second).
     */
    private fun updateIngredientsState() {
        _uiState.update {
            val delegates = ingredientManager.delegates
            it.copy(
                ingredients = delegates.first,
                ingredientsGroups = delegates.second
            )
        }
    }

    /**
     * The managers are reloaded from storage each time the view is created. Nutrients show the
     * stored totals and are not recalculated.
     */
    private fun onViewCreated() {
        // The managers are filled before updateStepsState runs at the end, because that call
        // writes the manager's steps back into storage.
        stepManager.steps = storage.steps
        stepManager.setMapGroupsOfInstructions(storage.stepsGroups)
        ingredientManager.ingredients = storage.ingredients
        ingredientManager.setMapGroupsOfIngredients(storage.ingredientsGroups)
        _uiState.update {
            val delegates = ingredientManager.delegates
            it.copy(
                ingredients = delegates.first,
                ingredientsGroups = delegates.second,
                nutrition = Nutrients.fromNutri(storage.nutri)
            )
        }
        // Restores the servings field from storage only when something was entered before.
        if (!storage.servings.isEmpty()) {
            postDisposableCommands(
                CreateRecipeDetailsCommand.PopulateInputs(storage.servings)
            )
        }
        updateStepsState()
    }

    /**
     * Holds the pending delayed recalculation so a newer servings change can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * The validator owns the parsed form model. Storage is updated and a recalculation scheduled
     * only when that model differs from the stored servings, so repeated identical updates send no
     * request.
     */
    private fun onFormUpdated(update: FormUpdate<CreateRecipedDetailsInput>) {
        validator.submitFormUpdate(update)
        if (storage.servings != validator.model) {
            storage.servings = validator.model
            // Debounce nutrient recalculation while the servings input changes
            refreshJob?.cancel()
            // Typing "1" then "12" within 700 ms cancels the first job, so only one request is
            // sent, with 12 servings, after 700 ms without changes.
            refreshJob = viewModelScope.launch {
                delay(700)
                refreshNutrients(null)
            }
        }
    }

    /**
     * No check runs here. The command goes to the view, and outcomes arrive only through
     * validator.validations into observeFormValidations.
     */
    fun validate() {
        postDisposableCommands(CreateRecipeDetailsCommand.ValidateForm)
    }

    /**
     * Runs only after the form itself is valid. An empty loose list plus no groups, or only empty
     * groups, counts as having no ingredients, because all over no values is true.
     */
    private fun validateIngredientsAndSteps() {
        if (storage.ingredients.isEmpty() && storage.ingredientsGroups.values.all { it.isEmpty() }) {
            postDisposableCommands(
                CreateRecipeDetailsCommand.ShowSnackbar(R.string.create_recipe_no_ingredient_step.toStrRes())
            )
        } else if (areIngredientsValid()) {
            postDisposableCommands(CreateRecipeDetailsCommand.ConfirmValidated)
        } else {
            postDisposableCommands(
                CreateRecipeDetailsCommand.ShowSnackbar(R.string.you_have_to_fill_missing_nutrition.toStrRes())
            )
        }
    }

    /**
     * A Form result comes from a whole-form check and gates confirmation. A Single result only
     * re-renders field validations.
     */
    private fun observeFormValidations(result: FormValidationResult<CreateRecipedDetailsInput>) {
        when (result) {
            is FormValidationResult.Form -> {
                if (result.areValid) {
                    validateIngredientsAndSteps()
                } else {
                    postDisposableCommands(
                        CreateRecipeDetailsCommand.RenderValidations(result.validations)
                    )
                }
            }
            is FormValidationResult.Single -> {
                postDisposableCommands(
                    CreateRecipeDetailsCommand.RenderValidations(result.validations)
                )
            }
        }
    }

    /**
     * Only loose ingredient delegates in uiState are checked; grouped ingredients and
     * non-ingredient delegates are skipped. An empty loose list returns true.
     */
    private fun areIngredientsValid(): Boolean {
        return _uiState.value.ingredients.filterIsInstance<UiIngredient>().all { ingredient ->
            ingredient.scalable
        }
    }

    /**
     * Progress only shows the spinner. Success and Error both hide it again.
     */
    private fun observeCalculateNutrientsRequest(state: FetchState<NetworkSimulatedIngredientsResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                // Stored totals are what onViewCreated later shows without recalculating.
                storage.nutri = state.result.data.perServingNutri
                // The request already fell back to 1 serving for a blank input, so storage and the
                // field are set to "1" to match the totals shown.
                if (storage.servings.ofServings.isBlank()) {
                    storage.servings = (
                        storage.servings.copy(
                            ofServings = "1"
                        )
                    )
                    postDisposableCommands(
                        CreateRecipeDetailsCommand.PopulateInputs(storage.servings)
                    )
                }
                _uiState.update {
                    it.copy(
                        nutrition = Nutrients.fromNutri(state.result.data.perServingNutri),
                        progressViewIsVisible = false
                    )
                }
            }
            is FetchState.Error -> {
                // The stored totals and the nutrition panel keep their previous values on failure.
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(
                    CreateRecipeDetailsCommand.ShowSnackbar(
                        ErrorMessageResolver.resolve(state.cause)
                    )
                )
            }
        }
    }
}
