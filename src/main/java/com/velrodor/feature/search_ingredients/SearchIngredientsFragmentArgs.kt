/*
 * Converts one required SearchIngredientsArgs between a typed object and either a navigation
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle store the value under the key
 * "searchIngredientsArgs", and fromBundle and fromSavedStateHandle read it back from that same
 * key, so the key string has to match on every path. On the writing side, a runtime check of the
 * declared class decides whether the value is stored as Parcelable or as Serializable. On the
 * reading side, a missing key or a null value throws IllegalArgumentException, because the
 * property cannot be null.
 */
package com.velrodor.feature.search_ingredients

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import java.io.Serializable

@Keep
data class SearchIngredientsFragmentArgs(
  val searchIngredientsArgs: SearchIngredientsArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that is both Parcelable and Serializable is stored as
    // Parcelable. The check looks at the declared class, not at the runtime instance.
    if (Parcelable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
      result.putParcelable("searchIngredientsArgs", this.searchIngredientsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
      result.putSerializable("searchIngredientsArgs", this.searchIngredientsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SearchIngredientsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and the same Parcelable-first choice as toBundle, so fromSavedStateHandle
   * can read back exactly what this method writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
      result.set("searchIngredientsArgs", this.searchIngredientsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
      result.set("searchIngredientsArgs", this.searchIngredientsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SearchIngredientsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchIngredientsFragmentArgs {
      // Points the Bundle at this class's loader, so that stored Parcelable values can be rebuilt
      // from the app's classes when they are read.
      bundle.setClassLoader(SearchIngredientsFragmentArgs::class.java.classLoader)
      val __searchIngredientsArgs : SearchIngredientsArgs?
      if (bundle.containsKey("searchIngredientsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
          // The untyped get returns whatever object is stored under the key, and the cast then
          // checks its type. A value of any other type makes this line throw ClassCastException.
          __searchIngredientsArgs = bundle.get("searchIngredientsArgs") as SearchIngredientsArgs?
        } else {
          throw UnsupportedOperationException(SearchIngredientsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected just like a missing key. Both paths
        // throw IllegalArgumentException, only with different messages.
        if (__searchIngredientsArgs == null) {
          throw IllegalArgumentException("Argument \"searchIngredientsArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchIngredientsArgs\" is missing and does not have an android:defaultValue")
      }
      return SearchIngredientsFragmentArgs(__searchIngredientsArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchIngredientsFragmentArgs {
      val __searchIngredientsArgs : SearchIngredientsArgs?
      if (savedStateHandle.contains("searchIngredientsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
          __searchIngredientsArgs = savedStateHandle.get<SearchIngredientsArgs?>("searchIngredientsArgs")
        } else {
          throw UnsupportedOperationException(SearchIngredientsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__searchIngredientsArgs == null) {
          throw IllegalArgumentException("Argument \"searchIngredientsArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchIngredientsArgs\" is missing and does not have an android:defaultValue")
      }
      return SearchIngredientsFragmentArgs(__searchIngredientsArgs)
    }
  }
}
