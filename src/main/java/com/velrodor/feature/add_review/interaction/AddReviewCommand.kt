/*
 * Commands back to the add-review screen: navigate up, return a saved result carrying a parent
 * comment id, or show the rating dialog.
 */
package com.velrodor.feature.add_review.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class AddReviewCommand : ViewCommand {

    object NavigateUp : AddReviewCommand()

    data class SaveResult(
        val parentCommentId: Long
    ) : AddReviewCommand()

    object ShowDialogWithNotEnoughStarsRating : AddReviewCommand()

}
