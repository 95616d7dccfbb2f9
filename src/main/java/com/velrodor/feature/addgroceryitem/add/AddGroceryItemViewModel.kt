/*
 * Drives a screen for adding a grocery product, where typed names feed an ingredient search that
 * posts name suggestions, and the add button starts validation, category lookup and the add
 * request. The view sends actions through onAction, and every result goes back as commands posted
 * with postDisposableCommands. User data is fetched once at construction so the selected plan type
 * is stored before AddProductRequestBody.create reads it. Adding a product passes through several
 * steps in order: ValidateForm, then a passing whole-form validation that posts
 * GetSelectedCategory, then SelectedCategoryWasCollected, which fires the request.
 */
package com.velrodor.feature.addgroceryitem.add

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryList
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.addgroceryitem.add.interaction.AddGroceryItemAction
import com.velrodor.feature.addgroceryitem.add.interaction.AddGroceryItemCommand
import com.velrodor.feature.addgroceryitem.add.model.AddProductRequestBody
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInput
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInputValidator
import com.velrodor.feature.grocerylist.GroceryListHelper
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.userdata.UserSubscriptionPlan

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class AddGroceryItemViewModel(
    ingredientRepository: IngredientRepository,
    groceryListRepository: GroceryListRepository,
    userRepository: UserRepository,
    private val selectedPlanTypeStorage: SelectedPlanTypeStorage,
    private val inputValidator: AddGroceryItemInputValidator,
    private val groceryListHelper: GroceryListHelper,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<AddGroceryItemCommand, AddGroceryItemAction>() {

    /**
     * Maps each search result to its names and drops entries whose name is null, so suggestions
     * hold only names that exist.
     */
    private val searchIngredients = sources.singleWithArg<List<String>, String> { query ->
        ingredientRepository.searchIngredients(query).map { result ->
            result.data.mapNotNull { it.name }
        }
    }

    /**
     * Holds the raw typed names, which setupSearchSubject filters and throttles before any search
     * is run.
     */
    private val searchQuerySubject = BehaviorSubject.create<String>()

    private val addProduct = sources.singleWithArg<NetworkGroceryList, AddProductRequestBody> { requestBody ->
        groceryListRepository.addProduct(requestBody)
    }

    /**
     * Takes no argument and is refreshed once in init.
     */
    private val userDataRequest =
            sources.single { userRepository.getUserData() }

    /**
     * Reads the stored plan on every access, so it reflects whatever userDataStorage holds at that
     * moment.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    init {
        observe(searchIngredients, ::observeSearchIngredients)
        observe(addProduct, ::observeAddProduct)
        observe(userDataRequest, ::observeUserData)

        userDataRequest.refresh()

        setupSearchSubject()

        observe(inputValidator.validations, ::observeInputValidations)
    }

    override fun onAction(action: AddGroceryItemAction) {
        when (action) {
            is AddGroceryItemAction.NameUpdated -> searchQuerySubject.onNext(action.name)
            is AddGroceryItemAction.OnAddProductClicked -> postDisposableCommands(AddGroceryItemCommand.ValidateForm)
            is AddGroceryItemAction.FormUpdated -> inputValidator.submitFormUpdate(action.updates)
            is AddGroceryItemAction.SelectedCategoryWasCollected -> {
                // A null categoryId sends no request; otherwise the id, the validator's current
                // model and the plan type storage build the body.
                action.categoryId?.toLong()?.run {
                    addProduct.refresh(AddProductRequestBody.create(inputValidator.model, this, selectedPlanTypeStorage))
                }
            }
        }
    }

    private fun observeSearchIngredients(state: FetchState<List<String>>) {
        when (state) {
            is FetchState.Success -> postDisposableCommands(AddGroceryItemCommand.UpdateNameSuggestions(state.result.filterNotNull()))
            else -> Unit
        }
    }

    private fun observeAddProduct(state: FetchState<NetworkGroceryList>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(AddGroceryItemCommand.ChangeProgressBarVisible(true))
            is FetchState.Success -> {
                // Hands the returned list data to the shared helper before the screen closes, then
                // the helper shows the confirmation toast.
                groceryListHelper.updateGroceryList(state.result.data)

                groceryListHelper.displayToastAboutTheAddedProduct()

                // listOfNotNull drops the navigate-up command when meta.lastInserted is null, so
                // only the progress bar is hidden and the screen stays open.
                postDisposableCommands(listOfNotNull(AddGroceryItemCommand.ChangeProgressBarVisible(false),
                        state.result.meta.lastInserted?.let { AddGroceryItemCommand.ReturnResultAndNavigateUp(it) }))
            }
            is FetchState.Error -> postDisposableCommands(AddGroceryItemCommand.ChangeProgressBarVisible(false),
                    AddGroceryItemCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause)))
        }
    }

    private fun observeInputValidations(result: FormValidationResult<AddGroceryItemInput>) {
        when (result) {
            is FormValidationResult.Form -> {
                // A passing whole-form result asks the view for the chosen category rather than
                // rendering, and only a failing one shows its messages.
                if (result.areValid) {
                    postDisposableCommands(AddGroceryItemCommand.GetSelectedCategory)
                } else postDisposableCommands(AddGroceryItemCommand.RenderValidations(result.validations))
            }
            is FormValidationResult.Single -> {
                // Single-field results always render, whether valid or not, so each field's
                // message updates as it is edited.
                postDisposableCommands(AddGroceryItemCommand.RenderValidations(result.validations))
            }
        }
    }

    private fun observeUserData(state: FetchState<NetworkUser>) {
        when (state) {
            is FetchState.Progress -> {
                // This is the same progress bar that observeAddProduct toggles, so either request
                // can show or hide it.
                postDisposableCommands(
                        AddGroceryItemCommand.ChangeProgressBarVisible(true)
                )
            }

            is FetchState.Success -> {
                // Stores the plan type that AddProductRequestBody.create later reads, and a failed
                // fetch leaves the earlier stored value in place.
                selectedPlanTypeStorage.selectedPlanType = PlanType.getFromString(state.result.data.currentMealPlanType)

                postDisposableCommands(AddGroceryItemCommand.ChangeProgressBarVisible(false))
            }

            is FetchState.Error -> postDisposableCommands(
                    AddGroceryItemCommand.ChangeProgressBarVisible(false),
                    AddGroceryItemCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }

    // Searches only for queries of at least MINIMUM_CHARS, at most once per THROTTLE_INTERVAL second
    private fun setupSearchSubject() {
        // For example, quickly typing "t", "to", "tom", "toma": the first two are filtered out,
        // "tom" is searched at once, and "toma" is searched when the one-second window ends; the
        // subscription is released with compositeDisposable.
        compositeDisposable += searchQuerySubject
                .filter { it.length >= MINIMUM_CHARS }
                .throttleLatest(THROTTLE_INTERVAL, TimeUnit.SECONDS, Schedulers.io())
                .subscribeBy(
                        onNext = { searchIngredients.refresh(it) }
                )
    }

    companion object {
        /**
         * Queries shorter than this never reach the repository.
         */
        private const val MINIMUM_CHARS = 3
        /**
         * Measured in seconds by the throttle in setupSearchSubject.
         */
        private const val THROTTLE_INTERVAL = 1L
    }
}
