/*
 * Drives an ingredient search screen that turns typed queries into a debounced search and routes a
 * chosen item to the next screen. Queries pass through searchQuerySubject and a one-second
 * debounce, and only those of at least three characters refresh searchIngredients. Each result or
 * failure of that search is folded into _uiState by observeSearchIngredients. Units and categories
 * load once at construction and are cached in fields that the result mapping and grocery arguments
 * read later. OnViewCreated must set args before any item click, since onGroceryItemClicked reads
 * the lateinit field.
 */
package com.velrodor.feature.search_ingredients

import com.velrodor.BuildConfig
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.SimpleIngredientUiMapper
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.UnitRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.delegates.ingredient.UiSimpleIngredient
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.search_ingredients.interaction.SearchIngredientsAction
import com.velrodor.feature.search_ingredients.interaction.SearchIngredientsCommand
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsResult
import com.velrodor.feature.search_ingredients.model.SearchIngredientsUiState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SearchIngredientsViewModel(
    ingredientRepository: IngredientRepository,
    simpleIngredientUiMapper: SimpleIngredientUiMapper,
    unitRepository: UnitRepository,
    private val productCategoryUiMapper: ProductCategoryUiMapper
) : InteractionViewModel<SearchIngredientsCommand, SearchIngredientsAction>() {

    companion object {
        /**
         * Read in seconds, because setupSearchSubject passes it with TimeUnit.SECONDS.
         */
        private const val DEBOUNCE_INTERVAL = 1L
        /**
         * Queries shorter than this get the helper hint instead of a search.
         */
        private const val MINIMUM_CHARS = 3
    }

    /**
     * Assigned only by OnViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: SearchIngredientsArgs

    /**
     * Every result list starts with an entry built by getOwnIngredient from the query and the
     * cached units, followed by the mapped search hits; if units have not loaded yet, that entry
     * gets an empty unit list.
     */
    private val searchIngredients = sources.singleWithArg<List<UiSimpleIngredient>, String> {
        ingredientRepository.searchIngredientsNewFlow(it).map { data ->
            listOf(simpleIngredientUiMapper.getOwnIngredient(it, units)) + simpleIngredientUiMapper.mapDataToUi(
                data.data
            )
        }

    }.also { observe(it, ::observeSearchIngredients) }

    /**
     * Fetches unit symbols and ingredient categories in parallel on the io scheduler and caches
     * them on success; if either request fails, the zip fails and both fields keep their empty
     * defaults.
     */
    private val unitsAndCategory =
        sources.single<Pair<List<String>, NetworkIngredientCategoriesResponse>> {
            val units = unitRepository.getUnits()
                .map { response -> response.data.map { unit -> unit.symbol } }
                .subscribeOn(Schedulers.io())
            val categories = ingredientRepository.getIngredientCategories()
                .subscribeOn(Schedulers.io())
            Singles.zip(units, categories)
                .doOnSuccess {
                    this.units = it.first
                    this.categories = it.second.data
                }
        }

    /**
     * Cached unit symbols used by the search mapping and by createAddGroceryItemArgs.
     */
    internal var units: List<String> = emptyList()

    /**
     * Cached categories; productCategoryUiMapper converts them only when grocery arguments are
     * built.
     */
    internal var categories: List<NetworkIngredientCategory> = emptyList()

    /**
     * Holds the latest query so onAction can skip repeats; it starts with no value, so the first
     * query is always emitted.
     */
    private val searchQuerySubject = BehaviorSubject.create<String>()

    /**
     * A StateFlow exposed read-only; new collectors get the current state, and an update equal to
     * the current value is not emitted again.
     */
    private val _uiState = MutableStateFlow<SearchIngredientsUiState>(SearchIngredientsUiState())

    val uiState: SharedFlow<SearchIngredientsUiState> = _uiState.asSharedFlow()

    init {
        // The units and categories load starts before the query pipeline is subscribed.
        unitsAndCategory.refresh()
        setupSearchSubject()
    }

    override fun onAction(action: SearchIngredientsAction) {
        when (action) {
            is SearchIngredientsAction.OnSearchQueryEntered -> {
                // Sending the same text twice, such as "egg" then "egg", neither restarts the
                // debounce nor repeats the search.
                if (action.query != searchQuerySubject.value)
                    searchQuerySubject.onNext(action.query)
            }
            is SearchIngredientsAction.OnGroceryItemClicked -> onGroceryItemClicked(
                action.item
            )
            is SearchIngredientsAction.OnViewCreated -> {
                args = action.args
            }
            SearchIngredientsAction.OnBackIconClicked -> {
                // Posted in this order: navigate up first, then hide the keyboard.
                postDisposableCommands(
                    SearchIngredientsCommand.NavigateUp,
                    SearchIngredientsCommand.HideSoftKeyboard
                )
            }
            SearchIngredientsAction.OnBarcodeIconClicked -> {
                postDisposableCommands(
                    SearchIngredientsCommand.NavigateToBarcodeScannerFragment
                )
            }
        }
    }

    private fun onGroceryItemClicked(item: UiSimpleIngredient) {
        when (args) {
            SearchIngredientsArgs.CreateFoodContext -> {
                // Only items carrying both scaling and nutrition data can be returned directly;
                // any other item opens the add-ingredient screen to be completed there.
                if (item.scaling != null && item.nutri != null) {
                    // The unnamed arguments depend on the constructor's parameter order.
                    // categoryId falls back to the uncategorized id from BuildConfig. A category
                    // object is built only when both id and name exist, and its position is the id
                    // converted to Int, so an id of 12 gives position 12.
                    val ingredient = UiIngredient(
                        itemId = item.itemId,
                        name = item.name,
                        amount = item.scaling.baseAmount,
                        unit = item.scaling.baseUnit,
                        servingSize = item.scaling.baseAmount.toString(),
                        calories = item.nutri.calories,
                        netCarbs = item.nutri.netCarbs,
                        fat = item.nutri.fat,
                        protein = item.nutri.protein,
                        null,
                        "",
                        categoryId = item.categoryId ?: BuildConfig.UNCATEGORIZED_CATEGROY_ID.toLong(),
                        nutri = item.nutri,
                        false,
                        availableUnits = item.units,
                        categoryName = item.categoryName,
                        category = if (item.categoryId != null && item.categoryName != null)
                            NetworkIngredientCategory(
                                id = item.categoryId,
                                title = item.categoryName,
                                position = item.categoryId.toInt(),
                                "",
                                false,
                                coverImage = item.categoryImageUrl
                            )
                        else null,
                        scalable = item.scalable ?: false,
                        scaling = item.scaling,
                        false,
                        false,
                        false,
                        blurHash = item.blurHash
                    )
                    // The result is saved before navigating up, so it is in place when the
                    // previous screen returns.
                    postDisposableCommands(
                        SearchIngredientsCommand.SaveResult(SearchIngredientsResult(ingredient)),
                        SearchIngredientsCommand.NavigateUp
                    )
                } else {
                    postDisposableCommands(
                        SearchIngredientsCommand.NavigateToAddIngredientFragment(
                            AddIngredientArgs.AddFoodContext.create(item)
                        )
                    )
                }
            }
            // In recipe context every item goes to the add-ingredient screen, whether or not it
            // has scaling or nutrition data.
            SearchIngredientsArgs.CreateRecipeContext -> {
                postDisposableCommands(
                    SearchIngredientsCommand.NavigateToAddIngredientFragment(
                        AddIngredientArgs.AddRecipeContext.create(item)
                    )
                )
            }
            SearchIngredientsArgs.GroceryListContext -> {
                postDisposableCommands(
                    SearchIngredientsCommand.NavigateToAddProductFragment(
                        createAddGroceryItemArgs(item)
                    )
                )
            }
        }
    }

    private fun createAddGroceryItemArgs(item: UiSimpleIngredient): AddGroceryItemArgs {
        // Suggested names are the names of the list entries currently shown; when there are no
        // entries yet, the list is empty.
        val existingProducts = _uiState.value.delegates?.filterIsInstance<UiSimpleIngredient>()?.map {
            it.name
        } ?: emptyList()
        // Categories and units come from the caches and are empty if the initial load has not
        // finished.
        return AddGroceryItemArgs.create(
            item = item,
            suggestedNames = existingProducts,
            categories = productCategoryUiMapper.mapToUi(categories),
            units = units
        )
    }

    /**
     * Progress changes only the spinner. Success replaces the list and clears the error but leaves
     * showSupportButton as it was. Error keeps the previous list on screen, so stale results stay
     * visible under the message.
     */
    internal fun observeSearchIngredients(fetchState: FetchState<List<UiSimpleIngredient>>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = true
                )
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false,
                    errorMessage = null,
                    delegates = fetchState.result
                )
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false,
                    errorMessage = ErrorMessageResolver.resolve(cause = fetchState.cause),
                    showSupportButton = true
                )
            }
        }
    }

    private fun setupSearchSubject() {
        // Each emission is paired with a flag in map, and a short query updates the hint at once.
        // debounce then passes on only the last pair after a quiet second, filter drops short
        // queries, and the remaining text refreshes the search. For example, typing "tom" triggers
        // one search a second after the last keystroke. The subscription is held in
        // compositeDisposable.
        compositeDisposable += searchQuerySubject.observeOn(AndroidSchedulers.mainThread())
            .map {
                // Queries shorter than MINIMUM_CHARS (3) show the name helper text as a hint with
                // showSupportButton false at once and are dropped after the debounce, so the previous results stay
                // on screen. Every query restarts the debounce, so a short query cancels a pending
                // search: typing "egg" and then deleting to "eg" within a second searches for
                // nothing.
                return@map it to if (it.length < MINIMUM_CHARS) {
                    _uiState.value = _uiState.value.copy(
                        errorMessage = R.string.add_ingredient_field_name_helper.toStrRes(),
                        showSupportButton = false
                    )
                    false
                } else
                    true
            }
            .debounce(DEBOUNCE_INTERVAL, TimeUnit.SECONDS)
            .filter { it.second }
            .subscribeBy(
                onNext = {
                    searchIngredients.refresh(it.first)
                }
            )

    }


}
