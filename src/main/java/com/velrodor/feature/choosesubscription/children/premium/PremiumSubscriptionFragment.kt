/*
 * Shows the premium subscription offer screen. It reads plan ids, offer tokens and prices from a
 * parcelable argument stored by newInstance, fills the try-premium footer with them, and forwards
 * plan taps to the parent ChooseSubscriptionViewModel. User events go to
 * PremiumSubscriptionViewModel as actions through postAction and observeByAction. Commands come
 * back through renderCommand, which navigates up, submits the FAQ list to the shared delegates
 * adapter, scrolls the outer scrollView or expands the footer. Scroll targets are computed by
 * adding a child's y offset to its container's y inside the scroll content.
 */
package com.velrodor.feature.choosesubscription.children.premium

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.velrodor.R
import com.velrodor.base.extension.fromHtml
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.faq.FaqDelegateEvent
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.SubscriptionSectionType
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.UiSubscriptionFeature
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.databinding.FragmentPlusSubscriptionBinding
import com.velrodor.feature.choosesubscription.children.premium.interaction.PremiumSubscriptionAction
import com.velrodor.feature.choosesubscription.children.premium.interaction.PremiumSubscriptionCommand
import com.velrodor.feature.choosesubscription.children.premium.model.PremiumSubscriptionArgs
import com.velrodor.feature.choosesubscription.children.review.adapter.SubscriptionReviewPagerAdapter
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionViewModel
import com.velrodor.firebase.FirebaseEvents
import org.kodein.di.instance

