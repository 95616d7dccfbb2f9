/*
 * Runs an add-ingredient screen where the user either picks a searched ingredient or describes a
 * custom one, then returns the result to the caller. View actions enter through onAction. Each
 * repository call is a source whose FetchState goes to a matching observe* method, and that method
 * either updates the single MutableStateFlow of UI state or posts one-shot commands. Saving first
 * asks the view to validate. The validator's answer arrives in observeInputValidations, which
 * creates a custom ingredient on the server when nothing is selected, and otherwise builds a
 * UiIngredient from the selected ingredientInfo. The private fields _amount, _unit, _nutrients and
 * _allUnits carry values between these paths, so the order of calls decides what gets sent.
 */
package com.velrodor.feature.addingredient

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.ingredient.NetworkCreateIngredientBody
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientData
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientToSimulate
import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling
import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.addingredient.interaction.AddIngredientAction
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addingredient.model.AddIngredientUiState
import com.velrodor.feature.addingredient.validation.AddIngredientInput
import com.velrodor.feature.addingredient.validation.AddIngredientInputValidator
import com.velrodor.feature.addingredient.view.Nutrients

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ingredientRepository is only read inside the source lambdas below, and savedStateHandle is only
 * used to read args. Neither is kept as a field.
 */
class AddIngredientViewModel(
    ingredientRepository: IngredientRepository,
    private val inputValidator: AddIngredientInputValidator,
    savedStateHandle: SavedStateHandle,
) : InteractionViewModel<AddIngredientCommand, AddIngredientAction>() {

    /**
     * Set to true once, by the first non-empty search result, when args carry an ingredientId.
     * After that, nutrition results take isOptional from args instead of forcing false.
     */
    private var _loadedFromArgs = false
    /**
     * Holds the coroutine last started by calculateDebounced, so that a newer amount or unit
     * change cancels a recalculation that has not finished.
     */
    private var searchJob: Job? = null
    companion object{
        /**
         * A name query reaches the search only after 500 ms without new input. See
         * setupSearchSubject.
         */
        private const val DEBOUNCE_INTERVAL: Long = 500L
        /**
         * Fallback category id used for the create body, for UiIngredient.categoryId, and as the
         * lookup key in checkAndGetCategory.
         */
        const val UNCATEGORIZED = 56L
        private val DEBOUNCE_TIME_UNIT = TimeUnit.MILLISECONDS
    }

    /**
     * Each refresh takes the query text and unwraps the response's data. Every FetchState is
     * routed to observeSearchIngredientsRequest. The observer is attached as the property
     * initializes, before init refreshes any source.
     */
    private val searchIngredientsRequest = sources.singleWithArg { query: String ->
        ingredientRepository.searchIngredientsNewFlow(query).map { it.data }
    }.also { observe(it, ::observeSearchIngredientsRequest) }

    /**
     * Refreshed only from observeInputValidations, with the body built there. Its states drive
     * progress, the saved result and navigation in observeCreateIngredient.
     */
    private val addCustomIngredient = sources.singleWithArg { body: NetworkCreateIngredientBody ->
        ingredientRepository.createIngredient(body).map { it.data }
    }.also { observe(it, ::observeCreateIngredient) }

    /**
     * Refreshed in init, and again from onViewCreated when the args carry no units. The symbols
     * become _allUnits.
     */
    private val getUnits = sources.single {
        ingredientRepository.getIngredientUnits()
    }.also { observe(it, ::observeIngredientUnits) }

    /**
     * Refreshed only by calculateNutrition. Its result rewrites nutri and scaling of the selected
     * ingredient in observeCalculateNutrientsRequest.
     */
    private val calculateNutrientsRequest = sources.singleWithArg { body: NetworkSimulateIngredients ->
        ingredientRepository.simulateNutrition(body)
    }.also { observe(it, ::observeCalculateNutrientsRequest) }

    /**
     * Refreshed once in init. The loaded categories feed validation, category matching on save and
     * checkAndGetCategory.
     */
    private val categoriesRequest = sources.single {
        ingredientRepository.getIngredientCategories()
    }.also { observe(it, ::observeShortCategories) }

    /**
     * Receives every typed name from NameUpdated. A BehaviorSubject also replays the latest name
     * to a new subscriber, and setupSearchSubject subscribes exactly once.
     */
    private val searchQuerySubject = BehaviorSubject.create<String>()

    /**
     * The only mutable UI state. The view reads it through uiState, and every handler replaces it
     * with a modified copy.
     */
    private val _uiState: MutableStateFlow<AddIngredientUiState> = MutableStateFlow(AddIngredientUiState())
    val uiState: StateFlow<AddIngredientUiState> = _uiState.asStateFlow()

    /**
     * Lets handlers write a copy(...) call with the current state as receiver. The lambda's result
     * replaces value on the flow.
     */
    private fun MutableStateFlow<AddIngredientUiState>.emit(change: AddIngredientUiState.() -> AddIngredientUiState) {
        value = value.change()
    }

    /**
     * Navigation args read once at construction. The code branches on the AddRecipeContext and
     * AddFoodContext subtypes and reads ingredientId, units and isOptional from it.
     */
    private val args =
        AddIngredientFragmentArgs.fromSavedStateHandle(savedStateHandle).args

    /**
     * All seven nutrient values are zero. Used as the starting _nutrients and when args give no
     * nutri.
     */
    private val emptyNutri = Nutri(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Written by onSaveClicked and read only when a valid form leads to creating a custom
     * ingredient.
     */
    private var _nutrients = emptyNutri
    /**
     * Starts at 1. It is replaced by a positive amount from onValueChanged, by the picked
     * ingredient's base amount, and by the amount a nutrition simulation returns.
     */
    private var _amount: Float? = 1f
    /**
     * Starts empty. It is compared in onValueChanged to detect a unit change and sent as the unit
     * in calculateNutrition.
     */
    private var _unit = ""
    /**
     * Full list of unit symbols from the units request. Every reset of the selection restores this
     * list to the UI.
     */
    private var _allUnits: List<String> = emptyList()


    /**
     * Properties initialize in declaration order before this block, so args, emptyNutri and the
     * sources already exist. Initial values from args go in first, then units and categories are
     * requested, then the search and validation streams are wired.
     */
    init {
        setupInitValues()
        getUnits.refresh()
        categoriesRequest.refresh()
        setupSearchSubject()
        observe(inputValidator.validations, this::observeInputValidations)
    }

    /**
     * Routes each view action to its handler. Only NameUpdated and FormUpdated are handled inline.
     */
    override fun onAction(action: AddIngredientAction) {
        when (action) {
            is AddIngredientAction.OnViewCreated -> onViewCreated(action.args)
            AddIngredientAction.BackClicked -> onBackClick()
            is AddIngredientAction.SaveClicked -> onSaveClicked(action.nutrients)
            is AddIngredientAction.OnValueChanged -> onValueChanged(action.amount.toFloatOrNull(), action.unit)
            is AddIngredientAction.NameUpdated -> {
                // Typing a new name drops any selected ingredient and restores all units. A save
                // after editing the name therefore creates a custom ingredient, unless a
                // suggestion is picked again.
                _uiState.emit {
                    copy(
                        units = _allUnits,
                        ingredientInfo = null,
                        hasMealId = false
                    )
                }
                // The search itself only runs after the debounce and length filter in
                // setupSearchSubject.
                searchQuerySubject.onNext(action.name)
            }
            is AddIngredientAction.FormUpdated -> inputValidator.submitFormUpdate(action.updates)
            is AddIngredientAction.OnAutoCompleteSelect -> onAutoCompleteSelect(action.position)
            AddIngredientAction.OnNameCleared -> onNameCleared()
        }
    }
    /**
     * Cancels the previous launch, copies _amount (or 1 if it is null) into the selected
     * ingredient's scaling.baseAmount, and then asks for a recalculation. With nothing selected,
     * only calculateNutrition runs, and that does nothing.
     */
    private fun calculateDebounced(){
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _uiState.value.ingredientInfo?.let {
                try{
                    _uiState.value = _uiState.value.copy(
                        ingredientInfo = it.copy(
                            scaling = it.scaling.copy(baseAmount = _amount ?: 1f)
                        )
                    )
                }catch (e: Exception) {
                    Log.e("Exception", "catch", e)
                }
            }
            // Runs after the state write above, so the request is built from the updated
            // ingredientInfo.
            calculateNutrition()
        }
    }

    /**
     * With empty args units, it only re-requests units. Otherwise it reapplies the args values and
     * hands their units to both the validator and the UI, hiding progress. setupInitValues returns
     * early when args have no ingredientId.
     */
    private fun onViewCreated(args: AddIngredientArgs) {
        if (args.units.isEmpty()) {
            getUnits.refresh()
        } else {
            setupInitValues()
            inputValidator.setUnits(args.units)
            _uiState.emit {
                copy(
                    units = args.units,
                    progressViewIsVisible = false
                )
            }
        }
        // Posted on both branches, so the layout is rendered whether units come from args or from
        // the network.
        postDisposableCommands(AddIngredientCommand.RenderLayout)
    }

    private fun onBackClick() {
        postDisposableCommands(AddIngredientCommand.NavigateUp)
    }

    /**
     * Missing nutrient fields become 0. _nutrients must be set before ValidateForm is posted,
     * because the create body is built later from it in observeInputValidations once the form
     * comes back valid.
     */
    private fun onSaveClicked(nutrients: Nutrients) {
        val nutrition = Nutri(
            calories = nutrients.calories ?: 0f,
            fat = nutrients.fat ?: 0f,
            fiber = nutrients.fiber ?: 0f,
            netCarbs = nutrients.netCarbs ?: 0f,
            protein = nutrients.protein ?: 0f,
            sugar = nutrients.sugar ?: 0f,
            totalCarbs = nutrients.totalCarbs ?: 0f
        )
        _nutrients = nutrition
        postDisposableCommands(AddIngredientCommand.ValidateForm)
    }

    /**
     * Proceeds only for a positive amount that differs from _amount, or for a changed unit string.
     * For example, with _amount 1 and _unit "g", input ("abc", "g") parses to null and is ignored.
     * Input (null, "ml") passes, and the amount falls back to 1.
     */
    private fun onValueChanged(amount: Float?, unit: String) {
        if ((amount != null && _amount != amount && amount > 0f) || _unit != unit) {
            val newAmount = amount ?: 1f

            // Stored even if the guard below fails, for a blank unit or nothing selected. A repeat
            // of the same unit then no longer counts as a change.
            _unit = unit
            // Only a selected ingredient with a non-blank unit triggers a recalculation. _amount
            // is updated only on this path.
            if ((newAmount > 0 && unit.isNotBlank() && _uiState.value.ingredientInfo != null)) {
                // Only baseUnit is changed here. The base amount is written to scaling later,
                // inside calculateDebounced.
                _uiState.update { state ->
                    state.copy(
                        ingredientInfo = state.ingredientInfo?.copy(
                            scaling = state.ingredientInfo.scaling.copy(
                                baseUnit = _unit
                            )
                        )
                    )
                }
                _amount = newAmount
                calculateDebounced()
            }
        }
    }

    /**
     * Sends one ingredient with servings 1, using the selected mealId (0 if absent), the
     * isOptional flag (false if absent) and _unit. The amount goes as text, so 150f is sent as
     * "150.0".
     */
    private fun calculateNutrition() {
        _uiState.value.ingredientInfo?.let {
            calculateNutrientsRequest.refresh(
                NetworkSimulateIngredients(
                    ingredients = listOf(
                        NetworkIngredientToSimulate(
                            it.mealId ?: 0,
                            _amount.toString(),
                            _unit,
                            it.isOptional ?: false
                        )
                    ),
                    servings = 1
                )
            )
        }
    }

    /**
     * Progress is ignored, so searching shows no spinner. Success stores the list, and errors only
     * show a snackbar.
     */
    private fun observeSearchIngredientsRequest(state: FetchState<List<NetworkIngredientData>>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                // No results also clears the selection and restores all units, the same reset as
                // typing a new name.
                if (state.result.isEmpty()) return _uiState.emit {
                    copy(
                        ingredients = state.result,
                        units = _allUnits,
                        ingredientInfo = null,
                        hasMealId = false
                    )
                }
                // Runs for the first non-empty result only. It narrows the units to those of the
                // ingredient named by args, but it does not set ingredientInfo.
                if (!_loadedFromArgs && args.ingredientId != null){
                    _loadedFromArgs = true

                    // Matched by mealId. If nothing matches, the flag is still set and all units
                    // are shown.
                    val ingredient = state.result.firstOrNull{it.mealId == args.ingredientId}
                    _uiState.emit {
                        copy(
                            ingredients = state.result,
                            units = ingredient?.scaling?.availableUnits ?: _allUnits,
                        )
                    }
                }else{
                    _uiState.emit {
                        copy(
                            ingredients = state.result,
                        )
                    }
                }
            }
            is FetchState.Error -> {
                postDisposableCommands(AddIngredientCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }
    /**
     * position indexes the current ingredients list. On success, _amount and _unit come from the
     * ingredient's scaling, the validator gets all units, and the UI shows the ingredient's own
     * available units.
     */
    private fun onAutoCompleteSelect(position: Int) {
        try{
            val ingredientData = _uiState.value.ingredients[position]

            _amount = ingredientData.scaling!!.baseAmount
            _unit = ingredientData.scaling!!.baseUnit

            inputValidator.setUnits(_allUnits)

            _uiState.emit {
                copy(
                    units = ingredientData.scaling!!.availableUnits ?: _allUnits,
                    ingredientInfo = ingredientData
                )
            }
        }catch (e: Exception) {
            // An out-of-range position or a missing scaling (the !! throws) lands here and clears
            // the selection.
            inputValidator.setUnits(_allUnits)

            _uiState.emit {
                copy(
                    units = _allUnits,
                    ingredientInfo = null,
                    hasMealId = false
                )
            }
        }

    }

    /**
     * The same reset as NameUpdated, except that no search is queued.
     */
    private fun onNameCleared(){
        _uiState.emit {
            copy(
                units = _allUnits,
                ingredientInfo = null,
                hasMealId = false
            )
        }
    }


    /**
     * Form results come back after a full validation, and Single results come back for one field.
     * Only a valid Form leads to a save, and which save depends on whether an ingredient is
     * selected.
     */
    private fun observeInputValidations(result: FormValidationResult<AddIngredientInput>) {
        when (result) {
            is FormValidationResult.Form -> {
                if (result.areValid) {
                    // Matched case-insensitively, so a typed "dairy" matches the title "Dairy".
                    // This match is used only for the create body.
                    val matchingCategory = _uiState.value.categories.firstOrNull {
                        it.title.lowercase() == inputValidator.model.category.lowercase()
                    }

                    // Nothing was picked from the search, so a new ingredient is created on the
                    // server and its response is handled in observeCreateIngredient.
                    if (_uiState.value.ingredientInfo == null){

                        // category_id falls back to UNCATEGORIZED when no loaded category title matches.
                        val body = NetworkCreateIngredientBody(
                            amount = inputValidator.model.amount,
                            category_id = matchingCategory?.id?.toInt() ?: UNCATEGORIZED.toInt(),
                            name = inputValidator.model.name,
                            notes = inputValidator.model.notes,
                            nutri = _nutrients,
                            unit = inputValidator.model.units
                        )

                        addCustomIngredient.refresh(body)
                    }else{
                        // This match is case-sensitive, unlike the one above. It only serves as
                        // the categoryId fallback and as the category field.
                        val category = _uiState.value.categories.firstOrNull {
                            it.title == inputValidator.model.category
                        }
                        // The amount prefers _amount, then the form amount parsed as a number, then
                        // 1.
                        _uiState.value.ingredientInfo?.let {
                            // itemId falls back to -1. servingSize joins base amount and unit with
                            // a space, so 100f and "g" give "100.0 g", and a missing scaling gives
                            // a lone space. The ingredient's own category id wins over the form's
                            // category.
                            val uiIngredient = UiIngredient(
                                itemId = it.mealId ?: -1,
                                name = it.name ?: "",
                                amount = _amount ?: inputValidator.model.amount.toFloatOrNull() ?: 1f,
                                unit = inputValidator.model.units,
                                servingSize = "${it.scaling?.baseAmount ?: ""} ${it.scaling?.baseUnit ?: ""}",
                                calories = it.nutri?.calories ?: 0f,
                                netCarbs = it.nutri?.netCarbs ?: 0f,
                                fat = it.nutri?.fat ?: 0f,
                                protein= it.nutri?.protein ?: 0f,
                                image= it.image,
                                note = inputValidator.model.notes,
                                categoryId = it.category?.id ?: category?.id ?: UNCATEGORIZED,
                                nutri= it.nutri,
                                withAddButton = false,
                                availableUnits = _uiState.value.units,
                                categoryName = inputValidator.model.category,
                                category = category,
                                scalable = it.scalable ?: false,
                                scaling = it.scaling,
                                isOptional = it.isOptional ?: false,
                                wasInitiallyChecked = it.isOptional ?: false,
                                showCheckBox = false,
                                groupTitle = when(args){
                                    is AddIngredientArgs.AddRecipeContext -> args.groupTitle
                                    else -> null
                                },
                                blurHash = it.blurHash
                            )
                            // Save result in fragment result
                            postDisposableCommands(
                                AddIngredientCommand.SaveFragmentResult(AddIngredientResult(uiIngredient, args)),
                                AddIngredientCommand.NavigateUp
                            )
                        }
                    }
                } else {
                    // The message and the per-field results are posted together, so the view can
                    // mark the failing fields.
                    postDisposableCommands(
                        AddIngredientCommand.ShowSnackbar(R.string.error_validations_snackbar.toStrRes()),
                        AddIngredientCommand.RenderValidations(result.validations)
                    )
                }
            }
            is FormValidationResult.Single -> {
                // Single-field results only render, with no snackbar.
                postDisposableCommands(AddIngredientCommand.RenderValidations(result.validations))
            }
        }
    }

    /**
     * A query must stay unchanged for 500 ms, differ from the last settled query, and be at least
     * three characters long. Typing "ap" then pausing does nothing. "apple" searches once. The
     * subscription is added to compositeDisposable alongside the view model's other subscriptions.
     */
    private fun setupSearchSubject() {
        compositeDisposable += searchQuerySubject
            .debounce(DEBOUNCE_INTERVAL, DEBOUNCE_TIME_UNIT)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.length >= 3 }
            .subscribeBy { searchIngredientsRequest.refresh(it) }
    }

    /**
     * On success, the server's response becomes the returned UiIngredient, and the form's notes
     * are not carried over. scaling and nutri must be present, or the !! throws. servingSize holds
     * only the amount, so 100f gives "100.0".
     */
    private fun observeCreateIngredient(state: FetchState<NetworkIngredientData>) {
        when (state) {
            is FetchState.Progress -> _uiState.emit { copy(progressViewIsVisible = true) }
            is FetchState.Success -> {
                _uiState.emit { copy(progressViewIsVisible = false) }

                val ingredientInfo = state.result
                val uiIngredient = UiIngredient(
                    itemId = ingredientInfo.mealId,
                    name = ingredientInfo.name,
                    amount = ingredientInfo.scaling!!.baseAmount,
                    calories = ingredientInfo.nutri!!.calories,
                    unit = ingredientInfo.scaling!!.baseUnit,
                    servingSize = "${ingredientInfo.scaling!!.baseAmount}",
                    netCarbs = ingredientInfo.nutri!!.netCarbs,
                    fat = ingredientInfo.nutri!!.fat,
                    protein = ingredientInfo.nutri!!.protein,
                    image = ingredientInfo.image,
                    note = "",
                    categoryId = ingredientInfo.category?.id ?: UNCATEGORIZED,
                    nutri = ingredientInfo.nutri,
                    availableUnits = ingredientInfo.scaling!!.availableUnits ?: _allUnits,
                    categoryName = ingredientInfo.category?.title,
                    withAddButton = args !is AddIngredientArgs.AddFoodContext,
                    scalable = ingredientInfo.scalable ?: false,
                    blurHash = ingredientInfo.blurHash,
                    scaling = ingredientInfo.scaling,
                    groupTitle = when(args){
                        is AddIngredientArgs.AddRecipeContext -> args.groupTitle
                        else -> null
                    },
                    isOptional = ingredientInfo.isOptional ?: true,
                    showCheckBox = false,
                    wasInitiallyChecked = ingredientInfo.isOptional ?: true,
                    category = ingredientInfo.category
                )

                // Save result in fragment result
                postDisposableCommands(
                    AddIngredientCommand.SaveFragmentResult(AddIngredientResult(uiIngredient, args)),
                    AddIngredientCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                // errorMessage is cleared here, unlike the other error branches, which set it from
                // the cause. The message is shown only as a snackbar.
                _uiState.emit { copy(progressViewIsVisible = false, errorMessage = null) }
                postDisposableCommands(AddIngredientCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    /**
     * Success keeps only each unit's symbol. The same list becomes _allUnits, the validator's
     * allowed units and the UI choices.
     */
    private fun observeIngredientUnits(state: FetchState<NetworkUnitResponse>) {
        when (state) {
            is FetchState.Progress -> _uiState.emit { copy(progressViewIsVisible = true) }
            is FetchState.Success -> {
                val data = state.result.data.map { it.symbol }
                _allUnits = data
                inputValidator.setUnits(data)
                _uiState.emit { copy(progressViewIsVisible = false, units = data) }
            }
            is FetchState.Error -> _uiState.emit {
                copy(
                    progressViewIsVisible = false,
                    errorMessage = state.cause.message?.toStrRes()
                )
            }.also {
                postDisposableCommands(AddIngredientCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    /**
     * The simulation response replaces the selected ingredient's nutrients and base amount and
     * unit, while keeping its local available units and scalable flag. Progress is hidden on
     * success and on error.
     */
    private fun observeCalculateNutrientsRequest(state: FetchState<NetworkSimulatedIngredientsResponse>) {
        when(state){
            is FetchState.Progress -> _uiState.emit { copy(progressViewIsVisible = true) }

            is FetchState.Success-> {

                // Only the first simulated ingredient is read, matching the single ingredient that
                // calculateNutrition sends.
                val ingredientInfo = state.result.data.ingredientsNutri.first()
                // The server's base amount replaces _amount, so the next change compares against
                // what the server returned.
                _amount = ingredientInfo.scaling!!.baseAmount
                _uiState.value = _uiState.value.copy(
                    ingredientInfo = _uiState.value.ingredientInfo?.copy(
                        nutri = ingredientInfo.nutri,
                        scaling = Scaling(
                            availableUnits = _uiState.value.ingredientInfo?.scaling?.availableUnits,
                            baseAmount = ingredientInfo.scaling!!.baseAmount,
                            baseUnit = ingredientInfo.scaling!!.baseUnit
                        ),
                        scalable = _uiState.value.ingredientInfo?.scalable,
                        isOptional = if(_loadedFromArgs) args.isOptional else false
                    ),
                    progressViewIsVisible = false
                )
            }
            is FetchState.Error ->{
                _uiState.emit {
                    copy(
                        progressViewIsVisible = false,
                        errorMessage = state.cause.message?.toStrRes()
                    )
                }.also{
                    postDisposableCommands(AddIngredientCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
                }
            }
            else -> {}
        }
    }

    /**
     * Titles go to the validator and to allCategories, and the full objects go to categories. The
     * full objects serve later title matching and checkAndGetCategory.
     */
    private fun observeShortCategories(state: FetchState<NetworkIngredientCategoriesResponse>) {
        when (state) {
            is FetchState.Progress -> _uiState.emit { copy(progressViewIsVisible = true) }
            is FetchState.Success -> {
                val data = state.result.data
                val categories = data.map { it.title }
                inputValidator.setCategories(categories)
                _uiState.emit {
                    copy(
                        progressViewIsVisible = false,
                        categories = data,
                        allCategories = categories
                    )
                }
            }
            is FetchState.Error -> {
                _uiState.emit {
                    copy(
                        progressViewIsVisible = false,
                        errorMessage = state.cause.message?.toStrRes()
                    )
                }
                postDisposableCommands(AddIngredientCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    /**
     * Returns early without an ingredientId. Otherwise it builds the selected ingredient from the
     * recipe or food args, and with other arg types it leaves ingredientInfo null while still
     * setting hasMealId. It does not touch _amount or _unit.
     */
    private fun setupInitValues() {
        val ingredientId = args.ingredientId ?: return
        val ingredient = when {
            // The missing scaling defaults to the args units, an amount of 1 (when absent) and the
            // first unit (empty when there are none). Only the recipe context keeps the image.
            args is AddIngredientArgs.AddRecipeContext -> (args as? AddIngredientArgs.AddRecipeContext)?.let {
                inputValidator.setUnits(it.units)

                NetworkIngredientData(
                    category = checkAndGetCategory(it.category),
                    id = ingredientId,
                    type = null,
                    name = it.name,
                    nutri = it.nutri ?: emptyNutri,
                    mealId = ingredientId,
                    scaling = it.scaling ?: Scaling(
                        availableUnits = it.units,
                        baseAmount = it.amount ?: 1f,
                        baseUnit = it.units.firstOrNull() ?: ""
                    ),
                    image = it.image,
                    blurHash = null,
                    displayName = it.name,
                    scalable = it.scalable,
                    isOptional = null
                )
            }
            args is AddIngredientArgs.AddFoodContext -> (args as? AddIngredientArgs.AddFoodContext)?.let{

                inputValidator.setUnits(it.units)
                NetworkIngredientData(
                    category = checkAndGetCategory(it.category),
                    id = ingredientId,
                    type = null,
                    name = it.name,
                    nutri = it.nutri ?: emptyNutri,
                    mealId = ingredientId,
                    scaling = it.scaling ?: Scaling(
                        availableUnits = it.units,
                        baseAmount = it.amount ?: 1f,
                        baseUnit = it.units.firstOrNull() ?: ""
                    ),
                    image = null,
                    blurHash = null,
                    displayName = it.name,
                    scalable = it.scalable,
                    isOptional = null
                )
            }
            else -> null
        }

        // Runs after the per-context setUnits call, so the validator ends up with args.units in
        // every case.
        inputValidator.setUnits(args.units)

        _uiState.emit {
            copy(
                units = args.units,
                ingredientInfo = ingredient,
                hasMealId = true
            )
        }
    }

    /**
     * Null stays null. The lookup only reads categories already in state, and in init this runs
     * before categoriesRequest.refresh() is called.
     */
    private fun checkAndGetCategory(category: NetworkIngredientCategory?): NetworkIngredientCategory? {
        if (category == null) return null
        return if (category.id.toString() == "80") {
            // Category 80 is replaced by the uncategorized category, if loaded
            _uiState.value.categories.firstOrNull { it.id == UNCATEGORIZED }
        } else category
    }
}
