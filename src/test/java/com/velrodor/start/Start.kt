package com.velrodor.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import com.velrodor.base.app.App
import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.stubs.server.Server
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start on its host here: Robolectric plays the device. It launches the manifest's launcher activity as a
 * user's tap on the icon would, lets the main looper run, and writes a screenshot and the view tree of the screen to
 * target/preview/. The app talks to the replacement back end, started in-process. With -Dstart.signedIn=true a user
 * signs up first, so the app opens on the macro tracker. Run by `mvn -q test-compile exec:exec@preview`; its name keeps it
 * out of the normal test run.
 */
fun main() {
    val result = JUnitCore.runClasses(StartScreen::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {

    @Test
    fun start() {
        Server().start().trustInJvm()
        if (System.getProperty("start.signedIn") == "true") {
            signUp("start@example.com")
            notificationsAsked()
        }
        val activity = launch()
        idleUntil { false }

        val out = File("target/preview").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawAnimated(root, bitmap)
        File(out, "main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val tree = StringBuilder()
        dump(root, 0, tree)
        File(out, "main.txt").writeText(tree.toString())
        println(tree)
        println("Screenshot: ${File(out, "main.png").absolutePath}")
    }

    /**
     * Draws [root] frame by frame, as a device does, until no view runs an animation: a list's layout animation starts on
     * its first frame and moves on with each frame's drawing time, which ViewRootImpl sets from the frame clock before
     * it draws. Nothing draws through ViewRootImpl here, so each frame is given the looper clock's time by hand.
     */
    private fun drawAnimated(root: View, bitmap: Bitmap) {
        val attachInfo = ReflectionHelpers.getField<Any>(root, "mAttachInfo")
        repeat(300) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis())
            bitmap.eraseColor(Color.TRANSPARENT)
            root.draw(Canvas(bitmap))
            if (!animating(root)) return
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun animating(view: View): Boolean =
        view.animation?.hasEnded() == false || (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { animating(g.getChildAt(it)) } } == true

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotBlank() }
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (text != null) out.append(" \"").append(text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }
}

/** A user signs up and logs in through the app's own repositories, and the session is kept as the sign-up screen keeps it. */
fun signUp(email: String, password: String = "secret1") {
    val di = (RuntimeEnvironment.getApplication() as App).di.direct
    val login: LoginRepository = di.instance()
    login.createCustomer(NetworkSignUpRequest(email, password, "Sam")).blockingGet()
    di.instance<AuthenticationHelper>().loggedIn(login.login(NetworkLoginRequest(email, password)).blockingGet())
    di.instance<MyMacrosRepository>().saveMyMacros(NetworkMyMacrosData(1800f, 140f, 20f, 90f)).blockingGet()
}

/** The signed-in user's plan bought and confirmed to the back end as the app confirms a Play purchase ("plus" or "premium"). */
fun subscribe(plan: String, period: String = "monthly") {
    val di = (RuntimeEnvironment.getApplication() as App).di.direct
    val product = "com.velrodor.easyketoapp.subscription.$plan.$period"
    val token = "test-$plan-${System.nanoTime()}"
    di.instance<SubscriptionRepository>().confirmPurchasedSubscription(ConfirmPurchasedSubscriptionBody(token, "", product)).blockingGet()
    di.instance<UserDataStorage>().saveUserData(di.instance<UserRepository>().getUserData().blockingGet().data)
}

/** A user who has already been asked about notifications, so the app opens straight on the tracker. */
fun notificationsAsked() {
    (RuntimeEnvironment.getApplication() as App).di.direct.instance<AppStorage>().notificationPermissionsScreenHasBeenShown()
}

/** The host's part of a launch: the device's id, the manifest's providers as the process starts, then the launcher activity. */
fun launch(): Activity {
    val context = RuntimeEnvironment.getApplication()
    // A fresh process has no snackbar in line. Robolectric's reset between tests drops the timeout of one still
    // showing, not Material's SnackbarManager, so the next snackbar would queue behind it, held only weakly, and a GC
    // could drop it unshown.
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c0e1b7d3a46")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, launch).setup().also { launched = it }.get()
}

private var launched: ActivityController<Activity>? = null

/**
 * The system ends the process of the app [launch] started while it is in the background, and the user comes back: its
 * activity starts again from the state it saved, which reaches it through a parcel, as from the system.
 */
fun relaunch(): Activity {
    val gone = launched!!.also { launched = null }
    val state = Bundle().also { gone.pause().stop().saveInstanceState(it).destroy() }
    val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
    return Robolectric.buildActivity(gone.get().javaClass, gone.intent).setup(parcel.readBundle(gone.get().classLoader)).also { launched = it }.get()
}

/**
 * The user leaves the app [launch] started: its activity is destroyed. Answers still on their way then reach no screen;
 * left alive, its window could draw a frame in the next test's set-up, before that test has an application.
 */
fun leave() {
    launched?.pause()?.stop()?.destroy()
    launched = null
}

/** Lets the main looper run, for the back end's answers to arrive, until [done] or about five seconds pass. */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        // the clock moves on too, so frames (layout, animations) are drawn as on a device
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(50)
    }
}
