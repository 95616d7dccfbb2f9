/*
 * Shows the app's "More" menu as a list and connects it to MoreViewModel in both directions. Taps
 * on list delegates become MoreAction values, and MoreCommand values from the view model become
 * navigation, external activities, list updates or error messages. onViewCreated wires everything
 * up once per view: it posts the start action, attaches the injected adapter, merges the delegate
 * event streams, hooks the collapsing toolbar and starts collecting uiState. Most handlers log an
 * analytics event before acting, so each menu choice is tracked on the way out.
 */
package com.velrodor.feature.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.delegates.entry.EntryDelegateEvent
import com.velrodor.base.ui.delegates.profile.ProfileDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.FragmentMoreBinding
import com.velrodor.feature.more.interaction.MoreAction
import com.velrodor.feature.more.interaction.MoreCommand
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance
import kotlin.math.abs

class MoreFragment : InteractionFragment<FragmentMoreBinding, MoreCommand, MoreAction, MoreViewModel>() {

    override val viewModel: MoreViewModel by viewModel()

    override val useCachedView = false

    private lateinit var userLevel: String

    /**
     * Injected through Kodein rather than built per view; because the view is recreated, the
     * adapter is reattached to each new RecyclerView in setupRecyclerView.
     */
    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMoreBinding {
        return FragmentMoreBinding.inflate(inflater, parent, attachToParent)
    }

    override fun hasBottomNavigation(): Boolean = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolves the plan name from a string resource id; getString needs an attached context,
        // which is why this runs here and not in a field initializer.
        userLevel = getString(viewModel.userLevel.planName)
        super.onViewCreated(view, savedInstanceState)
        postAction(MoreAction.OnScreenStarted)
        setupRecyclerView()
        setupDelegateEvents()
        setupCollapseToolbar()
        observeUiChanges()