class PremiumSubscriptionFragment :
    InteractionFragment<
        FragmentPlusSubscriptionBinding,
        PremiumSubscriptionCommand,
        PremiumSubscriptionAction,
        PremiumSubscriptionViewModel>() {

    companion object {
        /**
         * The same key is written by newInstance and read back by the args delegate, so both must
         * stay in step.
         */
        private const val ARGS_KEY = "PremiumSubscriptionFragmentArgs"
        fun newInstance(args: PremiumSubscriptionArgs) =
            PremiumSubscriptionFragment().apply {
                arguments = bundleOf(ARGS_KEY to args)
            }
    }

    override fun hasBottomNavigation(): Boolean = false

    override val viewModel: PremiumSubscriptionViewModel by viewModel()
    private val chooseSubscriptionViewModel: ChooseSubscriptionViewModel by parentFragmentViewModel()

    /**
     * Lazy, so the bundle is read only on first use, after arguments are attached. A missing key
     * or a value of another type yields null, and the !! then throws NullPointerException.
     */
    private val args: PremiumSubscriptionArgs by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload only exists from API 33 on
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, PremiumSubscriptionArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? PremiumSubscriptionArgs
        }
        parcelable!!
    }

    /**
     * Resolved through Kodein. The same adapter is filled by SubmitList commands and emits the FAQ
     * events observed in setupDelegateEvents.
     */
    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentPlusSubscriptionBinding.inflate(inflater, parent, attachToParent)

    /**
     * OnScreenStarted is posted before the footer, list adapter and click listeners are wired.
     * Per-view setup such as the pagers, delegate events and header image is done separately in
     * onEveryLaunch.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        postAction(PremiumSubscriptionAction.OnScreenStarted)
        setupTryPremiumFooter()
        setupRecycler()
        initListeners()
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupAdvantagesViewPager()
        setupReviewsViewPager()
        setupDelegateEvents()
        setupPlusImage()
    }

    /**
     * Every command variant is handled in this exhaustive when, so adding a command type requires
     * a branch here.
     */
    override fun renderCommand(command: PremiumSubscriptionCommand) {
        when (command) {
            PremiumSubscriptionCommand.NavigateBack -> findNavController().navigateUp()
            is PremiumSubscriptionCommand.SubmitList -> delegatesAdapter.submitList(command.list)
            is PremiumSubscriptionCommand.AnimateToPosition -> scrollToPosition(command.position)
            is PremiumSubscriptionCommand.ScrollToSubscriptionFeature -> scrollToPlanningSectionItem(command.item)
            PremiumSubscriptionCommand.ShowTryPremium -> showTryPremium()
        }
    }

    /**
     * The three plan buttons differ only in the id and offer token taken from args. Each one
     * passes the same "PREMIUM" string to the parent view model.
     */
    private fun initListeners() {
        with(binding.tryPremium) {
            setMonthlySubscriptionOnClickListener {
                chooseSubscriptionViewModel.onSubscriptionSelected(
                    args.monthlySubscriptionId,
                    "PREMIUM",
                    args.monthlyOfferToken
                )
            }
            setQuarterlySubscriptionOnClickListener {
                chooseSubscriptionViewModel.onSubscriptionSelected(
                    args.quarterlySubscriptionId,
                    "PREMIUM",
                    args.quarterlyOfferToken
                )
            }
            setAnnuallySubscriptionOnClickListener {
                chooseSubscriptionViewModel.onSubscriptionSelected(
                    args.annuallySubscriptionId,
                    "PREMIUM",
                    args.annuallyOfferToken
                )
            }
        }

        // Any scroll of the outer view collapses the footer's expandable part. ShowTryPremium is
        // the counterpart that opens it again.
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.tryPremium.hideExpandableLayout()
        }
    }

    /**
     * Waits 250 ms before measuring, then animates to the child's position. getChildAt uses the
     * index among the RecyclerView's current child views.
     */
    private fun scrollToPosition(position: Int) {
        delayed(250L) {
            // Child y is relative to the RecyclerView, so the RecyclerView's own y in the scroll
            // content is added. For example, a list at 800 px with the child at 120 px gives a
            // target of 920.
            val y = binding.recyclerView.y + binding.recyclerView.getChildAt(position).y
            binding.scrollView.smoothScrollTo(0, y.toInt())
        }
    }

    private fun setupDelegateEvents() {
        // FAQ heading clicks are turned into OnHeaderClicked actions carrying the clicked item. No
        // other FaqDelegateEvent is mapped here.
        delegatesAdapter.eventsOfType<FaqDelegateEvent>().observeByAction { event ->
            when (event) {
                is FaqDelegateEvent.HeadingClicked -> PremiumSubscriptionAction.OnHeaderClicked(event.item)
            }
        }
    }

    private fun setupRecycler() = with(binding.recyclerView) {
        adapter = delegatesAdapter
    }

    private fun setupAdvantagesViewPager() {
        // A single callback is shared by all five sections, so every story tap reaches the parent
        // view model with its feature item.
        val onStoryClicked = { item: UiSubscriptionFeature ->
            chooseSubscriptionViewModel.onStoryClicked(item)
        }
        with(binding) {
            // The SubscriptionSectionType argument, not the binding field name, decides what each
            // view shows. The false and true flags are passed identically to all five sections.
            recipesSection.setupSection(SubscriptionSectionType.PLANNING_SECTION, false, onStoryClicked, true)
            trackingSection.setupSection(SubscriptionSectionType.RECIPES_SECTION, false, onStoryClicked, true)
            adFreeExperienceSection.setupSection(SubscriptionSectionType.TRACKING_SECTION, false, onStoryClicked, true)
            extraPerksSection.setupSection(SubscriptionSectionType.AD_FREE_EXPERIENCE_SECTION, false, onStoryClicked, true)
            planningSection.setupSection(SubscriptionSectionType.EXTRA_PERKS_SECTION, false, onStoryClicked, true)
        }
    }

    private fun setupReviewsViewPager() {
        binding.reviewsViewPager.adapter =
            SubscriptionReviewPagerAdapter(this, viewModel.getReviews())

        // The tab configurator is empty, so the indicator only gets one unlabeled tab per review
        // page.
        TabLayoutMediator(binding.reviewsIndicator, binding.reviewsViewPager) { _, _ -> }
            .attach()
    }

    private fun setupTryPremiumFooter() {
        with(binding.tryPremium) {
            setTitle(getString(R.string.try_premium_today).fromHtml())
            setMonthlyPrice(args.monthlyPrice)
            setQuarterlyPrice(args.quarterlyPrice)
            setAnnuallyPrice(args.annuallyPrice)
            // Both footer links here only log an analytics event with no parameters.
            restorePurchasesOnClickListener = {
                firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_RESTORED_PURCHASES_SELECTED.value, null)
            }
            termsDisclosuresOnClickListener = {
                firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_TERMS_DISCLOSURES_SELECTED.value, null)
            }
        }
    }

    private fun setupPlusImage() {
        with(binding) {
            subTypeImage.setImageResource(R.drawable.premium_type_image)
            // Only the premium variant of the shared layout turns the best-value badge on and sets
            // the premium image and texts.
            premiumBestValue.isVisible = true
            imageTopDescription.text = requireContext().getString(R.string.subs_top_desc_premium)
            imageBottomDescription.text = requireContext().getString(R.string.subs_bottom_desc_premium)
        }
    }

    private fun scrollToPlanningSectionItem(item: UiSubscriptionFeature) {
        // recipesSection is the view given PLANNING_SECTION above, so item offsets are looked up
        // there. Unlike scrollToPosition, this jumps at once, with no delay or animation.
        val y = (binding.recipesSection.y + binding.recipesSection.getItemYPos(item)).toInt()
        binding.scrollView.scrollTo(0, y)
    }

    private fun showTryPremium() {
        with(binding.tryPremium) {
            // The check keeps an already expanded footer from being expanded again.
            if (!isExpanded) {
                showExpandableLayout()
            }
        }
    }
}
