/*
 * Holds the one required navigation argument for the product category screen and moves it in and
 * out of a Bundle or a SavedStateHandle under the key "productCategoryArgs". The writing methods
 * choose Parcelable storage before Serializable by checking at runtime which interface
 * ProductCategoryArgs implements, and throw UnsupportedOperationException if it implements
 * neither. The reading factories need that same key to be present with a non-null value, and throw
 * IllegalArgumentException otherwise. Both sides use the same key string, so any rename must be
 * made in all four methods together.
 */
package com.velrodor.feature.productcategory

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Wraps a single non-null ProductCategoryArgs, and being a data class gives it value equality and
 * copy.
 */
data class ProductCategoryFragmentArgs(
  val productCategoryArgs: ProductCategoryArgs
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable. The test is made on the declared class, not on the runtime instance.
    if (Parcelable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
      result.putParcelable("productCategoryArgs", this.productCategoryArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
      result.putSerializable("productCategoryArgs", this.productCategoryArgs as Serializable)
    } else {
      throw UnsupportedOperationException(ProductCategoryArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same branch order as toBundle, so both containers hold the value in the same form.
    if (Parcelable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
      result.set("productCategoryArgs", this.productCategoryArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
      result.set("productCategoryArgs", this.productCategoryArgs as Serializable)
    } else {
      throw
          UnsupportedOperationException(ProductCategoryArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductCategoryFragmentArgs {
      // Setting the class loader lets the Bundle unparcel ProductCategoryArgs with this module's
      // classes before get reads it.
      bundle.setClassLoader(ProductCategoryFragmentArgs::class.java.classLoader)
      val __productCategoryArgs : ProductCategoryArgs?
      if (bundle.containsKey("productCategoryArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ProductCategoryArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
          // The cast throws ClassCastException if a value of another non-null type was stored
          // under the key.
          __productCategoryArgs =
              bundle.get("productCategoryArgs") as ProductCategoryArgs?
          if (__productCategoryArgs == null) {
            throw IllegalArgumentException(
                "Argument \"productCategoryArgs\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ProductCategoryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // There is no default value, so a missing key is an error and never falls back to
        // anything.
        throw IllegalArgumentException("Required argument \"productCategoryArgs\" is missing and does not have an android:defaultValue")
      }
      return ProductCategoryFragmentArgs(__productCategoryArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductCategoryFragmentArgs {
      val __productCategoryArgs : ProductCategoryArgs?
      if (savedStateHandle.contains("productCategoryArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ProductCategoryArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductCategoryArgs::class.java)) {
          // The generic get takes its type from the declared variable, so no explicit cast is
          // written here.
          __productCategoryArgs = savedStateHandle["productCategoryArgs"]
          if (__productCategoryArgs == null) {
            throw IllegalArgumentException(
                "Argument \"productCategoryArgs\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ProductCategoryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productCategoryArgs\" is missing and does not have an android:defaultValue")
      }
      return ProductCategoryFragmentArgs(__productCategoryArgs)
    }
  }
}
