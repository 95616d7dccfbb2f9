/*
 * Runs the subscription-choosing screen by querying the billing layer, handing each result to the
 * view model through postAction, and rendering the commands that come back. On first launch it
 * shows the progress view and starts three coroutines: subscription history followed by active
 * purchases, and the purchase-status stream. Among the commands it renders are FetchSkuDetails,
 * which starts the product query, and CreateChildFragments, which builds the two-page pager and
 * its tabs. When a billing query fails, the progress view and pager are hidden and an error view
 * linking to support is shown. One SubscriptionPayments instance serves every query and the
 * purchase flow, and its connection is ended in onDestroy.
 */
package com.velrodor.feature.choosesubscription.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bugfender.sdk.Bugfender
import com.google.android.material.tabs.TabLayoutMediator
import com.velrodor.R
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.view.story.StoryItem
import com.velrodor.base.util.payments.BaseAvailableSubscription
import com.velrodor.base.util.payments.SubscriptionPayments
import com.velrodor.databinding.FragmentChooseSubscriptionBinding
import com.velrodor.feature.choosesubscription.bottomsheet.SubscriptionStoryDialogFragment
import com.velrodor.feature.choosesubscription.children.plus.model.PlusSubscriptionArgs
import com.velrodor.feature.choosesubscription.children.premium.model.PremiumSubscriptionArgs
import com.velrodor.feature.choosesubscription.parent.adapter.ChooseSubscriptionPage
import com.velrodor.feature.choosesubscription.parent.adapter.ChooseSubscriptionPagerAdapter
import com.velrodor.feature.choosesubscription.parent.interaction.ChooseSubscriptionAction
import com.velrodor.feature.choosesubscription.parent.interaction.ChooseSubscriptionCommand
import com.velrodor.feature.main.helper.EasyKetoAppHelper
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ChooseSubscriptionFragment :
    InteractionFragment<FragmentChooseSubscriptionBinding,
            ChooseSubscriptionCommand, ChooseSubscriptionAction, ChooseSubscriptionViewModel>() {

    override val viewModel: ChooseSubscriptionViewModel by viewModel()

    /**
     * Lazy because requireActivity() only works once the fragment is attached, and every use of it
     * happens after that.
     */
    internal val subscriptionPayments: SubscriptionPayments by lazy {
        SubscriptionPayments(requireActivity())
    }

    /**
     * Parsed from the arguments bundle on first use. Its plusPageIsVisible flag decides whether
     * the tab row and the toolbar divider are shown.
     */
    private val args: ChooseSubscriptionFragmentArgs by lazy {
        ChooseSubscriptionFragmentArgs.fromBundle(requireArguments())
    }
    private val easyKetoAppHelper: EasyKetoAppHelper by instance()

    /**
     * Holds the running product-details coroutine so that a repeated FetchSkuDetails command
     * cancels the earlier query instead of running two at once.
     */
    private var skuDetailsJob: Job? = null

    /**
     * Enabled from the start. While a story is playing, back closes the story; otherwise it leaves
     * the screen.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.customStory.isProgressRunning) binding.customStory.closeStory()
                else findNavController().navigateUp()
            }
        }

    /**
     * Logs an analytics event on each page selection. It is unregistered in onDestroyView so the
     * pager does not keep a reference to it.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_TAB_SELECTED.value, null)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChooseSubscriptionBinding =
        FragmentChooseSubscriptionBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation(): Boolean = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        // Beta builds only show a notice and leave the screen
        if ("prod".equals("BETA", ignoreCase = true)) {
            easyKetoAppHelper.showDialogAboutBetaVersion(requireContext()) {
                findNavController().navigateUp()
            }
        } else {
            // The progress view stays visible until setupViewPager runs, a billing query fails, or
            // a ChangeProgressBarVisibility command hides it.
            binding.progressView.setVisible(true)
            fetchActiveSubscriptions()
            observePurchaseStatus()
        }

        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_CHOOSE_SUB.value, null)
    }

    /**
     * Ended in onDestroy rather than onDestroyView, so the billing connection outlives view
     * recreation while the fragment itself exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptionPayments.endConnection()
    }

    override fun renderCommand(command: ChooseSubscriptionCommand) {
        when (command) {
            is ChooseSubscriptionCommand.CreateChildFragments ->
                setupViewPager(command.plusSubscriptionArgs, command.premiumSubscriptionArgs)

            is ChooseSubscriptionCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)

            is ChooseSubscriptionCommand.ChangeProgressBarVisibility ->
                binding.progressView.setVisible(command.isVisible)

            is ChooseSubscriptionCommand.LaunchBillingFlow -> lifecycleScope.launch {
                // Runs while the fragment is at least CREATED and is cancelled on destroy. The
                // outcome of the purchase reaches the view model through purchaseStatus, not
                // through this call.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    subscriptionPayments.buySubscription(
                        command.subscriptionId,
                        command.upgradeTier,
                        command.offerToken
                    )
                }
            }

            is ChooseSubscriptionCommand.FetchSkuDetails ->
                fetchSkuDetails(command.availableSubscriptions)

            is ChooseSubscriptionCommand.ShowDeferredSnackbar ->
                showSubscriptionExpiration(command.expirationDate)

            ChooseSubscriptionCommand.NavigateUp -> findNavController().navigateUp()

            is ChooseSubscriptionCommand.OpenStory -> binding.customStory.openStory(command.stories)

            is ChooseSubscriptionCommand.OpenBottomSheet ->
                openBottomSheet(command.story)
        }
    }

    /**
     * Hides the tabs, divider and pager so that only the error view remains. Its action passes the
     * value it receives on to navigateToSupportFragment.
     */
    internal fun showErrorView() {
        with(binding) {
            errorView.show(R.string.no_connection_to_the_billing_service.toStrRes()) {
                navigateToSupportFragment(it)
            }
            tabLayout.visibility = View.GONE
            divider.visibility = View.GONE
            viewPager.visibility = View.GONE
        }
    }

    private fun fetchSkuDetails(
        availableSubscriptions: List<BaseAvailableSubscription>
    ) {
        skuDetailsJob?.cancel()
        skuDetailsJob = lifecycleScope.launch {
            // The block is cancelled when the fragment stops and runs again on each return to
            // STARTED, so the query and its posted action repeat after every stop and start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val skuDetailsResult = subscriptionPayments.fetchSkuDetails(availableSubscriptions)
                skuDetailsResult
                    .onSuccess { products ->
                        postAction(
                            ChooseSubscriptionAction.OnProductDetailsFetched(products)
                        )
                    }
                    .onFailure { throwable ->
                        binding.progressView.setVisible(false)
                        showErrorView()
                        // Logs the failure remotely, tagged with the class name of the result
                        // object.
                        Bugfender.f(
                            skuDetailsResult.javaClass.simpleName,
                            "Throwable: $throwable"
                        )
                    }
            }
        }
    }

    private fun fetchActiveSubscriptions() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // History is posted before the active-subscription query starts. Both steps run in
                // order inside the same restartable block.
                postAction(
                    ChooseSubscriptionAction.OnHasSubsHistoryFetched(
                        subscriptionPayments.hasSubscriptionHistory()
                    )
                )
                val activeSubscriptionsResult = subscriptionPayments.fetchActiveSubscriptions()
                activeSubscriptionsResult
                    .onSuccess { purchases ->
                        postAction(ChooseSubscriptionAction.OnActiveSubscriptionFetched(purchases))
                    }
                    .onFailure { throwable ->
                        binding.progressView.setVisible(false)
                        showErrorView()
                        Bugfender.f(
                            activeSubscriptionsResult.javaClass.simpleName, "Throwable: $throwable"
                        )
                    }
            }
        }
    }

    private fun setupViewPager(
        plusSubscriptionArgs: PlusSubscriptionArgs, premiumSubscriptionArgs: PremiumSubscriptionArgs
    ) {
        binding.errorView.visibility = View.GONE
        binding.progressView.setVisible(false)

        with(binding.viewPager) {
            // Swiping is turned off. Pages change only through the tabs or through code, such as
            // the bottom sheet's left button.
            isUserInputEnabled = false
            adapter = ChooseSubscriptionPagerAdapter(
                this@ChooseSubscriptionFragment,
                plusSubscriptionArgs,
                premiumSubscriptionArgs
            )

            // Enum ordinals are used as page indexes, so ChooseSubscriptionPage order must match
            // the adapter's page order. The screen opens on Premium, and a limit of 2 keeps both
            // pages built.
            currentItem = ChooseSubscriptionPage.PREMIUM.ordinal
            offscreenPageLimit = 2
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        setupTabLayoutMediator()
    }

    private fun setupTabLayoutMediator() {
        // attach() requires the adapter that setupViewPager has just set. Each position is mapped
        // to a page to get its text and icon.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            when (ChooseSubscriptionPage.of(position)) {
                ChooseSubscriptionPage.PLUS -> {
                    tab.text = getString(R.string.plus)
                    tab.icon = getDrawableFromRes(R.drawable.ic_tab_plus)
                }
                ChooseSubscriptionPage.PREMIUM -> {
                    tab.text = getString(R.string.premium)
                    tab.icon = getDrawableFromRes(R.drawable.ic_tab_premium)
                }
            }
        }.attach()

        // After the delay, the tab row and divider appear only when plusPageIsVisible is true,
        // while the pager is always made visible.
        delayed(100) {
            binding.tabLayout.visibility = if (args.plusPageIsVisible) View.VISIBLE else View.GONE
            binding.divider.visibility = if (args.plusPageIsVisible) View.VISIBLE else View.GONE
            binding.viewPager.visibility = View.VISIBLE
        }

        // Runs after attach(), because it reads the tab views that the mediator has just created.
        setupTabListeners()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // The toolbar shows its own divider only when the tab row and its divider are hidden.
            dividerIsVisible = !args.plusPageIsVisible
            onLeftIconClick = {
                firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_BACK_SELECTED.value, null)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The left button posts the go-to-premium action and moves the pager to Premium. The right
     * button plays the given stories in customStory.
     */
    private fun openBottomSheet(items: List<StoryItem>) {
        SubscriptionStoryDialogFragment.newInstance().apply {
            show(requireActivity().supportFragmentManager, "dialog")
            setLeftButtonListener {
                this@ChooseSubscriptionFragment.postAction(ChooseSubscriptionAction.OnGoToPremiumClicked)
                this@ChooseSubscriptionFragment.binding.viewPager.currentItem =
                    ChooseSubscriptionPage.PREMIUM.ordinal
            }
            setRightButtonListener {
                this@ChooseSubscriptionFragment.binding.customStory.openStory(items)
            }
        }
    }

    private fun setupTabListeners() {
        // Reaches into the TabLayout's first child, the LinearLayout holding the tab views, and
        // indexes it by page ordinal. Both tabs post the same action.
        with(binding.tabLayout.getChildAt(0) as LinearLayout) {
            getChildAt(ChooseSubscriptionPage.PREMIUM.ordinal).setOnClickListener {
                postAction(ChooseSubscriptionAction.ShowTryPremiumBottomView)
            }
            getChildAt(ChooseSubscriptionPage.PLUS.ordinal).setOnClickListener {
                postAction(ChooseSubscriptionAction.ShowTryPremiumBottomView)
            }
        }
    }

    private fun observePurchaseStatus() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Forwards every emitted status. Collection stops while the fragment is stopped
                // and starts again on return to STARTED.
                subscriptionPayments.purchaseStatus.collect {
                    postAction(ChooseSubscriptionAction.OnPurchaseStatusChanged(it))
                }
            }
        }
    }

    private fun showSubscriptionExpiration(expirationDate: String) {
        // Reuses the error snackbar to show the subscription's start date filled into the string.
        errorHandler.makeError(getString(R.string.your_subscription_will_be_active, expirationDate))
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView(), while the binding and pager are still
        // reachable.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }
}
