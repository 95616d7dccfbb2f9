/*
 * Shows a week's meal preps in four sections: user input goes to MealPrepViewModel as
 * MealPrepAction posts, and the MealPrepCommand values coming back are drawn in renderCommand.
 * One-time wiring of the toolbar, week selector, sections, swipe refresh, result listener and icon
 * switch happens in onFirstLaunch, while the delegate event subscription is set up again on every
 * launch. A SubmitPreps command fills the four injected adapters and hides any section that has no
 * items. Edits run in a separate screen reached through navigation, and its outcome returns
 * through a fragment result that is posted as EditResultReceived.
 */
package com.velrodor.feature.mealprep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.polyak.iconswitch.IconSwitch
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.mealprep.MealPrepDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.databinding.FragmentMealPrepBinding
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.mealprep.interaction.MealPrepAction
import com.velrodor.feature.mealprep.interaction.MealPrepCommand
import com.velrodor.feature.mealprep.model.UiMealPreps
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import org.kodein.di.instance

class MealPrepFragment :
    InteractionFragment<FragmentMealPrepBinding, MealPrepCommand, MealPrepAction, MealPrepViewModel>() {

    override val viewModel: MealPrepViewModel by viewModel()
    /**
     * Set once in onFirstLaunch from a string resource; being lateinit, any read before then
     * throws.
     */
    private lateinit var userLevel: String

    /**
     * All four adapters are resolved lazily from the Kodein container by type with no tag, and
     * setupMealPrepsSections pairs them one-to-one with the four section views.
     */
    private val breakfastAdapter: DelegatesAdapter by instance()
    private val lunchAdapter: DelegatesAdapter by instance()
    private val dinnerAdapter: DelegatesAdapter by instance()
    private val snacksAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMealPrepBinding = FragmentMealPrepBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation() = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        // planName is used as a string resource id, so the stored value is the localized text, not
        // the id.
        userLevel = getString(viewModel.userLevel.planName)
        postAction(MealPrepAction.ScreenStarted)
        setupToolbar()
        setupWeekSelector()
        setupMealPrepsSections()
        setupSwipeRefresh()
        setupFragmentResultListener()
        setupIconSwitch(binding.iconSwitch) { checked: IconSwitch.Checked ->
            postAction(MealPrepAction.OnMealPlanTypeChanged(checked))
        }
        // Logged with no parameters, and only on first launch, so returning to the screen does not
        // log it again.
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_MEAL_PREP.value, null)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // The subscription is tied to the fragment lifecycle, which is why it is set up again on
        // each launch instead of once.
        setupDelegateEvent()
    }

    override fun renderCommand(command: MealPrepCommand) {
        // Commands not listed here fall to the else branch and are ignored.
        when (command) {
            is MealPrepCommand.SetWeekSelector -> binding.weekSelector.setWeek(command.first, command.last)
            is MealPrepCommand.SetProgress -> binding.progressView.setVisible(command.isLoading)
            // RenderLayout and RenderError always leave the content group and the error view in
            // opposite visibility states.
            MealPrepCommand.RenderLayout -> {
                with(binding) {
                    errorView.isVisible = false
                    group.isVisible = true
                }
            }
            is MealPrepCommand.RenderError -> {
                with(binding) {
                    group.isVisible = false
                    // The error view's action hands its argument straight to support navigation.
                    errorView.show(command.message) { navigateToSupportFragment(it) }
                }
            }
            is MealPrepCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is MealPrepCommand.SubmitPreps -> submitPreps(command.preps)
            is MealPrepCommand.NavigateToEdit -> navigateToEdit(command.prep)
            MealPrepCommand.NavigateToSendEmail -> navigateToSendEmail()
            is MealPrepCommand.NavigateToDownloadPdf -> navigateToDownloadPdf(command.args)
            MealPrepCommand.NavigateUp -> findNavController().navigateUp()
            else -> Unit
        }
    }

    /**
     * Each adapter gets its list, and its section is shown only when that list is non-empty; for
     * example, with two breakfast items and no snacks, the breakfast section shows two rows and
     * the snacks section is hidden.
     */
    private fun submitPreps(preps: UiMealPreps) {
        breakfastAdapter.submitList(preps.breakfast)
        binding.breakfastMealPrep.setVisibility(preps.breakfast.isNotEmpty())
        lunchAdapter.submitList(preps.lunch)
        binding.lunchMealPrep.setVisibility(preps.lunch.isNotEmpty())
        dinnerAdapter.submitList(preps.dinner)
        binding.dinnerMealPrep.setVisibility(preps.dinner.isNotEmpty())
        snacksAdapter.submitList(preps.snacks)
        binding.snacksMealPrep.setVisibility(preps.snacks.isNotEmpty())
    }

    private fun setupDelegateEvent() {
        // Only EditClicked events lead to work here, and any other MealPrepDelegateEvent is
        // dropped. The action is posted first, then the analytics event is logged with the clicked
        // item's id.
        breakfastAdapter.eventsOfType<MealPrepDelegateEvent>().observe(lifecycle) { clickedEvent ->
            if (clickedEvent is MealPrepDelegateEvent.EditClicked) {
                postAction(MealPrepAction.MealPrepClicked(clickedEvent.item))
                firebaseAnalytics.logEvent(
                    FirebaseEvents.MEAL_PREP_INSTRUCTIONS_EDIT_SELECTED.value,
                    bundleOf(FirebaseBaseParams.itemIdPair(clickedEvent.item.itemId))
                )
            }
        }
    }

    private fun setupFragmentResultListener() {
        // The listener key has to match the one the edit screen sets its result under.
        // Bundle.getInt returns 0 if the result-code entry is missing, so the view model receives
        // 0 in that case.
        setFragmentResultListener("MealPrepEditFragmentResultKey") { _, bundle ->
            postAction(MealPrepAction.EditResultReceived(bundle.getInt("MealPrepEditFragmentResultKey-resultCode")))
        }
    }

    private fun setupMealPrepsSections() {
        binding.breakfastMealPrep.initView(breakfastAdapter)
        binding.lunchMealPrep.initView(lunchAdapter)
        binding.dinnerMealPrep.initView(dinnerAdapter)
        binding.snacksMealPrep.initView(snacksAdapter)
    }

    /**
     * Both arrows log the same analytics event, so the direction is carried only by the posted
     * action.
     */
    private fun setupWeekSelector() {
        with(binding.weekSelector) {
            setOnPreviousWeekClickListener {
                postAction(MealPrepAction.PreviousWeekClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PREP_DATE_SELECTED.value, null)
            }
            setOnNextWeekClickListener {
                postAction(MealPrepAction.NextWeekClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PREP_DATE_SELECTED.value, null)
            }
        }
    }

    private fun setupSwipeRefresh() {
        with(binding.swipeRefresh) {
            setOnRefreshListener {
                // The pull-to-refresh spinner is cleared at once, and loading is shown through
                // progressView when the view model sends SetProgress.
                isRefreshing = false
                postAction(MealPrepAction.RefreshSwiped)
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            onLeftIconClick = { postAction(MealPrepAction.OnLeftIconClicked) }
            onRightIconClick = {
                openRightActionIconPopupMenu(R.menu.meal_prep_toolbar_menu)
            }
            onRightSecondIconPopupMenuItemClicked = { selectedId ->
                when (selectedId) {
                    // Only the downloadPdf and sendToEmail ids trigger anything. Each one posts
                    // its action before logging, and every other menu id is ignored.
                    R.id.downloadPdf -> {
                        postAction(MealPrepAction.DownloadPdfClicked)
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.MEAL_PREP_DOWNLOAD_PDF_SELECTED.value,
                            null
                        )
                    }
                    R.id.sendToEmail -> {
                        postAction(MealPrepAction.SendEmailClicked)
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.MEAL_PREP_SEND_TO_EMAIL_SELECTED.value,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * The prep is passed as a navigation argument through the generated directions class, and the
     * move goes through safeNavigate rather than a plain navigate call.
     */
    private fun navigateToEdit(prep: UiCreateMealPrep) {
        val action = MealPrepFragmentDirections.actionMealPrepFragmentToMealPrepEditFragment(prep)
        findNavController().safeNavigate(action)
    }

    private fun navigateToSendEmail() {
        val action = MealPrepFragmentDirections.actionMealPrepFragmentToSendEmailFormFragment()
        findNavController().safeNavigate(action)
    }

    private fun navigateToDownloadPdf(args: DownloadPdfArgs) {
        val action = MealPrepFragmentDirections.actionMealPrepFragmentToDownloadPdfFragment(args)
        findNavController().safeNavigate(action)
    }
}
