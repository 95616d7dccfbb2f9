package com.velrodor.feature.mymacros

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.mymacros.buttons.MyMacrosButtonsEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.databinding.FragmentMyMacrosBinding
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext
import com.velrodor.feature.mymacros.interaction.MyMacrosAction
import com.velrodor.feature.mymacros.interaction.MyMacrosCommand
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs
import com.velrodor.firebase.FirebaseEvents
import org.kodein.di.instance

class MyMacrosFragment : InteractionFragment<FragmentMyMacrosBinding, MyMacrosCommand, MyMacrosAction, MyMacrosViewModel>() {

    override val viewModel: MyMacrosViewModel by viewModel()

    private lateinit var userLevel: String

    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentMyMacrosBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        // Needs a Context, so it is resolved here. Reading userLevel before onFirstLaunch throws,
        // since it is lateinit.
        userLevel = getString(viewModel.userLevel.planName)

        setupToolbar()
        setupBottomBeamLayout()
        setupRecyclerView()
        setupSwipeRefreshLayout()
        initListeners()

        // Posted after the adapter and listeners are set up, so commands produced by the start
        // action have somewhere to render.
        postAction(MyMacrosAction.OnScreenStarted)

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_MY_MACROS.value, null)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // Unlike the setup in onFirstLaunch, the adapter event subscription is redone on every
        // launch and tied to the current lifecycle.
        setupDelegateEvents()
    }

    override fun hasBottomNavigation() = false

    override fun renderCommand(command: MyMacrosCommand) {
        when (command) {
            is MyMacrosCommand.RenderDelegates -> renderDelegates(command.delegates)
            MyMacrosCommand.NavigateToCalculateMyMacrosFragment -> navigateToCalculateMyMacrosFragment()
            is MyMacrosCommand.NavigateToManuallyEnterMyMacrosFragment -> navigateToManuallyEnterMyMacrosFragment(command.args)
            is MyMacrosCommand.ChangeProgressBarVisible -> changeProgressBarVisibility(command.isVisible)
            is MyMacrosCommand.RenderErrorView -> renderErrorView(command.message)
            MyMacrosCommand.NavigateToMacrosHelpFragment -> navigateToMacrosHelpFragment()
        }
    }

    private fun initListeners() {
        // The request keys must match the ones the manual-entry and calculate screens set their
        // results under. Both screens feed the same MacrosWasChanged action. The listeners are
        // registered once, in onFirstLaunch.
        setFragmentResultListener(
            requestKey = "MyMacrosEnterManuallyFragmentResultKey",
            listener = { _, bundle ->
                (if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and above the typed lookup is used. Below that, the untyped call
                    // is cast with as?, so a missing or differently typed value gives null and no
                    // action is posted.
                    bundle.getParcelable("MyMacrosEnterManuallyFragmentNetworkMacros", NetworkMyMacros::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("MyMacrosEnterManuallyFragmentNetworkMacros") as? NetworkMyMacros
                })?.let { networkMacros ->
                    postAction(MyMacrosAction.MacrosWasChanged(networkMacros))
                }
            }
        )

        setFragmentResultListener(
            requestKey = "CalculateMyMacrosFragmentResultKey",
            listener = { _, bundle ->
                (if (Build.VERSION.SDK_INT >= 33) {
                    // Same API 33 split as above. A null or wrong-typed parcelable is silently
                    // ignored.
                    bundle.getParcelable("CalculateMyMacrosFragmentNetworkMacros", NetworkMyMacros::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("CalculateMyMacrosFragmentNetworkMacros") as? NetworkMyMacros
                })?.let { networkMacros ->
                    postAction(MyMacrosAction.MacrosWasChanged(networkMacros))
                }
            }
        )
    }

    private fun setupDelegateEvents() {
        delegatesAdapter.eventsOfType<MyMacrosButtonsEvent>().observe(lifecycle) {
            // Only the two button events are acted on. Any other MyMacrosButtonsEvent is ignored.
            when (it) {
                MyMacrosButtonsEvent.OnCalculateButtonClicked -> {
                    postAction(MyMacrosAction.OnCalculateButtonClicked)

                    firebaseAnalytics.logEvent(FirebaseEvents.MY_MACROS_CALCULATE_SELECTED.value, null)
                }

                MyMacrosButtonsEvent.OnManuallyEnterButtonClicked -> {
                    postAction(MyMacrosAction.OnManuallyEnterButtonClicked)

                    firebaseAnalytics.logEvent(FirebaseEvents.MY_MACROS_MANUALLY_ENTER_SELECTED.value, null)
                }

                else -> Unit
            }
        }
    }

    /**
     * Showing the list hides any earlier error view. The reverse happens in renderErrorView.
     */
    private fun renderDelegates(delegates: List<BaseDelegateItem>) = with(binding) {
        recyclerView.isVisible = true
        errorView.isVisible = false

        delegatesAdapter.submitList(delegates)
    }

    /**
     * errorView is not hidden here because show() is expected to make it visible. The support
     * button routes to the support screen.
     */
    private fun renderErrorView(message: RString) = with(binding) {
        recyclerView.isVisible = false

        errorView.show(
            errorMessage = message,
            onSupportClicked = ::navigateToSupportFragment
        )
    }

    private fun changeProgressBarVisibility(isVisible: Boolean) {
        binding.progressView.isVisible = isVisible
    }

    private fun setupSwipeRefreshLayout() = with(binding.swipeRefresh) {
        setOnRefreshListener {
            // The swipe spinner is cleared at once. Loading is shown through progressView via
            // ChangeProgressBarVisible instead.
            isRefreshing = false

            postAction(MyMacrosAction.OnRefreshSwiped)

            firebaseAnalytics.logEvent(FirebaseEvents.MY_MACROS_REFRESH.value, null)
        }
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        // The adapter swaps whole lists, and the item count changing does not resize the
        // RecyclerView itself.
        setHasFixedSize(true)
        adapter = delegatesAdapter
        layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
    }

    private fun setupBottomBeamLayout() = with(binding.bottomBeamLayout) {
        setOnClickListener {
            postAction(MyMacrosAction.OnBottomBeamLayoutClicked)

            firebaseAnalytics.logEvent(FirebaseEvents.MY_MACROS_HELP_AND_FAQ_SELECTED.value, null)
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        onLeftIconClick = {
            findNavController().navigateUp()
        }
    }

    private fun navigateToCalculateMyMacrosFragment() {
        // This screen always opens the calculator with the MORE context.
        val args = CalculateMyMacrosArgs(CalculateMyMacrosContext.MORE)
        val action = MyMacrosFragmentDirections.actionMyMacrosFragmentToCalculateMyMacrosFragment(args)
        findNavController().safeNavigate(action)
    }

    private fun navigateToManuallyEnterMyMacrosFragment(args: MyMacrosEnterManuallyArgs) {
        val action = MyMacrosFragmentDirections.actionMyMacrosFragmentToMyMacrosEnterManuallyFragment(args)
        findNavController().safeNavigate(action)
    }

    private fun navigateToMacrosHelpFragment() {
        val action = MyMacrosFragmentDirections.actionMyMacrosFragmentToMacrosHelpFragment()
        findNavController().safeNavigate(action)
    }
}
