/*
 * Drives the add-review screen: it reads AddReviewArgs from the SavedStateHandle and turns toolbar
 * actions into commands or repository requests. A toolbar action leads either to a new review or
 * to a reply, and screen state is exposed through uiState. Blank input is caught before any
 * request is sent: a blank reply sets inputError, and a blank new review rated below four stars
 * shows a dialog. Both request sources report to the same observeCreateReview. It toggles the
 * progress flag and either stores an error message or, on success, posts SaveResult followed by
 * NavigateUp.
 */
package com.velrodor.feature.add_review

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe_reviews.NetworkCreateReview
import com.velrodor.base.datasource.model.recipe_reviews.NetworkCreateReviewResponse
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviewReply
import com.velrodor.base.datasource.repository.RecipeReviewsRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.add_review.interaction.AddReviewAction
import com.velrodor.feature.add_review.interaction.AddReviewCommand
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.feature.add_review.model.AddReviewUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AddReviewViewModel(
    reviewsRepository: RecipeReviewsRepository,
    savedStateHandle: SavedStateHandle
) : InteractionViewModel<AddReviewCommand, AddReviewAction>() {

    /**
     * The lambda reads args when it runs. Since args is assigned after this field, the lambda must
     * not run during construction.
     */
    private val createReviewRequest: InputFetchStateLiveData<NetworkCreateReviewResponse, NetworkCreateReview> =
        sources.singleWithArg<NetworkCreateReviewResponse, NetworkCreateReview> {
            reviewsRepository.createReview(
                args.recipeId,
                it
            )
        }
            .apply { observe(this, ::observeCreateReview) }

    /**
     * The pair's first element is the id of the review being answered, and the second is the reply
     * body.
     */
    private val replyReviewRequest: InputFetchStateLiveData<NetworkCreateReviewResponse, Pair<Long, NetworkReviewReply>> =
        sources.singleWithArg<NetworkCreateReviewResponse, Pair<Long, NetworkReviewReply>> {
            reviewsRepository.replyToReview(
                mealId = args.recipeId,
                reviewId = it.first,
                body = it.second
            )
        }
            .apply { observe(this, ::observeCreateReview) }

    /**
     * fromSavedStateHandle throws if the handle lacks the args, so the view model cannot be built
     * without them.
     */
    internal val args = AddReviewFragmentArgs.fromSavedStateHandle(savedStateHandle).addReviewArgs

    private val _uiState = MutableStateFlow(AddReviewUiState())
    val uiState = _uiState.asStateFlow()

    override fun onAction(action: AddReviewAction) {
        when (action) {
            AddReviewAction.OnLeftToolbarIconClicked -> postDisposableCommands(AddReviewCommand.NavigateUp)
            is AddReviewAction.OnRightToolbarIconCLicked -> onRightToolbarIconClicked(
                action.reviewOrQuestionContent,
                action.rate
            )
        }
    }

    private fun onRightToolbarIconClicked(reviewOrQuestionContent: String, rate: Float) {
        // args.context decides whether the text is sent as a reply to an existing review or as a
        // new review.
        when (val context = args.context) {
            is AddReviewType.Reply -> {
                // For replies only the text is validated; the rating plays no part in this check.
                if (reviewOrQuestionContent.isBlank())
                    _uiState.value = _uiState.value.copy(inputError = true)
                else replyReviewRequest.refresh(
                    // a zero rating is sent as no rating
                    context.reviewId to NetworkReviewReply(
                        reviewOrQuestionContent,
                        rate.takeIf { it != 0f }
                    )
                )
            }

            AddReviewType.Add -> {
                // Example: blank text with rate 3f shows the dialog. Blank text with 4f still
                // sends a review with empty text. Any non-blank text is sent, and a rating of 0f
                // becomes null.
                if (reviewOrQuestionContent.isBlank() && rate < 4f)
                    postDisposableCommands(AddReviewCommand.ShowDialogWithNotEnoughStarsRating)
                else createReviewRequest.refresh(
                    NetworkCreateReview(
                        reviewOrQuestionContent,
                        rate.takeIf { it != 0f }
                    )
                )
            }
        }

    }

    /**
     * Progress only sets the flag and keeps any earlier error, which stays until a later Success
     * or Error replaces it.
     */
    internal fun observeCreateReview(fetchState: FetchState<NetworkCreateReviewResponse>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, error = null)
                // SaveResult carries the new commentId and is posted before NavigateUp, in this
                // order.
                postDisposableCommands(
                    AddReviewCommand.SaveResult(fetchState.result.data.commentId),
                    AddReviewCommand.NavigateUp
                )
            }

            is FetchState.Error -> _uiState.value = _uiState.value.copy(
                progressViewIsVisible = false,
                error = ErrorMessageResolver.resolve(fetchState.cause)
            )
        }
    }
}
