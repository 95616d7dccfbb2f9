/*
 * Shows the Plus subscription offer: plan prices from parcelled arguments, a row of feature
 * sections, a review pager and a recycler of FAQ items whose list comes from the view model. The
 * fragment posts actions, such as screen start and FAQ heading clicks, to
 * PlusSubscriptionViewModel, and renderCommand applies the commands it sends back: submitting the
 * list, scrolling, expanding the try-premium panel or navigating back. Plan taps and feature story
 * taps skip that loop and go straight to the parent's ChooseSubscriptionViewModel. The fragment
 * must be built through newInstance so that its arguments are present when args is first read.
 */
package com.velrodor.feature.choosesubscription.children.plus

import android.os.Build
import android.os.Bundle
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
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.databinding.FragmentPlusSubscriptionBinding
import com.velrodor.feature.choosesubscription.children.plus.interaction.PlusSubscriptionAction
import com.velrodor.feature.choosesubscription.children.plus.interaction.PlusSubscriptionCommand
import com.velrodor.feature.choosesubscription.children.plus.model.PlusSubscriptionArgs
import com.velrodor.feature.choosesubscription.children.review.adapter.SubscriptionReviewPagerAdapter
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionViewModel
import com.velrodor.firebase.FirebaseEvents
import org.kodein.di.instance

