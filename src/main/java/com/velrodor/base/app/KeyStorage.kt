/*
 * Loads the native api-keys library and exposes its Bugfender key lookup.
 */
package com.velrodor.base.app

object KeyStorage {
  init {
    System.loadLibrary("api-keys")
  }

  external fun getBugfenderApiKey(): String
}
