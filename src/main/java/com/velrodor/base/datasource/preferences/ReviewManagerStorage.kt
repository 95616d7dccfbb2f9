/*
 * Decides when the app may ask for a store review, using a launch count, the first-open date and a
 * record of the last request, all kept in AppPreferences. increaseAppLaunches counts launches and
 * canYouShowReviewRequest gates the prompt. saveReviewRequestData records the prompt, so later
 * checks take the recorded branch.
 */
package com.velrodor.base.datasource.preferences

import com.bugfender.sdk.Bugfender
import org.joda.time.DateTime
import org.joda.time.Days

class ReviewManagerStorage(private val appPreferences: AppPreferences) {
  
  fun increaseAppLaunches() {
    appPreferences.appLaunches += 1
    appPreferences.firstOpenDate = appPreferences.firstOpenDate
  }
  
  fun canYouShowReviewRequest(): Boolean {
    Bugfender.i(this::class.java.simpleName, "### REVIEW PARAMS ### appLaunches: ${appPreferences.appLaunches}\n" +
        "firstOpenDate: ${appPreferences.firstOpenDate}\n" +
        "lastReviewRequestDate: ${appPreferences.lastReviewRequestDate}\n" +
        "lastReviewRequestAppVersion: ${appPreferences.lastReviewRequestAppVersion}")
    
    return when {
      // Once a request is recorded, this branch always answers false. It resets only when the
      // recorded version differs from the hard-coded one and at least 60 days have passed, which
      // restarts the launch and day count.
      appPreferences.lastReviewRequestAppVersion != null &&
          appPreferences.lastReviewRequestDate != null -> {
        if (appPreferences.lastReviewRequestAppVersion != "2.21.1" &&
          getDaysFromDate(appPreferences.lastReviewRequestDate!!) >= MIN_DAYS_AFTER_NEXT_REQUEST) {
          Bugfender.i(this::class.java.simpleName, "Reset params!")
          appPreferences.appLaunches = 0
          appPreferences.firstOpenDate = DateTime.now().toString("yyyy-MM-dd")
          appPreferences.lastReviewRequestAppVersion = null
          appPreferences.lastReviewRequestDate = null
        }
        false
      }
      else -> {
        
        when {
          // From a fresh state, 12 launches and 11 days since firstOpenDate give true, while 12
          // launches after 9 days give false.
          appPreferences.appLaunches >= MIN_LAUNCHES_UNTIL_REQUEST &&
              getDaysFromDate(
                  appPreferences.firstOpenDate) >= MIN_DAYS_UNTIL_REQUEST -> true
          else -> false
        }
      }
    }
  }
  
  fun saveReviewRequestData(){
    appPreferences.lastReviewRequestAppVersion = "2.21.1"
    // Stored as yyyy-MM-dd, the form that getDaysFromDate parses back.
    appPreferences.lastReviewRequestDate = DateTime.now().toString("yyyy-MM-dd")
  }
  
  private fun getDaysFromDate(date: String): Int{
    return Days.daysBetween(DateTime.parse(date), DateTime.now()).days
  }
  
  companion object {
    private const val MIN_LAUNCHES_UNTIL_REQUEST = 10
    private const val MIN_DAYS_UNTIL_REQUEST = 10
    private const val MIN_DAYS_AFTER_NEXT_REQUEST = 60
  }
}
