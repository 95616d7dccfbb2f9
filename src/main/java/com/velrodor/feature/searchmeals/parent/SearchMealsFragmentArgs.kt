/*
 * Carries the one required searchMealsArgs navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "searchMealsArgs". The to- methods write the value,
 * and the from- factories in the companion read it back, so both sides must use the same key. Each
 * path checks the SearchMealsArgs class at runtime for Parcelable first and then Serializable, and
 * throws UnsupportedOperationException if it is neither. The factories also reject a missing key
 * or a stored null with IllegalArgumentException, so a built instance always holds a non-null
 * value.
 */
package com.velrodor.feature.searchmeals.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import java.io.Serializable

data class SearchMealsFragmentArgs(
  val searchMealsArgs: SearchMealsArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
      result.putParcelable("searchMealsArgs", this.searchMealsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
      result.putSerializable("searchMealsArgs", this.searchMealsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SearchMealsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
      // SavedStateHandle takes the value under the same key that fromSavedStateHandle reads.
      result.set("searchMealsArgs", this.searchMealsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
      result.set("searchMealsArgs", this.searchMealsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SearchMealsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchMealsFragmentArgs {
      // The class loader is set before any read so that the Bundle can rebuild SearchMealsArgs
      // from this app's classes.
      bundle.classLoader = SearchMealsFragmentArgs::class.java.classLoader
      val __searchMealsArgs : SearchMealsArgs?
      if (bundle.containsKey("searchMealsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SearchMealsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
          // The cast is to a nullable type, so a stored null gets through here and is reported by
          // the check below.
          __searchMealsArgs = bundle.get("searchMealsArgs") as SearchMealsArgs?
        } else {
          throw UnsupportedOperationException(SearchMealsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__searchMealsArgs == null) {
          throw IllegalArgumentException("Argument \"searchMealsArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key cannot produce an instance.
        throw IllegalArgumentException("Required argument \"searchMealsArgs\" is missing and does not have an android:defaultValue")
      }
      return SearchMealsFragmentArgs(__searchMealsArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchMealsFragmentArgs {
      val __searchMealsArgs : SearchMealsArgs?
      if (savedStateHandle.contains("searchMealsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SearchMealsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
          __searchMealsArgs = savedStateHandle["searchMealsArgs"]
        } else {
          throw UnsupportedOperationException(SearchMealsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__searchMealsArgs == null) {
          throw IllegalArgumentException("Argument \"searchMealsArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchMealsArgs\" is missing and does not have an android:defaultValue")
      }
      // Reached only when the key exists and holds a non-null value.
      return SearchMealsFragmentArgs(__searchMealsArgs)
    }
  }
}
