/*
 * User actions from the add-review screen, passed on as ViewAction values.
 */
package com.velrodor.feature.add_review.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class AddReviewAction : ViewAction {

    /**
     * Carries the entered text together with its star rating as a Float.
     */
    data class OnRightToolbarIconCLicked(
        val reviewOrQuestionContent: String,
        val rate: Float
    ) : AddReviewAction()

    object OnLeftToolbarIconClicked : AddReviewAction()

}
