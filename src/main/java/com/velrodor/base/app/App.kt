/*
 * Sets up process-wide services when the app starts. These are a lazily built Kodein container
 * made from the app's modules, a security-provider update on API 24, Joda time zone data, a
 * high-importance notification channel and Bugfender logging. onCreate then installs a global
 * RxJava error handler that forwards errors to Bugfender. The security step and the channel step
 * run only on certain API levels. The Rx handler is installed after Bugfender is initialised.
 */
package com.velrodor.base.app

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.startup.AppInitializer
import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.velrodor.R
import com.velrodor.base.di.AdapterModule
import com.velrodor.base.di.DelegateManagerModule
import com.velrodor.base.di.DelegateModule
import com.velrodor.base.di.HelperModule
import com.velrodor.base.di.InteractorModule
import com.velrodor.base.di.LanguageModule
import com.velrodor.base.di.MapperModule
import com.velrodor.base.di.NetworkModule
import com.velrodor.base.di.PagingSourceModule
import com.velrodor.base.di.PreferencesModule
import com.velrodor.base.di.RepositoryModule
import com.velrodor.base.di.ServiceModule
import com.velrodor.base.di.UiModule
import com.velrodor.base.di.UtilModule
import com.velrodor.base.di.ValidatorModule
import com.velrodor.base.di.ViewModelModule
import com.velrodor.firebase.cloud_messaging.NotificationManager
import io.reactivex.plugins.RxJavaPlugins
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import net.danlew.android.joda.JodaTimeInitializer
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDI
import org.kodein.di.android.x.androidXModule

class App : Application(), DIAware {
  /**
   * DI.lazy defers building the container until di is first read. androidXModule is imported first
   * so that Android bindings for this App are available to the other modules.
   */
  override val di: LazyDI by DI.lazy {
    import(androidXModule(this@App))
    import(NetworkModule.module)
    import(ServiceModule.module)
    import(PreferencesModule.module)
    import(InteractorModule.module)
    import(ViewModelModule.module)
    import(RepositoryModule.module)
    import(PagingSourceModule.module)
    import(LanguageModule.module)
    import(MapperModule.module)
    import(UiModule.module)
    import(UtilModule.module)
    import(AdapterModule.module)
    import(DelegateModule.module)
    import(DelegateManagerModule.module)
    import(ValidatorModule.module)
    import(HelperModule.module)
  }

  override fun onCreate() {
    super.onCreate()

    initializeSSLContext(this)
    setupJodaTime()
    setupNotificationChannel()
    setupBugfender()

    // This replaces RxJava's default handling of errors that reach no subscriber, which passes
    // them to the thread's uncaught-exception handler. Here they are logged as two warnings
    // instead: a marker line, then the stack trace.
    RxJavaPlugins.setErrorHandler {
      Bugfender.w(
        javaClass.simpleName,
        "RxJava Global Error Handler"
      )
      Bugfender.w(
        javaClass.simpleName,
        it!!.stackTraceToString()
      )
    }
  }

  // On API 24, request TLSv1.2 and update the security provider through Play services
  private fun initializeSSLContext(mContext: Context) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
      try {
        // This only probes that TLSv1.2 exists. A missing algorithm is logged but not rethrown, so
        // startup continues.
        SSLContext.getInstance("TLSv1.2")
      } catch (e: NoSuchAlgorithmException) {
        Bugfender.f(javaClass.simpleName, e.stackTraceToString())
      }

      try {
        // Both Play services failures are caught and logged, so the app still starts without the
        // provider update.
        ProviderInstaller.installIfNeeded(mContext.applicationContext)
      } catch (e: GooglePlayServicesRepairableException) {
        Bugfender.f(javaClass.simpleName, e.stackTraceToString())
      } catch (e: GooglePlayServicesNotAvailableException) {
        Bugfender.f(javaClass.simpleName, e.stackTraceToString())
      }
    }
  }

  private fun setupJodaTime() {
    AppInitializer.getInstance(this)
      .initializeComponent(JodaTimeInitializer::class.java)
  }

  private fun setupNotificationChannel() {
    // Notification channels exist only from API 26. Creating a channel with an existing id does
    // not change its importance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val name = getString(R.string.notification_channel_name)
      val importance = android.app.NotificationManager.IMPORTANCE_HIGH
      val mChannel = NotificationChannel(
        getString(R.string.notification_channel_id),
        name,
        importance
      )
      mChannel.vibrationPattern = NotificationManager.VIBRATE_PATTERN
      mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      NotificationManagerCompat.from(this).createNotificationChannel(mChannel)
    }
  }

  private fun setupBugfender() {
    // The third argument, false, turns Bugfender's debug mode off.
    Bugfender.init(this, KeyStorage.getBugfenderApiKey(), false)
    Bugfender.enableCrashReporting()
    Bugfender.enableUIEventLogging(this)
  }
}
