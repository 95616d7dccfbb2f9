/*
 * Screen for writing a review or a reply to one. When the view is created it wires the toolbar and
 * rating bar and starts collecting the view model's UI state. Toolbar taps are logged to analytics
 * and posted as actions. The view model answers with commands that renderCommand turns into a
 * fragment result, back navigation or a rating dialog. The review type in the navigation args
 * decides whether the stars are editable and whether an input error shows a message.
 */
package com.velrodor.feature.add_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentAddReviewBinding
import com.velrodor.feature.add_review.interaction.AddReviewAction
import com.velrodor.feature.add_review.interaction.AddReviewCommand
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

class AddReviewFragment : InteractionFragment<FragmentAddReviewBinding, AddReviewCommand, AddReviewAction, AddReviewViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
        FragmentAddReviewBinding.inflate(inflater, parent, attach)

    override val useCachedView = false
    override val viewModel: AddReviewViewModel by viewModel()
    /**
     * Lazy, so the arguments are read from the bundle on first use rather than at construction.
     * requireArguments throws if the fragment has no arguments.
     */
    private val argsDelegate = lazy {
        AddReviewFragmentArgs.fromBundle(requireArguments()).addReviewArgs
    }
    internal val args: AddReviewArgs by argsDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRatingBar()
        observeUiChanges()
    }

    override fun renderCommand(command: AddReviewCommand) {
        when (command) {
            is AddReviewCommand.SaveResult -> saveResult(command.parentCommentId)
            AddReviewCommand.NavigateUp -> findNavController().navigateUp()
            // The dialog has an empty title and only a neutral OK button.
            AddReviewCommand.ShowDialogWithNotEnoughStarsRating -> showDialog(
                title = "".toStrRes(),
                message = getString(R.string.fill_review_or_set_rating_4).toStrRes(),
                neutralButtonLabel = R.string.ok
            )
        }
    }

    private fun observeUiChanges() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on
            // return, so the views are not touched while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    setupProgressView(binding.progressView, it.progressViewIsVisible)
                    // Each emission that carries an error passes it to the error handler.
                    it.error?.let { errorHandler.makeError(it) }
                    if (it.inputError) {
                        // Only replies get a "content required" message. In Add mode the error is
                        // cleared even when inputError is true.
                        binding.reviewOrQuestionInput.error = when (args.context) {
                            is AddReviewType.Reply -> getString(R.string.content_required)
                            is AddReviewType.Add -> null
                        }
                    } else {
                        binding.reviewOrQuestionInput.error = null
                    }
                }
            }
        }
    }

    private fun setupRatingBar() = binding.ratingBar.apply {
        // Stars can only be changed when adding a review, and only then is the analytics click
        // listener attached.
        isEnabled = when (args.context) {
            is AddReviewType.Add -> true
            is AddReviewType.Reply -> false
        }
        if (isEnabled) {
            setOnClickListener {
                firebaseAnalytics.logEvent(
                    FirebaseEvents.RECIPE_REVIEW_STAR_SELECTED.value,
                    bundleOf("stars" to binding.ratingBar.rating.toLong())
                )
            }
        }
    }

    private fun saveResult(commentId: Long?) {
        // The comment id may be null. Listeners must read it under RESULT_KEY from the RESULT
        // request key.
        setFragmentResult(RESULT, bundleOf(RESULT_KEY to commentId))
    }

    private fun setupToolbar() = binding.toolbar.apply {
        onLeftIconClick = {
            firebaseAnalytics.logEvent(
                FirebaseEvents.RECIPE_REVIEW_BACK_SELECTED.value,
                null
            )
            postAction(AddReviewAction.OnLeftToolbarIconClicked)
        }
        // The typed text and the current rating are sent together. In Reply mode the rating comes
        // from the disabled bar.
        onRightIconClick = {
            firebaseAnalytics.logEvent(
                FirebaseEvents.RECIPES_REVIEW_ADD_REVIEW.value,
                bundleOf(FirebaseBaseParams.contextPair(args.navigationContext))
            )
            postAction(
                AddReviewAction.OnRightToolbarIconCLicked(
                    reviewOrQuestionContent = binding.reviewOrQuestionEditText.text.toString(),
                    rate = binding.ratingBar.rating
                )
            )
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    companion object {
        /**
         * The keys come from the class name, which gives "AddReviewFragment_RESULT", so the sender
         * and listeners must both use these constants.
         */
        val RESULT = AddReviewFragment::class.simpleName + "_RESULT"
        val RESULT_KEY = AddReviewFragment::class.simpleName + "_RESULT_KEY"
    }
}
