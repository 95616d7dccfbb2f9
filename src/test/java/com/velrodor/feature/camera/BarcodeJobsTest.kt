package com.velrodor.feature.camera

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.velrodor.R
import com.velrodor.feature.customize_meal.food.CustomizeFoodFragmentArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.main.MainActivity
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.stubs.server.Server
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.util.Size

/** The barcode scanner as a user reaches it: the "Scan barcode" shortcut the tracker pushes, then the camera's frames. */
@RunWith(RobolectricTestRunner::class)
class BarcodeJobsTest {

    private val server = Server().start().trustInJvm()

    /** The activity the shortcut starts; destroyed with the test, as [leave] does the launcher's. */
    private var scanner: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        scanner?.pause()?.stop()?.destroy()
        leave()
        server.stop()
        shutDownCamera()
    }

    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    private fun FragmentActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun View.editText(): EditText? = this as? EditText ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.editText() }

    /** A signed-in user with a back camera taps the shortcut the tracker pushed. */
    private fun openScanner(): FragmentActivity {
        signUp("sam@example.com")
        notificationsAsked()
        backCamera()
        val tracker = launch()
        idleUntil { ShortcutManagerCompat.getDynamicShortcuts(tracker).isNotEmpty() }
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(tracker).single()
        assertEquals("SCAN_BARCODE", shortcut.id)
        val activity = Robolectric.buildActivity(MainActivity::class.java, shortcut.intent).setup().also { scanner = it }.get()
        idleUntil { activity.destination() == R.id.barcodeScannerFragment }
        return activity
    }

    /** The camera's frames of an EAN-13 [code] reach the screen's analyzer on the camera's own thread. */
    private fun FragmentActivity.showBarcode(code: String) {
        val fragment = screen()
        val bars = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 100)
        // the sensor lies on its side: a 640x480 frame holds the upright picture turned back a quarter (rotation 90)
        val luma = ByteArray(640 * 480) { i ->
            val x = 479 - i / 640 - 90
            val y = i % 640 - 220
            if (x in 0 until 300 && y in 0 until 100 && bars.get(x, y)) 0 else -1
        }
        showFrame(fragment, luma)
    }

    /** Jobs 20 and 78: the shortcut opens the bound camera; a scanned product's code opens its details. */
    @Test
    fun scannedProductOpensItsDetails() {
        val activity = openScanner()
        activity.showBarcode("4006381000017")
        idleUntil { activity.destination() == R.id.recipeDetailsFragment }
        assertEquals(R.id.recipeDetailsFragment, activity.destination())
    }

    /** Job 20: the system back button leaves the scanner for the screen below it. */
    @Test
    fun backLeavesTheScanner() {
        val activity = openScanner()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.destination() != R.id.barcodeScannerFragment }
        assertEquals(R.id.macroTrackerFragment, activity.destination())
    }

    /** Job 20: a typed code must pass the GTIN check; a product the back end lacks becomes a new food with its barcode. */
    @Test
    fun typedUnknownCodeCreatesACustomFoodWithIt() {
        signUp("sam@example.com")
        notificationsAsked()
        backCamera()
        val activity = launch() as FragmentActivity
        idleUntil { activity.destination() == R.id.macroTrackerFragment }
        activity.findViewById<View>(R.id.recipesFragment).performClick()
        idleUntil { activity.findViewById<View>(R.id.barcodeIcon)?.isShown == true }
        activity.findViewById<View>(R.id.barcodeIcon).performClick()
        idleUntil { activity.destination() == R.id.barcodeScannerFragment }
        fun type(code: String): AlertDialog {
            activity.findViewById<View>(R.id.havingATroubleScanning).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.window!!.decorView.editText()!!.setText(code)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            return dialog
        }
        type("4006381000018")
        val snackbar = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { snackbar() != null }
        assertEquals("Barcode is invalid", snackbar())
        val typed = type("4006381333931")
        idleUntil { ShadowDialog.getLatestDialog() !== typed }
        val notFound = ShadowDialog.getLatestDialog() as AlertDialog
        notFound.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.destination() == R.id.customizeFoodFragment }
        assertEquals(R.id.customizeFoodFragment, activity.destination())
        val entry = activity.findNavController(R.id.navHostFragment).currentBackStackEntry!!
        val args = CustomizeFoodFragmentArgs.fromBundle(entry.arguments!!).args as CustomizeFoodArgs.CreateFoodContext
        assertEquals("4006381333931", args.barcode)
    }
}
