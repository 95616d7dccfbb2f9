/*
 * Drives a screen that lists a recipe's reviews, or a single review thread, depending on the type
 * in the navigation arguments. The repository's paged reviews are mapped to UI items, given header
 * rows, cached in viewModelScope and pushed into uiState for the adapter. View events come in
 * through onAction: OnViewCreated starts the first fetch and sets the toolbar title. Adapter
 * load-state reports then drive the progress indicator, the error messages and a one-time scroll
 * to a chosen review. The items list records each mapped review in the order it was mapped, so a
 * review id can be turned into a list position.
 */
package com.velrodor.feature.recipe_reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import com.velrodor.R
import com.velrodor.base.datasource.mapper.recipe_reviews.RecipeReviewsUiMapper
import com.velrodor.base.datasource.repository.RecipeReviewsRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.recipe_reviews.UiRecipeReview
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.feature.recipe_reviews.interaction.RecipeReviewsAction
import com.velrodor.feature.recipe_reviews.interaction.RecipeReviewsCommand
import com.velrodor.feature.recipe_reviews.model.RecipeReviewUiState
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsType
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RecipeReviewsViewModel(
    private val recipeReviewsRepository: RecipeReviewsRepository,
    private val recipeReviewsUiMapper: RecipeReviewsUiMapper,
    private val delegateManager: RecipeReviewsDelegateManager,
    savedStateHandle: SavedStateHandle
) : InteractionViewModel<RecipeReviewsCommand, RecipeReviewsAction>() {

    /**
     * Id of the review to scroll to after the next successful initial load; null means no scroll
     * is pending. RefreshWithNewContent sets it, and RefreshData clears it. It is also cleared
     * once the scroll command is posted.
     */
    private var _scrollTo: Long? = null

    /**
     * Navigation arguments restored from the SavedStateHandle when the view model is built; reused
     * for every fetch and outgoing navigation.
     */
    private val args: RecipeReviewsArgs = RecipeReviewsFragmentArgs.fromSavedStateHandle(savedStateHandle).recipeReviewsArgs
    private val _uiState = MutableStateFlow(RecipeReviewUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Filled as a side effect of paging's map in both pipelines and cleared before each refresh,
     * so positions in it start again from zero.
     */
    private val items = mutableListOf<UiRecipeReview>()

    /**
     * insertHeaderItem puts each item at the very top, so the last one inserted ends up first. The
     * final order is recipe info, ratings-and-reviews header, recipe ratings, then the reviews.
     * SOURCE_COMPLETE adds the headers once the paging source itself reaches its start.
     */
    private val showRecipeReviewsRequest: NoInputFetchStateLiveData<PagingData<BaseDelegateItem>> = sources.flowable {
        recipeReviewsRepository
            .getRecipeReviews(args.recipeId)
            .map { pagingData ->
                pagingData.map {
                    recipeReviewsUiMapper.mapToUi(it)
                }
            }
            .map { pagingData ->
                pagingData.map {
                    // Appended before conversion so observeAdapterState can look up a review's
                    // index by itemId.
                    items.add(it)
                    it.asBaseItem()
                }
            }
            .map { pagingData ->
                pagingData.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, delegateManager.createRecipeRatings(args))
            }
            .map { pagingData ->
                pagingData.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, delegateManager.createRatingsAndReviewsHeader())
            }
            .map { pagingData ->
                pagingData.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, delegateManager.createRecipeInfo(args))
            }
            .cachedIn(viewModelScope)
            .doOnNext { pagingData ->
                _uiState.value = _uiState.value.copy(items = pagingData)
            }
    }

    /**
     * reviewId is force-unwrapped, so this request must only be refreshed when reviewId is
     * non-null; onViewCreated and onRefresh both guard it with let. Only the recipe info header is
     * added above the thread.
     */
    private val showRecipeReviewThreadRequest: NoInputFetchStateLiveData<PagingData<BaseDelegateItem>> = sources.flowable {
        recipeReviewsRepository
            .getReviewThread(args.recipeId, args.reviewId!!)
            .map { pagingData ->
                pagingData.map {
                    recipeReviewsUiMapper.mapToUi(it)
                }
            }
            .map { pagingData ->
                pagingData.map {
                    items.add(it)
                    it.asBaseItem()
                }
            }
            .map { pagingData ->
                pagingData.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, delegateManager.createRecipeInfo(args))
            }
            .cachedIn(viewModelScope)
            .doOnNext { pagingData ->
                _uiState.value = _uiState.value.copy(items = pagingData)
            }
    }

    /**
     * Dispatches each view event to one handler. Navigation and toolbar changes go out as
     * disposable commands, and list data changes go through uiState.
     */
    override fun onAction(action: RecipeReviewsAction) {
        when (action) {
            is RecipeReviewsAction.OnViewCreated -> onViewCreated(action.args)
            RecipeReviewsAction.OnLeftToolbarIconCLicked -> postDisposableCommands(RecipeReviewsCommand.NavigateUp)
            RecipeReviewsAction.OnLeaveReviewOrQuestionClicked -> navigateToAddReview(AddReviewType.Add)
            is RecipeReviewsAction.OnReplyClicked -> navigateToAddReview(AddReviewType.Reply(action.commentId))
            is RecipeReviewsAction.OnAdapterStateUpdated -> observeAdapterState(action.data)
            is RecipeReviewsAction.OnLinkClicked -> onLinkClicked(action.link)
            is RecipeReviewsAction.RefreshData -> {
                _scrollTo = null
                onRefresh()
            }

            is RecipeReviewsAction.RefreshWithNewContent -> {
                // A -1 id means there is no review to target. This branch only resets items and
                // the scroll target; it does not start a reload itself.
                _scrollTo = if (action.id != -1L) action.id else null
                items.clear()
            }
        }
    }

    private fun onLinkClicked(link: String) {
        val args = RecipeDetailsWebViewArgs(
            navigationContext = args.navigationContext,
            blogLink = link,
            shouldShowSnackbarPromotion = false
        )
        postDisposableCommands(RecipeReviewsCommand.NavigateToRecipeDetailsWebView(args))
    }

    /**
     * items is cleared first so the new load rebuilds it from index zero. For REVIEW_DETAILS
     * without a reviewId, nothing is refreshed.
     */
    private fun onRefresh() {
        items.clear()
        when (args.type) {
            RecipeReviewsType.ALL_REVIEWS -> showRecipeReviewsRequest.refresh()
            RecipeReviewsType.REVIEW_DETAILS -> args.reviewId?.let {
                showRecipeReviewThreadRequest.refresh()
            }
        }
    }

    /**
     * Uses the args carried by the action, which shadow the property, to choose which request to
     * start and which toolbar title to post.
     */
    private fun onViewCreated(args: RecipeReviewsArgs) {
        val title = when (args.type) {
            RecipeReviewsType.ALL_REVIEWS -> {
                showRecipeReviewsRequest.refresh()
                R.string.ratings_and_reviews
            }

            RecipeReviewsType.REVIEW_DETAILS -> {
                args.reviewId?.let { showRecipeReviewThreadRequest.refresh() }
                R.string.review_details
            }
        }
        postDisposableCommands(RecipeReviewsCommand.SetupToolbarTitle(title))
    }

    /**
     * Both a new review and a reply open the same screen; only the AddReviewType context differs.
     */
    private fun navigateToAddReview(context: AddReviewType) {
        postDisposableCommands(
            RecipeReviewsCommand.NavigateToAddReviewFragment(
                args = AddReviewArgs(
                    recipeId = args.recipeId,
                    context = context,
                    navigationContext = args.navigationContext
                )
            )
        )
    }

    private fun observeAdapterState(data: PagingDataAdapterData) {
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> _uiState.value =
                _uiState.value.copy(progressViewIsVisible = true)

            is PagingDataAdapterState.InitialSuccess -> {
                // A successful load with zero items shows the no-data message. Otherwise any
                // previous error message is cleared.
                val errorMessageRes = if (state.itemCount == 0) {
                    R.string.oops_no_data.toStrRes()
                } else null

                val uiScrollTo = _scrollTo
                if (uiScrollTo != null) {
                    // If the pending review is not found, _scrollTo stays set, so a later
                    // InitialSuccess can try again.
                    val index = items.indexOfFirst { it.itemId == uiScrollTo }
                    if (index != -1 && items.size >= index) {
                        // Example: a review at items index 2 is scrolled to at adapter position 7.
                        val realIndex = index + 5 // Offset past the leading non-review rows in the adapter
                        postDisposableCommands(RecipeReviewsCommand.ScrollToReviewPosition(realIndex))
                        // Cleared after posting so the scroll happens only once per target.
                        _scrollTo = null
                    }
                }
                _uiState.value =
                    _uiState.value.copy(progressViewIsVisible = false, errorMessage = errorMessageRes)
            }

            is PagingDataAdapterState.InitialError -> {
                // A failed first load hides the progress indicator and shows the resolved message
                // both in the UI state and in a snackbar.
                val errorMessage = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = errorMessage)
                postDisposableCommands(RecipeReviewsCommand.ShowSnackbar(errorMessage))
            }

            is PagingDataAdapterState.AdditionalError -> {
                // A failure loading a later page only shows a snackbar, so the rows already loaded
                // stay on screen.
                val errorMessage = ErrorMessageResolver.resolve(state.cause)
                postDisposableCommands(RecipeReviewsCommand.ShowSnackbar(errorMessage))
            }

            else -> Unit
        }
    }
}
