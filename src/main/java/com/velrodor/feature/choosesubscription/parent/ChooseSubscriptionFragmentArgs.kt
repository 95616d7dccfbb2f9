/*
 * Holds the two required navigation arguments for the choose-subscription screen,
 * plusPageIsVisible and openedFrom. toBundle and toSavedStateHandle write them under literal keys.
 * fromBundle and fromSavedStateHandle read them back under those same keys, so a renamed key must
 * change in all four places. Both readers reject a missing key or a null openedFrom with
 * IllegalArgumentException instead of falling back to a default. fromSavedStateHandle also rejects
 * a null flag.
 */
package com.velrodor.feature.choosesubscription.parent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChooseSubscriptionFragmentArgs(
  val plusPageIsVisible: Boolean,
  val openedFrom: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("plusPageIsVisible", this.plusPageIsVisible)
    result.putString("openedFrom", this.openedFrom)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("plusPageIsVisible", this.plusPageIsVisible)
    result.set("openedFrom", this.openedFrom)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseSubscriptionFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(ChooseSubscriptionFragmentArgs::class.java.classLoader)
      val __plusPageIsVisible : Boolean
      // The containsKey check is needed because getBoolean returns false for an absent key, which
      // would be indistinguishable from an explicit false.
      if (bundle.containsKey("plusPageIsVisible")) {
        __plusPageIsVisible = bundle.getBoolean("plusPageIsVisible")
      } else {
        throw IllegalArgumentException("Required argument \"plusPageIsVisible\" is missing and does not have an android:defaultValue")
      }
      val __openedFrom : String?
      if (bundle.containsKey("openedFrom")) {
        __openedFrom = bundle.getString("openedFrom")
        // The key can be present yet map to null. The non-null String property would not accept
        // that, so it is rejected here.
        if (__openedFrom == null) {
          throw IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue")
      }
      return ChooseSubscriptionFragmentArgs(__plusPageIsVisible, __openedFrom)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseSubscriptionFragmentArgs {
      val __plusPageIsVisible : Boolean?
      if (savedStateHandle.contains("plusPageIsVisible")) {
        __plusPageIsVisible = savedStateHandle["plusPageIsVisible"]
        // A SavedStateHandle can map a present key to null. The nullable local is checked so the
        // value passed on below is a non-null Boolean.
        if (__plusPageIsVisible == null) {
          throw IllegalArgumentException("Argument \"plusPageIsVisible\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"plusPageIsVisible\" is missing and does not have an android:defaultValue")
      }
      val __openedFrom : String?
      if (savedStateHandle.contains("openedFrom")) {
        __openedFrom = savedStateHandle["openedFrom"]
        if (__openedFrom == null) {
          throw IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue")
      }
      return ChooseSubscriptionFragmentArgs(__plusPageIsVisible, __openedFrom)
    }
  }
}
