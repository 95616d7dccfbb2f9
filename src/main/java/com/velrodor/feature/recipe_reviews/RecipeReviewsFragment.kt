/*
 * Displays a recipe's ratings and reviews as a paged list and translates user input into actions
 * for the view model. Everything is wired in onViewCreated: toolbar, adapter, load-state listener,
 * delegate event streams, the add-review result listener and collection of uiState. Clicks,
 * load-state changes and returned review ids are posted as actions. The view model replies with
 * commands, handled in renderCommand, and with state, which feeds the shared paged adapter plus
 * the progress and error views.
 */
package com.velrodor.feature.recipe_reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipe_ratings.RecipeRatingsDelegateEvent
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.FragmentRecipeReviewsBinding
import com.velrodor.feature.add_review.AddReviewFragment
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.recipe_reviews.interaction.RecipeReviewsAction
import com.velrodor.feature.recipe_reviews.interaction.RecipeReviewsCommand
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RecipeReviewsFragment :
    InteractionFragment<FragmentRecipeReviewsBinding, RecipeReviewsCommand, RecipeReviewsAction, RecipeReviewsViewModel>() {

    override val useCachedView: Boolean = false

    override val viewModel: RecipeReviewsViewModel by viewModel()
    /**
     * Read lazily on first use. requireArguments throws if the fragment was created without an
     * arguments bundle.
     */
    private val args: RecipeReviewsArgs by lazy {
        RecipeReviewsFragmentArgs.fromBundle(requireArguments()).recipeReviewsArgs
    }
    /**
     * Injected through Kodein. This one instance receives paging data, reports load states,
     * supplies the delegate event streams and is refreshed after a review is added.
     */
    private val delegatesPagedAdapter: DelegatesPagedAdapter by instance()

    override fun hasBottomNavigation(): Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecipeReviewsBinding =
        FragmentRecipeReviewsBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_RECIPE_REVIEW.value, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gated on firstLaunch, so the initial action carrying the args is posted only then, not
        // every time the view is created.
        if (firstLaunch) postAction(RecipeReviewsAction.OnViewCreated(args))

        setupToolbar()
        setupRecyclerView()
        setupAdapterListener()
        setupDelegateEvents()
        setNavigationListener()
        observeUiChanges()
    }

    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from scratch
            // each time it reaches STARTED again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // A null items value submits nothing, so the adapter keeps whatever paging
                    // data it already shows.
                    it.items?.let { items ->
                        delegatesPagedAdapter.submitData(lifecycle, items)
                    }
                    setupProgressView(binding.progressView, it.progressViewIsVisible)
                    setupErrorView(binding.errorView, it.errorMessage)
                }
            }
        }
    }

    /**
     * Maps each command to one UI operation. ScrollToReviewPosition scrolls the RecyclerView to
     * the given adapter position.
     */
    override fun renderCommand(command: RecipeReviewsCommand) {
        when (command) {
            RecipeReviewsCommand.NavigateUp -> findNavController().navigateUp()
            is RecipeReviewsCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is RecipeReviewsCommand.SetupToolbarTitle ->
                binding.toolbar.title = getString(command.toolbarTitleRes)
            is RecipeReviewsCommand.NavigateToAddReviewFragment ->
                navigateToAddReviewFragment(command.args)

            is RecipeReviewsCommand.NavigateToRecipeDetailsWebView ->
                navigateToRecipeDetailsWebView(command.args)

            is RecipeReviewsCommand.ScrollToReviewPosition ->
                binding.recyclerView.scrollToPosition(command.position)
        }
    }

    // Merges the events of all delegates emitting the given event type into one live event
    private fun setupDelegateEvents() {
        // Only delegates whose eventType matches are added as sources, so this single observer
        // receives events from every rating delegate. If none match, it never fires.
        val recipeRatingEvents = SingleLiveEvent<DelegateEvent>()
        delegatesPagedAdapter.delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == RecipeRatingsDelegateEvent::class }
            .forEach { recipeRatingEvents.addSource(it.events) { event -> recipeRatingEvents.value = event } }

        recipeRatingEvents.observeBy { event ->
            when (event) {
                // Only OnLeaveReviewOrQuestionClicked is handled, so other event types reaching
                // this observer are ignored.
                RecipeRatingsDelegateEvent.OnLeaveReviewOrQuestionClicked -> {
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.RECIPE_REVIEW_LEAVE_REVIEW.value,
                        null
                    )
                    postAction(RecipeReviewsAction.OnLeaveReviewOrQuestionClicked)
                }
            }
        }

        val recipeReviewsEvents = SingleLiveEvent<DelegateEvent>()
        delegatesPagedAdapter.delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == RecipeReviewDelegateEvent::class }
            .forEach { recipeReviewsEvents.addSource(it.events) { event -> recipeReviewsEvents.value = event } }

        // Reply clicks carry the review id and link clicks carry the link. Both are forwarded
        // unchanged to the view model.
        recipeReviewsEvents.observeBy { event ->
            when (event) {
                is RecipeReviewDelegateEvent.OnReplyClicked -> {
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.RECIPE_REVIEW_REPLAY_SELECTED.value,
                        null
                    )
                    postAction(RecipeReviewsAction.OnReplyClicked(event.id))
                }

                is RecipeReviewDelegateEvent.OnLinkClicked ->
                    postAction(RecipeReviewsAction.OnLinkClicked(event.link))
            }
        }
    }

    private fun setupAdapterListener() {
        // Every paging load state is forwarded as an action instead of being interpreted here.
        delegatesPagedAdapter.addLoadStateListenerWithCache { loadState ->
            postAction(RecipeReviewsAction.OnAdapterStateUpdated(loadState))
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            // The RecyclerView gets a concatenated adapter in which the paged items are followed
            // by a footer showing the paging load state.
            adapter = delegatesPagedAdapter.withLoadStateFooter(PagingProgressStateAdapter())
            // The fall-down layout animation is set only on first launch, so a recreated view does
            // not animate its rows in again.
            if (firstLaunch)
                layoutAnimation = AnimationUtils
                    .loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        }
    }

    private fun setupToolbar() {
        // Besides posting the toolbar action, this logs the same analytics event as the
        // leave-review click.
        binding.toolbar.onLeftIconClick = {
            firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_REVIEW_LEAVE_REVIEW.value, null)
            postAction(RecipeReviewsAction.OnLeftToolbarIconCLicked)
        }
        // This default title stays until a SetupToolbarTitle command replaces it.
        binding.toolbar.title = requireContext().getString(R.string.ratings_and_reviews)
    }

    private fun setNavigationListener() {
        // Runs when the add-review screen sets a result under AddReviewFragment.RESULT.
        setFragmentResultListener(AddReviewFragment.RESULT) { _, bundle ->
            try {
                // getLong returns 0 when the key is absent, so a result without an id still takes
                // the RefreshWithNewContent path. Any exception thrown by these steps falls back
                // to a plain RefreshData.
                val reviewId = bundle.getLong(AddReviewFragment.RESULT_KEY)
                postAction(RecipeReviewsAction.RefreshWithNewContent(reviewId))
                // Reloads the paged list so the newly added review can appear.
                delegatesPagedAdapter.refresh()
            } catch (e: Exception) {
                postAction(RecipeReviewsAction.RefreshData)
            }

        }
    }

    private fun navigateToAddReviewFragment(addReviewArgs: AddReviewArgs) {
        // Both navigation helpers pass their args through the generated directions for this
        // fragment's actions.
        findNavController().safeNavigate(
            RecipeReviewsFragmentDirections
                .actionRecipeReviewsFragmentToAddReviewFragment(addReviewArgs)
        )
    }

    private fun navigateToRecipeDetailsWebView(recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            RecipeReviewsFragmentDirections
                .actionRecipeReviewsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)
        )
    }
}
