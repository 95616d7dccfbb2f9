/*
 * Drives a screen listing meal groups. It either loads every group or, when the args mark a search
 * context, searches groups with a debounced query, and writes items, progress and error message
 * into one MyGroupsUiState flow. UI events come in as MyGroupsAction through onAction, which
 * reruns a paging request, feeds the search subject, or posts one-shot MyGroupsCommand values for
 * navigation and snackbars. Paging adapter load states come back as OnAdapterStateUpdated and set
 * the progress and error fields. Adding a group to a meal plan or the macro tracker goes through
 * NavigationHelper callbacks that start single requests, whose observers post the follow-up
 * commands.
 */
package com.velrodor.feature.group.mygroups

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.meal_groups.AddMealGroupRequest
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.ResRString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import com.velrodor.feature.group.mygroups.interaction.MyGroupsAction
import com.velrodor.feature.group.mygroups.interaction.MyGroupsCommand
import com.velrodor.feature.group.mygroups.model.MyGroupsArgs
import com.velrodor.feature.group.mygroups.model.MyGroupsUiState
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The property initializers run top to bottom before the init block, so the request fields exist
 * before init calls refresh or sets up the search subject.
 */
class MyGroupsViewModel(
    savedStateHandle: SavedStateHandle,
    private val groupsRepository: MealGroupsRepository,
    private val mealGroupsUiMapper: MealGroupsUiMapper,
    private val userDataStorage: UserDataStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val navigationHelper: NavigationHelper,
) : InteractionViewModel<MyGroupsCommand, MyGroupsAction>() {

    /**
     * Full-list request used outside search context. Each repository page is mapped to UI groups,
     * then to delegate items, and every emitted PagingData replaces the items in the UI state.
     */
    private val getGroupsRequest: NoInputFetchStateLiveData<PagingData<BaseDelegateItem>> =
        sources.flowable {
            groupsRepository.getMealGroups()
                .map { pagingData -> pagingData.map { mealGroupsUiMapper.mapToUi(it) } }
                .map { pagingData -> pagingData.map { it.asBaseItem() } }
                .cachedIn(viewModelScope)
                .doOnNext { _uiState.value = _uiState.value.copy(items = it) }
        }

    /**
     * Search request keyed by the query string. Each refresh with a query builds a new paging
     * stream for that query.
     */
    private val getGroupsSearchRequest: InputFetchStateLiveData<PagingData<BaseDelegateItem>, String> =
        sources.flowableWithArg { query: String ->
            _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            groupsRepository.getMealGroupsSearch(query)
                .map { pagingData -> pagingData.map { mealGroupsUiMapper.mapToUi(it) } }
                .map { pagingData -> pagingData.map { it.asBaseItem() } }
                .cachedIn(viewModelScope)
                .doOnNext {
                    _uiState.value = _uiState.value.copy(items = it, progressViewIsVisible = false)
                }
        }

    /**
     * Each call takes the group name together with the request body. The name is not part of the
     * body but is needed by the success handler.
     */
    private val addToMealPlanRequest:
        InputFetchStateLiveData<Pair<MealPlanUpdates, String>, Pair<String, AddMealGroupRequest>> =
        sources.singleWithArg { data: Pair<String, AddMealGroupRequest> ->
            val (groupName, body) = data
            groupsRepository.addMealGroupToMealPlan(body)
                .map {
                    MealPlanUpdates(
                        it,
                        body.mealGroupId,
                        groupName,
                        body.day,
                        MealType.fromString(body.mealType)
                    )
                }
                .zipWith(Single.just(groupName))
        }.also { observe(it, ::observeAddToMealPlanRequest) }

    private val addToMacroTrackerRequest:
        InputFetchStateLiveData<Pair<NetworkMacroTrackerResponse, String>, Pair<String, AddMealGroupRequest>> =
        sources.singleWithArg { data: Pair<String, AddMealGroupRequest> ->
            val (groupName, body) = data
            // Only the network response is paired with the name here. Unlike the meal-plan
            // request, no MealPlanUpdates is built.
            groupsRepository.addMealGroupToMacroTracker(body)
                .zipWith(Single.just(groupName))
        }.also { observe(it, ::observeAddToMacroTrackerRequest) }

    /**
     * The non-null assertion makes construction throw if the screen was opened without a
     * MyGroupsArgs entry under this key.
     */
    private val args: MyGroupsArgs = savedStateHandle.get<MyGroupsArgs>("MyGroupsArgs")!!

    private val _uiState = MutableStateFlow(MyGroupsUiState())
    /**
     * Read-only view of the state. Every writer in this class replaces the whole value with a
     * copy.
     */
    val uiState: StateFlow<MyGroupsUiState> = _uiState.asStateFlow()

    /**
     * Created without an initial value, so its value is null until the first query arrives, and
     * the first query always differs from it.
     */
    private val searchQuerySubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * This block must stay below the fields it uses. Declared above searchQuerySubject or
     * _uiState, it would find them still null.
     */
    init {
        if (!args.isSearchMealsContext) {
            getGroupsRequest.refresh()
        } else {
            setupSearchSubject()
        }
    }

    override fun onAction(action: MyGroupsAction) {
        when (action) {
            MyGroupsAction.OnCreateGroupButtonClicked -> onCreateGroupButtonClicked()
            is MyGroupsAction.OnGroupClick -> onGroupClick(action.group)
            is MyGroupsAction.OnAdapterStateUpdated -> observeAdapterState(action.data)
            // Refresh always reruns the full-list request, also when the screen is in search
            // context.
            MyGroupsAction.Refresh -> getGroupsRequest.refresh()
            is MyGroupsAction.OnSearchQueryChanged ->
                onSearchQueryChanged(action.query, action.lifecycleState)
            is MyGroupsAction.OnAddIconClicked -> onAddIconClicked(action.mealGroup, action.addContext)
        }
    }

    private fun onAddIconClicked(mealGroup: UiMealGroup, addContext: AddRecipeContext?) {
        // Five callbacks are handed over, and the helper picks among them from
        // args.navigationContext and addContext. The first two start the macro-tracker or
        // meal-plan request, keyed by the group name. The others post navigation or menu commands.
        navigationHelper.onAddMealGroupClicked(
            args.navigationContext,
            addContext,
            { context ->
                val body = createMacroTrackerRequestBody(context, mealGroup.itemId)
                addToMacroTrackerRequest.refresh(mealGroup.name to body)
            },
            { context ->
                val body = createMealPlanRequestBody(context, mealGroup.itemId)
                addToMealPlanRequest.refresh(mealGroup.name to body)
            },
            { context ->
                postDisposableCommands(
                    MyGroupsCommand.NavigateToAddMealFragment(
                        AddMealArgs.create(mealGroup, context)
                    )
                )
            },
            {
                postDisposableCommands(MyGroupsCommand.ShowAddMealGroupMenu(mealGroup))
            },
            { from ->
                postDisposableCommands(
                    MyGroupsCommand.NavigateToChooseSubscriptionFragment(from)
                )
            }
        )
    }

    /**
     * The meal type is sent as its enum name in lower case, and the plan type is read from storage
     * each time a body is built.
     */
    private fun createMacroTrackerRequestBody(
        context: NavigationContext.MacroTracker,
        mealGroupId: Long,
    ) = AddMealGroupRequest(
        day = context.day,
        mealGroupId = mealGroupId,
        mealType = context.mealType.name.lowercase(),
        mealPlanType = userDataStorage.planType,
    )

    /**
     * Builds the same fields as the macro-tracker body, but from a MealPlan context.
     */
    private fun createMealPlanRequestBody(
        context: NavigationContext.MealPlan,
        mealGroupId: Long,
    ) = AddMealGroupRequest(
        day = context.day,
        mealGroupId = mealGroupId,
        mealType = context.mealType.name.lowercase(),
        mealPlanType = userDataStorage.planType,
    )

    private fun onSearchQueryChanged(searchQuery: String, lifecycleState: Lifecycle.State) {
        // While not resumed, a non-blank query only updates the hint; otherwise it feeds the debounced search
        when {
            // A blank query in a non-resumed state skips this branch and falls through to the
            // subject check below.
            lifecycleState != Lifecycle.State.RESUMED && searchQuery.isNotBlank() ->
                checkTheRequiredNumberOfSearchQueryCharactersAndSetupErrorView(searchQuery.length)
            // An equal query is dropped, so a repeated value does not restart the debounce or
            // rerun the search.
            searchQuerySubject.value != searchQuery ->
                searchQuerySubject.onNext(searchQuery)
        }
    }

    /**
     * Returns whether the query is long enough to search. For example, "ab" (length 2) clears the
     * items, hides progress, shows the search hint and returns false. "abc" (length 3) returns
     * true and leaves the state untouched, so an earlier message stays until the adapter state
     * replaces it.
     */
    @Suppress("MagicNumber")
    private fun checkTheRequiredNumberOfSearchQueryCharactersAndSetupErrorView(
        searchQueryLength: Int
    ) = if (searchQueryLength < 3) {
        _uiState.value = _uiState.value.copy(
            items = PagingData.empty(),
            progressViewIsVisible = false,
            errorMessage = BEFORE_SEARCH_MESSAGE
        )
        false
    } else true

    /**
     * An empty item list and a null group open the add-or-edit screen for a new group. The target
     * command depends on whether the screen was opened from choose-recipe.
     */
    private fun onCreateGroupButtonClicked() {
        AddOrEditGroupArgs(
            items = emptyList(),
            navigationContext = args.navigationContext,
            mealGroup = null
        ).let {
            if (args.isChooseRecipeFragmentContext) {
                postDisposableCommands(
                    MyGroupsCommand.NavigateToAddOrEditGroupFragmentFromChooseRecipe(it)
                )
            } else postDisposableCommands(MyGroupsCommand.NavigateToAddOrEditGroupFragment(it))
        }
    }

    /**
     * Uses the same choose-recipe check as group creation to pick which details command to post.
     */
    private fun onGroupClick(group: UiMealGroup) =
        GroupDetailArgs(group, args.navigationContext).let {
            if (args.isChooseRecipeFragmentContext) {
                postDisposableCommands(MyGroupsCommand.NavigateToGroupDetailsFragmentFromChooseRecipe(it))
            } else postDisposableCommands(MyGroupsCommand.NavigateToGroupDetailsFragment(it))
        }

    private fun observeAdapterState(data: PagingDataAdapterData) {
        // Only the four states below change anything. Every other adapter state leaves the UI
        // state as it is.
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            // Only progress is set here. The items and the previous message stay until a success
            // or error state arrives.
            PagingDataAdapterState.InitialLoading ->
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            is PagingDataAdapterState.InitialSuccess -> {
                // An empty first page counts as success. It shows the no-data message with shouldShowErrorButton
                // false.
                val message = if (state.itemCount == 0) R.string.oops_no_data.toStrRes() else null
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message, shouldShowErrorButton = false)
            }
            is PagingDataAdapterState.InitialError -> {
                // The resolved message is shown both inline and in a snackbar, together with the
                // error button.
                val message = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message, shouldShowErrorButton = true)
                postDisposableCommands(MyGroupsCommand.ShowSnackbar(message))
            }
            is PagingDataAdapterState.AdditionalError -> {
                val message = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message, shouldShowErrorButton = true)
                // A failure on a later page replaces the message and sets shouldShowErrorButton just as an
                // initial failure does.
                postDisposableCommands(MyGroupsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
            else -> Unit
        }
    }

    /**
     * Progress, success and error each end in a full UI state copy. Only success posts navigation
     * commands.
     */
    private fun observeAddToMealPlanRequest(state: FetchState<Pair<MealPlanUpdates, String>>) {
        when (state) {
            is FetchState.Progress ->
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            is FetchState.Success -> {
                // Both commands are posted in one call, with the updates and the group name saved
                // before the pop back to the meal plan.
                postDisposableCommands(
                    MyGroupsCommand.SaveMealPlanUpdates(
                        data = state.result.first,
                        groupName = state.result.second
                    ),
                    MyGroupsCommand.PopToMealPlan
                )
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                // On failure no navigation happens. The screen stays and only a snackbar reports
                // the resolved cause.
                postDisposableCommands(MyGroupsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    private fun observeAddToMacroTrackerRequest(state: FetchState<Pair<NetworkMacroTrackerResponse, String>>) {
        when (state) {
            is FetchState.Progress ->
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            is FetchState.Success -> {
                // PopToMacroTracker is posted only after the helper call inside the coroutine
                // returns. progressViewIsVisible below is cleared without waiting for it.
                viewModelScope.launch {
                    // The response and the group name unpacked from the pair are handed to the
                    // helper.
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result.first, state.result.second)
                    postDisposableCommands(MyGroupsCommand.PopToMacroTracker)
                }

                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                // Same failure handling as the meal-plan request: hide progress and show the
                // resolved cause.
                postDisposableCommands(MyGroupsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    private fun setupSearchSubject() {
        // The length check runs before the debounce. A short query updates the hint at once, and
        // every query restarts the 500 ms timer. Only a long enough query that is followed by
        // 500 ms of silence reaches the search request.
        compositeDisposable += searchQuerySubject
            .map { it to checkTheRequiredNumberOfSearchQueryCharactersAndSetupErrorView(it.length) }
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { it.second }
            .subscribeBy(onNext = { getGroupsSearchRequest.refresh(it.first) })
    }

    companion object {
        /**
         * Hint shown as the error message while the query is shorter than three characters.
         */
        private val BEFORE_SEARCH_MESSAGE: ResRString = R.string.search_groups.toStrRes()
    }
}
