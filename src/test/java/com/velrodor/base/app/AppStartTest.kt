/*
 * Launches the app as a user would, against a local back end, and checks which screen the nav
 * graph settles on for a new user, a signed-in user and a user whose session has expired. Each
 * test prepares stored state with helpers such as signUp before launch(), then waits with
 * idleUntil. stop() tears down the launch and the server after every test.
 */
package com.velrodor.base.app

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.velrodor.R
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.stubs.server.Server
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start as a user's launch runs it: App, then MainActivity with its nav graph, against the back end. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * A new server for each test, since JUnit creates the class anew for each test method.
     */
    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    @Test
    fun newUserSeesTheIntroductoryScreen() {
        val activity = launch() as FragmentActivity
        // The condition never holds, so this idles as long as idleUntil allows before the check.
        idleUntil { false }
        assertEquals(R.id.introductoryFragment, activity.destination())
    }

    @Test
    fun signedInUserLandsOnTheMacroTrackerWithTheDayLoaded() {
        signUp("sam@example.com")
        notificationsAsked()
        val activity = launch() as FragmentActivity
        // Looks the list up on each call, since it may not exist until the screen loads.
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(R.id.macroTrackerFragment, activity.destination())
        assertTrue(list()!!.adapter!!.itemCount > 0)
    }

    @Test
    fun sessionTheBackEndNoLongerRefreshesEndsAtSignIn() {
        signUp("sam@example.com")
        // Advances the server by refreshDays + 1 days, past the span within which the stored
        // session could still be refreshed.
        server.advance(Duration.ofDays(server.refreshDays + 1))
        val activity = launch() as FragmentActivity
        idleUntil { activity.destination() == R.id.signInFragment }
        assertEquals(R.id.signInFragment, activity.destination())
    }
}