        // onViewCreated runs again each time the view is recreated, so the screen view is logged
        // on every return to this screen, not once per fragment instance.
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_MORE.value, null)
    }

    /**
     * Object commands are matched by equality and data-carrying commands by type with is; each
     * maps to exactly one handler.
     */
    override fun renderCommand(command: MoreCommand) {
        when (command) {
            is MoreCommand.LaunchIntent -> launchNewActivity(intent = command.intent, entry = command.entry)
            is MoreCommand.SubmitDelegates -> delegatesAdapter.submitList(command.list)
            is MoreCommand.NavigateToMyMacrosFragment -> navigateToMyMacros()
            MoreCommand.NavigateToSupportWebViewFragment -> navigateToSupportWebViewFragment()
            MoreCommand.NavigateToManageSubscriptionFragment -> navigateToManageSubscriptionFragment()
            MoreCommand.NavigateToMealPrepFragment -> navigateToMealPrepFragment()
            MoreCommand.NavigateToUpdateProfileFragment -> navigateToUpdateProfileFragment()
            MoreCommand.NavigateToKetoIngredientDiscountsFragment -> navigateToKetoIngredientDiscountsFragment()
            MoreCommand.OpenGooglePlayStore -> openGooglePLayStore()
            is MoreCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscription(command.plusPageIsVisible)
            MoreCommand.NavigateToNotificationSettings -> navigateToNotificationSettings()
            is MoreCommand.ShowSnackbar -> {
                // Snackbar commands and uiState errors both end up in errorHandler.makeError, so
                // both paths show errors the same way.
                errorHandler.makeError(command.message)
            }
        }
    }

    private fun observeUiChanges() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and starts a
        // fresh collect when it returns. Anything the flow emits on resubscription, such as a
        // lingering errorMessage, is handled again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.progressView.setVisible(uiState.isProgressViewVisible)
                    uiState.errorMessage?.let {
                        errorHandler.makeError(it)
                    }
                }
            }
        }
    }

    /**
     * Several delegates can emit EntryDelegateEvent, so their event streams are merged into one
     * observable through addSource. The cast is backed by the eventType filter. If no delegate
     * matches, the merged stream simply never fires.
     */
    private fun setupDelegateEvents() {
        val entryEvents = SingleLiveEvent<EntryDelegateEvent>()
        delegatesAdapter
            .delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == EntryDelegateEvent::class }
            .forEach { eventDelegate ->
                entryEvents.addSource(eventDelegate.events) { entryEvents.value = it as EntryDelegateEvent }
            }
        entryEvents.observeByAction { event ->
            when (event) {
                is EntryDelegateEvent.ItemClicked -> MoreAction.OnEntryClicked(entry = event.entry)
            }
        }

        // Profile events go through the same merge. The mapping ignores the event's value, so any
        // profile event becomes OnEditProfileClicked.
        val profileEvents = SingleLiveEvent<ProfileDelegateEvent>()
        delegatesAdapter
            .delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == ProfileDelegateEvent::class }
            .forEach { eventDelegate ->
                profileEvents.addSource(eventDelegate.events) { profileEvents.value = it as ProfileDelegateEvent }
            }
        profileEvents.observeByAction { MoreAction.OnEditProfileClicked }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewMoreFragment.adapter = delegatesAdapter
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows more negative while
     * collapsing. Only when its magnitude equals totalScrollRange is the logo shown. For example,
     * with a range of 200, an offset of -200 shows it, while -50 or 0 keep it invisible.
     */
    private fun setupCollapseToolbar() {
        with(binding) {
            appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                        logoNavbarImage.visibility = View.VISIBLE
                    } else if (verticalOffset == 0) {
                        logoNavbarImage.visibility = View.INVISIBLE
                    } else {
                        logoNavbarImage.visibility = View.INVISIBLE
                    }
                }
            )
            toolbar.setToolbarImageInvisible()
        }
    }

    /**
     * Only three entries log an analytics event; every other entry launches its intent without
     * one.
     */
    private fun launchNewActivity(intent: Intent, entry: Entry) {
        when (entry) {
            Entry.KETO_SUPPORT_GROUP ->
                firebaseAnalytics.logEvent(FirebaseEvents.MORE_KETO_SUPPORT_GROUP_SELECTED.value, null)
            Entry.VELRODOR ->
                firebaseAnalytics.logEvent(FirebaseEvents.MORE_WHOLESOME_YUM_WEBSITE_SELECTED.value, null)
            Entry.TERMS_AND_CONDITIONS ->
                firebaseAnalytics.logEvent(FirebaseEvents.MORE_TERMS_CONDITIONS_SELECTED.value, null)
            else -> {}
        }
        startActivity(intent)
    }

    /**
     * Tries the Play Store app through the market scheme first. If no activity can handle that
     * intent, startActivity throws ActivityNotFoundException and the same listing opens as a web
     * URL instead.
     */
    private fun openGooglePLayStore() {
        val appPackageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
        // Logged after either branch, so the event does not record which of the two intents was
        // used.
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_RATE_THIS_APP_SELECTED.value, null)
    }

    /**
     * The navigation helpers below share one pattern: log the analytics event first, then navigate
     * with safeNavigate on this fragment's NavController.
     */
    private fun navigateToMyMacros() {
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_MY_MACROS_SELECTED.value, null)
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToMyMacrosFragment())
    }

    /**
     * Uses a global action, passing the visibility flag and the "more" string as the action's two
     * arguments. Unlike most helpers here, it logs no analytics event.
     */
    private fun navigateToChooseSubscription(plusPageIsVisible: Boolean) {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "more"
            )
        )
    }

    private fun navigateToSupportWebViewFragment() {
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_APP_HELP_SUPPORT_SELECTED.value, null)
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToSupportWebViewFragment())
    }

    private fun navigateToMealPrepFragment() {
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_MEAL_PREP_SELECTED.value, null)
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToMealPrepFragment())
    }

    private fun navigateToManageSubscriptionFragment() {
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_MANAGE_SUBSCRIPTION_SELECTED.value, null)
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToManageSubscriptionFragment())
    }

    private fun navigateToUpdateProfileFragment() {
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_EDIT_PROFILE_SELECTED.value, null)
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToUpdateProfileFragment())
    }

    private fun navigateToKetoIngredientDiscountsFragment() {
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_KETO_INGREDIENTS_DISCOUNT_SELECTED.value, null)
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToKetoIngredientDiscountsFragment())
    }

    /**
     * Like navigateToChooseSubscription, this navigates without logging an analytics event.
     */
    private fun navigateToNotificationSettings() {
        findNavController().safeNavigate(MoreFragmentDirections.actionMoreFragmentToNotificationSettingsFragment())
    }
}
