/*
 * Wraps the single required RecipeReviewsArgs argument and moves it to and from a Bundle or a
 * SavedStateHandle under the key "recipeReviewsArgs". toBundle and toSavedStateHandle write the
 * value. fromBundle and fromSavedStateHandle read it back and throw IllegalArgumentException when
 * the key is missing or holds null. Every path checks at runtime whether RecipeReviewsArgs is
 * Parcelable or Serializable and throws UnsupportedOperationException if it is neither. Writers
 * and readers must use the same key string for a round trip to work.
 */
package com.velrodor.feature.recipe_reviews

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs

import java.io.Serializable

data class RecipeReviewsFragmentArgs(
  val recipeReviewsArgs: RecipeReviewsArgs
) : NavArgs {
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
      result.set("recipeReviewsArgs", this.recipeReviewsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
      result.set("recipeReviewsArgs", this.recipeReviewsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(RecipeReviewsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Makes the same Parcelable-first choice as toSavedStateHandle, but writes straight into a new
   * Bundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
      result.putParcelable("recipeReviewsArgs", this.recipeReviewsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
      result.putSerializable("recipeReviewsArgs", this.recipeReviewsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(RecipeReviewsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeReviewsFragmentArgs {
      // Setting this class loader before reading lets the bundle unparcel the app's
      // RecipeReviewsArgs class instead of failing to find it.
      bundle.setClassLoader(RecipeReviewsFragmentArgs::class.java.classLoader)
      val __recipeReviewsArgs : RecipeReviewsArgs?
      if (bundle.containsKey("recipeReviewsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
          // The nullable cast accepts a stored null, so that case reaches the null check below. A
          // value of another type fails here with ClassCastException.
          __recipeReviewsArgs = bundle.get("recipeReviewsArgs") as RecipeReviewsArgs?
        } else {
          throw UnsupportedOperationException(RecipeReviewsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__recipeReviewsArgs == null) {
          throw IllegalArgumentException("Argument \"recipeReviewsArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeReviewsArgs\" is missing and does not have an android:defaultValue")
      }
      return RecipeReviewsFragmentArgs(__recipeReviewsArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecipeReviewsFragmentArgs {
      val __recipeReviewsArgs : RecipeReviewsArgs?
      if (savedStateHandle.contains("recipeReviewsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
          // contains only proves the key exists. The typed get still returns null when null was
          // stored, so the check below is needed.
          __recipeReviewsArgs = savedStateHandle["recipeReviewsArgs"]
        } else {
          throw UnsupportedOperationException(RecipeReviewsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__recipeReviewsArgs == null) {
          throw IllegalArgumentException("Argument \"recipeReviewsArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeReviewsArgs\" is missing and does not have an android:defaultValue")
      }
      return RecipeReviewsFragmentArgs(__recipeReviewsArgs)
    }
  }
}
