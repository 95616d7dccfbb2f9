/*
 * Turns Plus subscription screen actions into one-shot commands for the view: starting the screen
 * submits the FAQ list, a header click animates to a position, and back navigates away. From
 * creation it also collects SubscriptionHelper's premium bottom view flow and asks the view to
 * show the try-premium prompt for every non-null value, false included.
 */
package com.velrodor.feature.choosesubscription.children.plus

import androidx.lifecycle.viewModelScope
import com.velrodor.R
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.choosesubscription.children.helper.SubscriptionHelper
import com.velrodor.feature.choosesubscription.children.plus.interaction.PlusSubscriptionAction
import com.velrodor.feature.choosesubscription.children.plus.interaction.PlusSubscriptionCommand
import com.velrodor.feature.choosesubscription.children.review.model.SubscriptionReviewArgs
import kotlinx.coroutines.launch

class PlusSubscriptionViewModel(
    private val delegateManager: PlusSubscriptionDelegateManager,
    private val subscriptionHelper: SubscriptionHelper,
) : InteractionViewModel<PlusSubscriptionCommand, PlusSubscriptionAction>() {

    init {
        observeShowTryPremiumBottomView()
    }

    override fun onAction(action: PlusSubscriptionAction) {
        when (action) {
            is PlusSubscriptionAction.OnHeaderClicked -> {
                // The header item's itemId, converted to Int, serves directly as the position to
                // animate to.
                postDisposableCommands(PlusSubscriptionCommand.AnimateToPosition(action.item.itemId.toInt()))
            }
            PlusSubscriptionAction.OnScreenStarted -> {
                postDisposableCommands(PlusSubscriptionCommand.SubmitList(delegateManager.getDelegates()))
            }
            PlusSubscriptionAction.OnBackClicked -> {
                postDisposableCommands(PlusSubscriptionCommand.NavigateBack)
            }
        }
    }

    private fun observeShowTryPremiumBottomView() {
        viewModelScope.launch {
            subscriptionHelper.showPremiumBottomView.collect {
                // Null means no request; because the flow replays one value, a value emitted
                // before this ViewModel started collecting still triggers the prompt once.
                if (it == null) return@collect
                postDisposableCommands(PlusSubscriptionCommand.ShowTryPremium)
            }
        }
    }

    /**
     * A fixed two-entry list of drawable and string resources for the review pages.
     */
    fun getReviews(): List<SubscriptionReviewArgs> = listOf(
        SubscriptionReviewArgs(
            image = R.drawable.erica,
            name = R.string.first_plus_review_author,
            review = R.string.first_plus_review_content,
        ),
        SubscriptionReviewArgs(
            image = R.drawable.cathy,
            name = R.string.second_plus_review_author,
            review = R.string.second_plus_review_content,
        ),
    )

}