class PlusSubscriptionFragment :
    InteractionFragment<FragmentPlusSubscriptionBinding, PlusSubscriptionCommand, PlusSubscriptionAction, PlusSubscriptionViewModel>() {

    override val viewModel: PlusSubscriptionViewModel by viewModel()

    /**
     * Scoped to the parent fragment, so plan selections and story clicks are handled by the screen
     * that hosts this child.
     */
    private val chooseSubscriptionViewModel: ChooseSubscriptionViewModel by parentFragmentViewModel()

    /**
     * Read lazily from the bundle that newInstance fills; API 33 and later use the typed
     * getParcelable, older versions use the untyped call with a safe cast.
     */
    private val args: PlusSubscriptionArgs by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, PlusSubscriptionArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<android.os.Parcelable>(ARGS_KEY) as? PlusSubscriptionArgs
        }
        // Throws if the key is missing or holds another type; requireArguments already throws when
        // there is no bundle at all.
        parcelable!!
    }

    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPlusSubscriptionBinding =
        FragmentPlusSubscriptionBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        postAction(PlusSubscriptionAction.OnScreenStarted)
        setupTryPremiumView()
        setupRecycler()
        initListeners()
    }

    /**
     * Pager adapters, section callbacks and the FAQ event subscription are created again on each
     * launch, unlike the one-time setup above.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupAdvantagesViewPager()
        setupReviewsViewPager()
        setupDelegateEvents()
        setupPlusImage()
    }

    override fun renderCommand(command: PlusSubscriptionCommand) {
        when (command) {
            PlusSubscriptionCommand.NavigateBack -> findNavController().navigateUp()
            is PlusSubscriptionCommand.SubmitList -> delegatesAdapter.submitList(command.list)
            is PlusSubscriptionCommand.AnimateToPosition -> scrollToPosition(command.position)
            PlusSubscriptionCommand.ShowTryPremium -> showTryPremium()
        }
    }

    /**
     * All three plans report the same name, "PLUS", and differ only in the subscription id and
     * offer token taken from args.
     */
    private fun initListeners() = with(binding) {
        tryPremium.apply {
            setMonthlySubscriptionOnClickListener {
                chooseSubscriptionViewModel.onSubscriptionSelected(
                    subscriptionId = args.monthlySubscriptionId,
                    subscriptionName = "PLUS",
                    offerToken = args.monthlyOfferToken
                )
            }
            setQuarterlySubscriptionOnClickListener {
                chooseSubscriptionViewModel.onSubscriptionSelected(
                    subscriptionId = args.quarterlySubscriptionId,
                    subscriptionName = "PLUS",
                    offerToken = args.quarterlyOfferToken
                )
            }
            setAnnuallySubscriptionOnClickListener {
                chooseSubscriptionViewModel.onSubscriptionSelected(
                    subscriptionId = args.annuallySubscriptionId,
                    subscriptionName = "PLUS",
                    offerToken = args.annuallyOfferToken
                )
            }
        }

        // Any scroll collapses the try-premium panel, so it stays open only while the page is
        // still.
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.tryPremium.hideExpandableLayout()
        }
    }

    /**
     * After a 250 ms delay, the target is the recycler's top in the scroll content plus the
     * child's own y; with the recycler at 800 and the child at 300, the page scrolls to 1100.
     */
    private fun scrollToPosition(position: Int) {
        delayed(250L) {
            val animateToY = binding.recyclerView.y + binding.recyclerView.getChildAt(position).y

            binding.scrollView.smoothScrollTo(0, animateToY.toInt())
        }
    }

    /**
     * Each FAQ heading click becomes an OnHeaderClicked action that carries the clicked item, and
     * the view model's commands then update the list.
     */
    private fun setupDelegateEvents() {
        delegatesAdapter
            .eventsOfType<FaqDelegateEvent>()
            .observeByAction { event ->
                when (val faqEvent = event as FaqDelegateEvent) {
                    is FaqDelegateEvent.HeadingClicked -> PlusSubscriptionAction.OnHeaderClicked(
                        faqEvent.item as BaseDelegateItem
                    )
                }
            }
    }

    private fun setupRecycler() = with(binding) {
        recyclerView.adapter = delegatesAdapter
    }

    private fun setupAdvantagesViewPager() = with(binding) {
        // One shared callback sends a story tap from any section to the parent view model.
        val onSubscriptionStoryClicked: (UiSubscriptionFeature) -> Unit = { item ->
            chooseSubscriptionViewModel.onStoryClicked(item)
        }

        recipesSection.setupSection(
            type = SubscriptionSectionType.RECIPES_SECTION,
            isCrossedOut = false,
            onClick = onSubscriptionStoryClicked
        )
        trackingSection.setupSection(
            type = SubscriptionSectionType.TRACKING_SECTION,
            isCrossedOut = false,
            onClick = onSubscriptionStoryClicked
        )
        adFreeExperienceSection.setupSection(
            type = SubscriptionSectionType.AD_FREE_EXPERIENCE_SECTION,
            isCrossedOut = false,
            onClick = onSubscriptionStoryClicked
        )
        extraPerksSection.setupSection(
            type = SubscriptionSectionType.EXTRA_PERKS_SECTION,
            isCrossedOut = false,
            onClick = onSubscriptionStoryClicked
        )
        // Only the planning section is crossed out.
        planningSection.setupSection(
            type = SubscriptionSectionType.PLANNING_SECTION,
            isCrossedOut = true,
            onClick = onSubscriptionStoryClicked
        )
    }

    private fun setupReviewsViewPager() = with(binding) {
        // TabLayoutMediator gets an empty tab configurator, so the indicator only mirrors the page
        // count and position, without titles.
        reviewsViewPager.adapter = SubscriptionReviewPagerAdapter(this@PlusSubscriptionFragment, viewModel.getReviews())
        TabLayoutMediator(reviewsIndicator, reviewsViewPager) { _, _ -> }.attach()
    }

    /**
     * The title string is parsed with fromHtml. Each price comes straight from args, and the
     * restore and terms listeners only log analytics events with no parameters.
     */
    private fun setupTryPremiumView() = with(binding) {
        tryPremium.apply {
            setTitle(getString(R.string.try_plus_today).fromHtml())
            setMonthlyPrice(args.monthlyPrice)
            setQuarterlyPrice(args.quarterlyPrice)
            setAnnuallyPrice(args.annuallyPrice)
            restorePurchasesOnClickListener = {
                firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_RESTORED_PURCHASES_SELECTED.value, null)
            }
            termsDisclosuresOnClickListener = {
                firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_TERMS_DISCLOSURES_SELECTED.value, null)
            }
        }
    }

    /**
     * Sets the Plus image and description texts and hides the best-value badge.
     */
    private fun setupPlusImage() = with(binding) {
        subTypeImage.setImageResource(
            R.drawable.plus_type_image
        )

        premiumBestValue.isVisible = false

        imageTopDescription.setText(requireContext().getString(R.string.subs_top_desc_plus))
        imageBottomDescription.setText(requireContext().getString(R.string.subs_bottom_desc_plus))
    }

    /**
     * Expands the panel only when it is collapsed, so a repeated ShowTryPremium command leaves an
     * open panel as it is.
     */
    private fun showTryPremium() = with(binding) {
        if (!tryPremium.isExpanded) {
            tryPremium.showExpandableLayout()
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    companion object {
        private const val ARGS_KEY = "PlusSubscriptionFragmentArgs"

        /**
         * Stores args under ARGS_KEY, which the lazy args property reads back; a fragment created
         * any other way fails on its first use of args.
         */
        fun newInstance(args: PlusSubscriptionArgs): PlusSubscriptionFragment =
            PlusSubscriptionFragment().apply {
                arguments = bundleOf(
                    ARGS_KEY to args
                )
            }
    }
}
