/*
 * Keeps the access token in AppPreferences and treats any non-null token as a logged-in user.
 */
package com.velrodor.base.datasource.preferences

import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.model.token.TokenResponse

class AuthTokensStorage(private val appPreferences: AppPreferences) {
  
  var accessToken: String?
    set(value) {
      appPreferences.accessToken = value
    }
    get() = appPreferences.accessToken
  
  val accessTokenExists: Boolean
    get() = accessToken != null
  
  fun save(tokenResponse: TokenResponse) {
    appPreferences.accessToken = tokenResponse.accessToken
  }
  
  fun clear() {
    appPreferences.accessToken = null
  }
  
  fun userIsLoggedIn(): Boolean {
    // apply returns the unchanged Boolean, so the Bugfender log happens only as a side effect on
    // the false path.
    return accessTokenExists.apply {
      if (not()) Bugfender.f(this@AuthTokensStorage.javaClass.simpleName, "User is not logged in!")
    }
  }
}
