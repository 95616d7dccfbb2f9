/*
 * Runs the subscription management screen by linking a billing wrapper to a ViewModel in a loop of
 * actions and commands. List-item taps, toolbar clicks and billing results become
 * ManageSubscriptionAction values sent through postAction. The ViewModel answers with
 * ManageSubscriptionCommand values, and renderCommand turns them into list updates, navigation,
 * snackbars or more billing calls. The billing wrapper is built lazily from the host activity, and
 * its connection is closed in onDestroy. The two fetch jobs are kept in fields so that a new
 * request of either kind cancels the one still running.
 */
package com.velrodor.feature.managesubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.compareplans.ComparePlansDelegateEvent
import com.velrodor.base.ui.delegates.entry.EntryDelegateEvent
import com.velrodor.base.ui.delegates.subscription.SubscriptionDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.payments.BaseAvailableSubscription
import com.velrodor.base.util.payments.SubscriptionPayments
import com.velrodor.databinding.FragmentManageSubscriptionBinding
import com.velrodor.feature.main.helper.EasyKetoAppHelper
import com.velrodor.feature.managesubscription.interaction.ManageSubscriptionAction
import com.velrodor.feature.managesubscription.interaction.ManageSubscriptionCommand
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ManageSubscriptionFragment :
    InteractionFragment<
        FragmentManageSubscriptionBinding,
        ManageSubscriptionCommand,
        ManageSubscriptionAction,
        ManageSubscriptionViewModel,
        >() {

    override val viewModel: ManageSubscriptionViewModel by viewModel()

    private val delegatesAdapter by instance<DelegatesAdapter>()

    /**
     * Built on first access because requireActivity() works only once the fragment is attached.
     * The same instance serves fetching, purchasing, purchase-status collection and endConnection.
     */
    private val subscriptionPayments: SubscriptionPayments by lazy {
        SubscriptionPayments(requireActivity())
    }

    private val easyKetoAppHelper by instance<EasyKetoAppHelper>()

    /**
     * Held so that fetchSkuDetails can cancel an earlier fetch before it starts a new one. Without
     * this, two collectors could post conflicting product results.
     */
    private var skuDetailsJob: Job? = null

    /**
     * Plays the same role as skuDetailsJob for fetchActiveSubscriptions, which can be started both
     * at first launch and by GetUpdatedSkuDetails.
     */
    private var activeSubscriptionsJob: Job? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentManageSubscriptionBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation() = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        // Beta builds only show a notice and leave the screen
        if ("prod".equals("BETA", ignoreCase = true)) {
            requireContext().run {
                easyKetoAppHelper.showDialogAboutBetaVersion(
                    this,
                    onDismissListener = {
                        findNavController().navigateUp()
                    }
                )
            }
        } else {
            // The adapter is attached before any fetch starts, so a SubmitDelegates command that
            // comes back has a list to fill.
            setupRecyclerView()
            fetchActiveSubscriptions()
            observePurchaseStatus()
        }
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // Event observers are wired here rather than in onFirstLaunch, so they are set up again on
        // each launch the base class reports.
        setupDelegateEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the wrapper if no earlier call used it.
        subscriptionPayments.endConnection()
    }

    override fun renderCommand(command: ManageSubscriptionCommand) {
        when (command) {
            is ManageSubscriptionCommand.SubmitDelegates -> {
                submitDelegates(command.delegates)
            }
            ManageSubscriptionCommand.NavigateUp -> {
                findNavController().navigateUp()
            }
            ManageSubscriptionCommand.NavigateToContactForm -> {
                navigateToContactForm()
            }
            is ManageSubscriptionCommand.ShowErrorSnackbar -> {
                errorHandler.makeError(command.message)
            }
            is ManageSubscriptionCommand.ChangeProgressViewVisible -> {
                // Lets the ViewModel hide the spinner. On success the fetch methods below leave
                // the spinner visible and never clear it themselves.
                binding.progressView.setVisible(command.isVisible)
            }
            is ManageSubscriptionCommand.NavigateToChooseSubscriptionFragment -> {
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            }
            is ManageSubscriptionCommand.FetchSkuDetails -> {
                fetchSkuDetails(command.availableSubscriptions)
            }
            is ManageSubscriptionCommand.LaunchBillingFlow -> {
                lifecycleScope.launch {
                    // CREATED stays active while the fragment is only stopped, so sending the app
                    // to the background does not cancel the purchase call. The block is cancelled
                    // only when the fragment is destroyed.
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        subscriptionPayments.buySubscription(
                            command.subscriptionId,
                            command.upgradeTier,
                            command.offerToken,
                        )
                    }
                }
            }
            is ManageSubscriptionCommand.LaunchIntent -> {
                startActivity(command.intent)
            }
            is ManageSubscriptionCommand.ShowDeferredSnackbar -> {
                showSubscriptionExpiration(command.expirationDate)
            }
            ManageSubscriptionCommand.GetUpdatedSkuDetails -> {
                // The refresh restarts from active subscriptions, not from product details, so the
                // whole chain is rebuilt from the current purchase state.
                fetchActiveSubscriptions()
            }
        }
    }

    private fun submitDelegates(delegates: List<BaseDelegateItem>) {
        // A previous billing failure may have replaced the list with the error view, so a fresh
        // list must undo that.
        binding.errorView.isVisible = false
        binding.recyclerView.isVisible = true
        delegatesAdapter.submitList(delegates)
    }

    private fun showErrorView() {
        binding.recyclerView.isVisible = false
        // Shown only when a fetch fails. Its click hands the clicked view to
        // navigateToSupportFragment.
        binding.errorView.show(
            R.string.no_connection_to_the_billing_service.toStrRes(),
            onClick = { navigateToSupportFragment(it) }
        )
    }

    private fun fetchSkuDetails(availableSubscription: List<BaseAvailableSubscription>) {
        // The spinner appears right away, before the coroutine runs.
        binding.progressView.setVisible(true)
        skuDetailsJob?.cancel()
        // Inside repeatOnLifecycle(STARTED), the fetch is cancelled when the fragment stops and
        // run again in full on each return to STARTED. Every restart can therefore post another
        // OnProductDetailsFetched.
        skuDetailsJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val response = subscriptionPayments.fetchSkuDetails(availableSubscription)
                if (response.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked first.
                    postAction(ManageSubscriptionAction.OnProductDetailsFetched(response.getOrThrow()))
                }
                // A Result holds either a value or an exception, so exactly one of this branch and
                // the success branch runs.
                response.exceptionOrNull()?.let {
                    binding.progressView.setVisible(false)
                    showErrorView()
                    // Logged at Bugfender's fatal level, with the simple name of Kotlin's Result
                    // class as the tag.
                    Bugfender.f(Result::class.java.simpleName, "Throwable: $it")
                }
            }
        }
    }

    private fun fetchActiveSubscriptions() {
        binding.progressView.setVisible(true)
        activeSubscriptionsJob?.cancel()
        activeSubscriptionsJob = lifecycleScope.launch {
            // Follows the same restart rule as fetchSkuDetails: leaving and re-entering STARTED
            // repeats the query and the post.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val response = subscriptionPayments.fetchActiveSubscriptions()
                if (response.isSuccess) {
                    postAction(ManageSubscriptionAction.OnActiveSubscriptionFetched(response.getOrThrow()))
                }
                response.exceptionOrNull()?.let {
                    binding.progressView.setVisible(false)
                    showErrorView()
                    Bugfender.f(Result::class.java.simpleName, "Throwable: $it")
                }
            }
        }
    }

    private fun setupDelegateEvents() {
        with(delegatesAdapter) {
            // observeByAction sends the action that each when branch returns. Each adapter event
            // type is mapped to exactly one ManageSubscriptionAction.
            eventsOfType<EntryDelegateEvent>().observeByAction {
                when (it) {
                    is EntryDelegateEvent.ItemClicked -> ManageSubscriptionAction.EntryClicked(it.entry)
                }
            }

            eventsOfType<SubscriptionDelegateEvent>().observeByAction {
                when (it) {
                    is SubscriptionDelegateEvent.OnItemClicked ->
                        ManageSubscriptionAction.OnSubscriptionItemClicked(it.item)
                }
            }

            eventsOfType<ComparePlansDelegateEvent>().observeByAction {
                when (it) {
                    is ComparePlansDelegateEvent.OnComparePlansButtonClicked ->
                        ManageSubscriptionAction.OnComparePlansClicked
                    ComparePlansDelegateEvent.OnTermsAndDisclosuresClicked ->
                        ManageSubscriptionAction.OnTermsAndDisclosuresClicked
                    ComparePlansDelegateEvent.OnRestorePurchasesClicked ->
                        ManageSubscriptionAction.OnRestorePurchasesClicked
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            adapter = delegatesAdapter
            // This tells RecyclerView that content changes do not resize it, so updates from
            // submitList skip a full relayout.
            setHasFixedSize(true)
        }
    }

    private fun setupToolbar() {
        // Only the left icon is wired, and it defers to the ViewModel, which may answer with
        // NavigateUp.
        binding.toolbar.onLeftIconClick = {
            postAction(ManageSubscriptionAction.OnLeftToolbarIconClicked)
        }
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // safeNavigate is used instead of navigate so a repeated tap has its own handling. The
        // plus-page flag and a literal source tag go to the destination as arguments.
        findNavController().safeNavigate(
            ManageSubscriptionFragmentDirections
                .actionGlobalChooseSubscriptionFragment(
                    plusPageIsVisible,
                    "manage_subscription"
                )
        )
    }

    private fun navigateToContactForm() {
        findNavController().safeNavigate(
            ManageSubscriptionFragmentDirections
                .actionManageSubscriptionFragmentToContactFormFragmentFragment()
        )
    }

    private fun observePurchaseStatus() {
        lifecycleScope.launch {
            // Collection stops when the fragment is stopped and restarts on start. Each emitted
            // status is passed to the ViewModel without filtering.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                subscriptionPayments.purchaseStatus
                    .collect {
                        postAction(ManageSubscriptionAction.OnPurchaseStatusChanged(it))
                    }
            }
        }
    }

    private fun showSubscriptionExpiration(expirationDate: String) {
        // The error snackbar channel is reused to show a formatted message with the expiration
        // date inserted into the string resource.
        errorHandler.makeError(
            getString(
                R.string.your_subscription_will_be_active,
                expirationDate
            )
        )
    }
}
