/*
 * Checks notifications end to end under Robolectric: pushes handed to the app's messaging service,
 * the unread counter on the bell, the inbox, the notification settings and the permission screen.
 * start signs a user in, optionally marks the permission prompt as already asked, and launches.
 * The activity it launches is kept in a field that the helpers use and that the push tap test
 * later replaces. The server's single user holds the inbox entries and the settings, so each
 * assertion reads back what the app wrote there.
 */
package com.velrodor.feature.notification

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.velrodor.R
import com.velrodor.feature.main.MainActivity
import com.velrodor.firebase.cloud_messaging.NotificationService
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.stubs.server.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications (jobs 59–63): pushes, the inbox and the preferences, as a signed-in user meets them. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    /**
     * A new server per test instance, stopped after leave in stop.
     */
    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    /**
     * Set by start and replaced when a notification's tap builds a new MainActivity; the helpers
     * always use the latest one.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Every click is followed by a wait on a condition that never holds, so the click's work has
     * run as far as idleUntil allows before the caller checks anything.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idleUntil { false } }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    private fun user() = server.db.users.single()

    /**
     * With asked false the prompt is not marked as asked, and the launch lands on the permission
     * screen.
     */
    private fun start(asked: Boolean = true) {
        signUp("sam@example.com")
        if (asked) notificationsAsked()
        activity = launch() as FragmentActivity
        idleUntil { false }
    }

    private fun inbox() {
        start()
        click(R.id.notificationBell)
        // Waits for at least two rows in the inbox list; a list that is not there yet counts as
        // zero.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 1 }
    }

    /** Jobs 59 and 60: a new-recipe push is shown and counted on the bell; its tap, with a newer push up, opens the recipe and marks it read. */
    @Test
    fun pushIsShownAndItsTapOpensTheRecipe() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Granted before start, so the app runs with the notification permission already held when
        // the push arrives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        val counter = { activity.findViewById<TextView>(R.id.counter).text.toString() }
        // The id of the user's stored new_recipe entry. The push carries it as
        // push_notification_id, tying the later tap to that entry.
        val sent = user().inbox.first { it.type == "new_recipe" }.id
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("notification_type", "new_recipe")
            .putExtra("id", "3017").putExtra("push_notification_id", "$sent").putExtra("gcm.notification.body", "Chocolate mousse")
        // The intent carries the messaging event action, with the data keys and the body under
        // gcm.notification.body. buildService creates NotificationService, and startCommand hands
        // it this intent directly.
        Robolectric.buildService(NotificationService::class.java, push).create().startCommand(0, 1)
        idleUntil { counter() == "3" }
        assertEquals("3", counter()) // the two unread ones the back end counts, and this one
        // Exactly one notification is posted so far, and its big text is the push body.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Chocolate mousse", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // A second push, carrying the custom_message entry's id, is posted after the first, so the
        // tap below happens with a newer notification showing.
        val newer = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("notification_type", "new_meal_plan")
            .putExtra("push_notification_id", "${user().inbox.first { it.type == "custom_message" }.id}").putExtra("gcm.notification.body", "New plan")
        Robolectric.buildService(NotificationService::class.java, newer).create().startCommand(0, 1)
        idleUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size == 2 }

        // Sending the first notification's PendingIntent starts an activity, which the
        // application's shadow records instead of launching.
        shown.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // That intent builds a fresh MainActivity, as the system would on the tap. The wait needs
        // both the recipe screen and a read mark on the entry the push named.
        activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        idleUntil { destination() == R.id.recipeDetailsFragment && user().inbox.first { it.id == sent }.read != null }
        assertEquals(R.id.recipeDetailsFragment, destination())
        assertNotNull(user().inbox.first { it.id == sent }.read)
    }

    /** Job 61: the bell opens the inbox; a notification tapped there is marked read and opens its recipe. */
    @Test
    fun inboxOpensANotification() {
        inbox()
        assertEquals(R.id.notificationInboxFragment, destination())
        // The first laid-out row must be the new-recipe entry; its mealDetailsLayout is the part
        // that takes the tap.
        val row = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("New recipe: chocolate mousse, light and sugar-free.", row.findViewById<TextView>(R.id.title).text.toString())
        row.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { destination() != R.id.notificationInboxFragment }
        assertEquals(R.id.recipeDetailsFragment, destination())
        assertNotNull(user().inbox.first { it.type == "new_recipe" }.read)
    }

    /** Job 62: from the inbox's settings icon, turning off new-recipe notifications and saving stores it. */
    @Test
    fun preferencesAreSaved() {
        inbox()
        click(R.id.rightIcon)
        assertEquals(R.id.notificationSettingsFragment, destination())
        // The newRecipesSwitch row holds an appSwitch. Clicking it turns new-recipe notifications
        // off before the right icon saves.
        activity.findViewById<View>(R.id.newRecipesSwitch).findViewById<View>(R.id.appSwitch).performClick()
        click(R.id.rightIcon)
        idleUntil { user().settings["new_recipe"] == false }
        // The whole settings map is compared, so the other three types must have been left on.
        assertEquals(mapOf("new_recipe" to false, "new_meal_plan" to true, "custom_message" to true, "macro_tracker_reminder" to true), user().settings)
    }

    /** Job 63: a user not yet asked sees the permission screen; allowing notifications leads to the tracker. */
    @Test
    fun allowNotifications() {
        start(asked = false)
        assertEquals(R.id.notificationPermissionsFragment, destination())
        click(R.id.openPermissionsButton)
        // Robolectric records the request instead of showing the system dialog. The test grants
        // the permission and then hands the result to the activity itself, as the system does once
        // the user allows it.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleUntil { destination() == R.id.macroTrackerFragment }
        assertEquals(R.id.macroTrackerFragment, destination())
    }
}
