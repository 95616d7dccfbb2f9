/*
 * Hosts the app's main screen. It connects the bottom navigation to the nav host's controller,
 * turns each MainCommand from MainViewModel into a UI effect, and sends user choices back as
 * MainAction values through postAction. On a fresh start (no saved state) it also wires
 * navigation, stores the launch intent for deep-link handling, starts subscription loading and
 * enqueues a daily subscription-refresh job. On every creation it starts lifecycle-bound
 * collectors and checks for Play in-app updates, and on every resume it restarts an interrupted
 * immediate update. The billing connection held by subscriptionPayments is closed in onDestroy.
 */
package com.velrodor.feature.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.bugfender.sdk.Bugfender
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.velrodor.R
import com.velrodor.base.datasource.preferences.ReviewManagerStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.bottomnavigation.setupWithNavControllerWithCustomLogic
import com.velrodor.base.ui.components.activity.InteractionActivity
import com.velrodor.base.ui.navigation.HasBottomNavigation
import com.velrodor.base.ui.navigation.KeyboardViewsHider
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.payments.SubscriptionPayments
import com.velrodor.base.util.shortcuts.ShortcutHelper
import com.velrodor.base.util.worker.UpdateSubscriptionWorker
import com.velrodor.databinding.ActivityMainBinding
import com.velrodor.feature.deep_link.DeepLinkAndNotificationViewModel
import com.velrodor.feature.grocerylist.GroceryListHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.main.interaction.MainAction
import com.velrodor.feature.main.interaction.MainCommand
import com.velrodor.feature.main.observeGroceryListMessage as collectGroceryListMessages
import com.velrodor.feature.main.observeMacroTrackerMessage as collectMacroTrackerMessages
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MainActivity : InteractionActivity<MainCommand, MainAction, MainViewModel>(), HasBottomNavigation {

    companion object {
        /**
         * The day thresholds are compared with clientVersionStalenessDays in checkForAppUpdate. A
         * low-priority update is offered only after the installed version has been stale for at
         * least 3 days, and a medium one after at least 1 day.
         */
        private const val DAYS_FOR_LOW_PRIORITY_UPDATE = 3
        private const val DAYS_FOR_MEDIUM_PRIORITY_UPDATE = 1
        /**
         * These values are matched against AppUpdateInfo.updatePriority(). Any other priority,
         * such as 1, 2 or 4, matches no branch of the when in checkForAppUpdate and starts no
         * update.
         */
        private const val LOW_PRIORITY_UPDATE = 0
        private const val MEDIUM_PRIORITY_UPDATE = 3
        private const val HIGH_PRIORITY_UPDATE = 5

        //Request code for the in-app update flow
        private const val UPDATE_APP_REQUEST_CODE = 503224850
    }

    override val binding: ActivityMainBinding by viewBinding()
    override val viewModel: MainViewModel by viewModel()

    /**
     * Receives updated plans from renderCommand and supplies the messages shown by
     * observeMealPlanMessage.
     */
    private val mealViewModel: MealPlanActivityViewModel by viewModel()
    internal val deepLinkAndNotificationViewModel: DeepLinkAndNotificationViewModel by viewModel()
    internal val groceryListHelper: GroceryListHelper by instance()
    private val saveRecipeActivityViewModel: SaveRecipeActivityViewModel by viewModel()
    private val userDataStorage: UserDataStorage by instance()

    /**
     * Created on first use, which is initialize() in onCreate. It shows or hides the bottom
     * navigation and its divider together, and setBottomNavigationVisibility goes through it.
     */
    private val keyboardViewsHider: KeyboardViewsHider by lazy {
        KeyboardViewsHider(
            activity = this,
            viewsToManage = listOf(
                binding.bottomNavigation,
                binding.bottomNavigationDivider
            )
        )
    }

    /**
     * Looked up once, on first access. The cast throws if no NavHostFragment with this id is in
     * the fragment manager, so the layout must already be in place before this is read.
     */
    internal val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * The info task is fetched once per activity instance and reused by checkForAppUpdate.
     * onResume instead requests fresh info each time.
     */
    private val appUpdateInfoTask by lazy { appUpdateManager.appUpdateInfo }

    private val reviewManagerStorage: ReviewManagerStorage by instance()
    /**
     * The lazy instance is bound to this activity. It is first created when
     * fetchActiveSubscriptionsOnResume reads isConnecting during onCreate, and onDestroy ends its
     * connection.
     */
    internal val subscriptionPayments: SubscriptionPayments by lazy { SubscriptionPayments(this) }

    internal val macroTrackerHelper: MacroTrackerHelper by instance()
    internal val deprecatedApiHelper: DeprecatedApiHelper by instance()

    internal val intentFactory: IntentFactory by instance()

    private val notificationBadgeHelper: NotificationBadgeHelper by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated during creation use
        // AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // This block runs only on a fresh start. After recreation, onRestoreInstanceState wires
        // the bottom navigation instead, and the intent and the periodic work are not registered
        // again.
        if (savedInstanceState == null) {
            setupBottomNav()
            fetchActiveSubscriptions()
            saveDeepLinkIntent(intent)
            setupWorkManager()
        }
        // Posted on every creation, including recreation after a configuration change.
        postAction(MainAction.OnActivityCreated)
        keyboardViewsHider.initialize()
        observeMealPlanMessage()
        observeGroceryListMessage()
        observeMacroTrackerMessage()
        checkForAppUpdate()
        // Counts every onCreate, so a recreated activity also increases the launch count.
        reviewManagerStorage.increaseAppLaunches()
        observeSaveFavouriteRecipeError()
        observeNotificationAboutDeprecatedApi()
        observeDeepLinkEventFlow()
        // If the billing client is not connecting, this starts another RESUMED-bound subscription
        // loader.
        fetchActiveSubscriptionsOnResume()
        setBottomNavigationListenerNotificationBadge()
    }

    /**
     * When the activity is already running, a new intent is stored the same way as the launch
     * intent. The navigation check then runs immediately, without waiting for a new creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        saveDeepLinkIntent(intent)
        checkIfAdditionalNavigationIsRequired()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onCreate skips setupBottomNav when state was saved, so the bottom navigation is
        // connected to the controller here.
        setupBottomNav()
        setBottomNavigationListenerNotificationBadge()
    }

    override fun onResume() {
        super.onResume()
        postAction(MainAction.OnGetMealPlanType)
        postAction(MainAction.OnResumeActivity)

        // Each resume requests fresh update info. If an immediate update started earlier is still
        // in progress, for example because the user left the app mid-update, the immediate flow is
        // started again with the same request code so that onActivityResult logs its outcome.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    UPDATE_APP_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Maps each command to one UI effect. SaveUpdatedMealPlan passes the plan paired with null as
     * the first element. RestartNavGraph replaces the controller's graph with the home graph,
     * which resets its back stack.
     */
    override fun renderCommand(command: MainCommand) {
        return when (command) {
            is MainCommand.SetProgress -> binding.progressView.setVisible(command.isLoading)
            is MainCommand.ShowForceDialog -> showForceDialog(command.message)
            is MainCommand.ShowLeftoverDialog -> showLeftoverDialog(command.message)
            is MainCommand.ShowErrorMessage -> errorHandler.makeError(command.message)
            is MainCommand.SaveUpdatedMealPlan -> mealViewModel.sendUpdatedMealPlan(null to command.plan)
            MainCommand.RestartNavGraph -> navController.setGraph(R.navigation.home)
            MainCommand.ClearDynamicsShortcuts -> ShortcutHelper.clearDynamicsShortcuts(this)
        }
    }

    /**
     * clearNumber makes the badge a plain dot with no count. It uses the primary colour and is
     * offset by 15 on each axis.
     */
    fun setMacroTrackerBadge(isVisible: Boolean) {
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.macroTrackerFragment)
        badge.isVisible = isVisible
        badge.backgroundColor = getColor(R.color.colorPrimary)
        badge.horizontalOffset = 15
        badge.verticalOffset = 15
        badge.clearNumber()
    }

    private fun setBottomNavigationListenerNotificationBadge() {
        // The listener fires on every destination change. Inside the Macro Tracker the badge is
        // hidden. Elsewhere it is shown only when the notification count is above zero: a count of
        // 0 hides it and a count of 3 shows the dot.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            //if user is in the Macro Tracker set default Macro Tracker badge state (off)
            if (destination.id == R.id.macroTrackerFragment) {
                setMacroTrackerBadge(false)
            } else {
                //set notification badge
                val isVisible = notificationBadgeHelper.getCurrentNotificationBadgeInfo().notificationCount > 0L
                setMacroTrackerBadge(isVisible)
            }
        }
    }

    private fun observeDeepLinkEventFlow() {
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeDeepLinkEvents(this@MainActivity)
            }
        }
    }

    /**
     * The view model, not this activity, holds the intent. checkIfAdditionalNavigationIsRequired
     * later asks it whether to navigate.
     */
    private fun saveDeepLinkIntent(intent: Intent) {
        deepLinkAndNotificationViewModel.saveIntent(intent)
    }

    fun saveClipboardData(data: String) {
        deepLinkAndNotificationViewModel.saveClipboardData(data)
    }

    fun checkIfAdditionalNavigationIsRequired() {
        deepLinkAndNotificationViewModel.checkIfAdditionalNavigationIsRequired()
    }

    override fun setBottomNavigationVisibility(visible: Boolean) {
        keyboardViewsHider.setManagingViewsVisibility(visible)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the in-app update flow are handled. RESULT_OK is logged as info, and any
        // other result code, such as a cancel, is logged as a warning that includes the code.
        if (requestCode == UPDATE_APP_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bugfender.i(javaClass.simpleName, "Update flow success!")
            } else {
                Bugfender.w(javaClass.simpleName, "Update flow failed! Result code: $resultCode")
            }
        }
    }

    private fun fetchActiveSubscriptions() {
        // Each call launches its own coroutine. It runs loadActiveSubscriptions every time the
        // activity reaches RESUMED and cancels it when the activity drops below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadActiveSubscriptions()
            }
        }
    }

    private fun fetchActiveSubscriptionsOnResume() {
        // Active subscriptions are not fetched while the billing client is still connecting.
        if (subscriptionPayments.isConnecting.not()) {
            // While the client is still connecting, this call launches nothing.
            fetchActiveSubscriptions()
        }
    }

    private fun observeNotificationAboutDeprecatedApi() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDeprecatedApiNotification()
            }
        }
    }

    private fun observeSaveFavouriteRecipeError() {
        // Each error is resolved to text against the context and shown as a short snackbar in
        // snackbarRootView.
        saveRecipeActivityViewModel.saveFavouriteRecipesError.observeBy { message ->
            val snackbar = Snackbar.make(binding.snackbarRootView, message.get(requireContext()), Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    private fun observeMealPlanMessage() {
        mealViewModel.mealPlanMessages.observeBy { (id, message) ->
            val snackbar = Snackbar.make(binding.snackbarRootView, message.get(requireContext()), Snackbar.LENGTH_SHORT)
            // The Undo action is added only when the message carries a meal id. Tapping it posts
            // OnDeleteMealClicked with that id. A null id gives a snackbar with no action.
            id?.let { mealId ->
                snackbar.setAction(R.string.undo) {
                    postAction(MainAction.OnDeleteMealClicked(mealId))
                }
            }
            snackbar.show()
        }
    }

    private fun observeGroceryListMessage() {
        lifecycleScope.launch {
            // Collection runs only while the activity is STARTED. It is cancelled when the
            // activity goes to the background and restarts when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectGroceryListMessages()
            }
        }
    }

    private fun observeMacroTrackerMessage() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMacroTrackerMessages()
            }
        }
    }

    private fun setupBottomNav() {
        val bottomNavigationView = binding.bottomNavigation
        bottomNavigationView.setupWithNavControllerWithCustomLogic(navController, userDataStorage)
    }

    private fun checkForAppUpdate() {
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The update type is chosen by priority. Priority 0 with staleness 2 does nothing,
                // but with staleness 3 and FLEXIBLE allowed it starts a flexible flow. Priority 3
                // needs only 1 stale day. A null staleness blocks both of these cases. Priority 5
                // starts an immediate flow without checking isUpdateTypeAllowed.
                when (appUpdateInfo.updatePriority()) {
                    LOW_PRIORITY_UPDATE -> {
                        val staleness = appUpdateInfo.clientVersionStalenessDays()
                        if (staleness != null && staleness >= DAYS_FOR_LOW_PRIORITY_UPDATE && appUpdateInfo.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            )
                        ) {
                            startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                        }
                    }
                    MEDIUM_PRIORITY_UPDATE -> {
                        val staleness = appUpdateInfo.clientVersionStalenessDays()
                        if (staleness != null && staleness >= DAYS_FOR_MEDIUM_PRIORITY_UPDATE && appUpdateInfo.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            )
                        ) {
                            startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                        }
                    }
                    HIGH_PRIORITY_UPDATE -> {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                }
            }
        }
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo, @AppUpdateType appUpdateType: Int) {
        // An issue is sent every time an update flow starts, so repeated starts are each recorded.
        Bugfender.sendIssue(javaClass.simpleName, "Start update flow!")
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            appUpdateType,
            this,
            UPDATE_APP_REQUEST_CODE
        )
    }

    private fun showForceDialog(message: RString) {
        // The force dialog offers only removing all of this week's instances or cancelling, and it
        // has no per-leftover choice.
        showDialog(
            title = R.string.remove_meal.toStrRes(),
            message = message,
            neutralButtonLabel = R.string.cancel,
            positiveButtonLabel = R.string.remove_all_instances_from_this_week,
            positiveCallback = { postAction(MainAction.OnDeleteAllInstanceFromThisWeekClicked) },
        )
    }

    private fun showLeftoverDialog(message: RString) {
        // The leftover dialog adds a neutral choice that removes only this leftover. Cancel moves
        // to the negative button here.
        showDialog(
            title = R.string.remove_meal.toStrRes(),
            message = message,
            negativeButtonLabel = R.string.cancel,
            positiveButtonLabel = R.string.remove_all_instances_from_this_week,
            neutralButtonLabel = R.string.remove_just_this_leftover_meal,
            positiveCallback = { postAction(MainAction.OnDeleteAllInstanceFromThisWeekClicked) },
            neutralCallback = { postAction(MainAction.OnDeleteJustThisLeftoverClicked) },
        )
    }

    private fun setupWorkManager() {
        // The job runs every 24 hours, but only while a network connection is available. If the
        // worker asks to retry, WorkManager waits 30 minutes and increases the delay linearly on
        // each further retry.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val periodicSubscriptionWork =
            PeriodicWorkRequest.Builder(UpdateSubscriptionWorker::class.java, 24, TimeUnit.HOURS)
                .addTag("UpdateSubscriptionWorker")
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                .build()

        // Enqueued under a unique name with the UPDATE policy. If work with this name already
        // exists, its request is updated in place rather than a second job being added.
        WorkManager
            .getInstance(this)
            .enqueueUniquePeriodicWork(
                "UpdateSubscriptionWorkerUnique",
                ExistingPeriodicWorkPolicy.UPDATE,
                periodicSubscriptionWork
            )
    }

    /**
     * The billing connection is ended before super.onDestroy runs.
     */
    override fun onDestroy() {
        // Close the billing client connection.
        subscriptionPayments.endConnection()

        super.onDestroy()
    }
}
