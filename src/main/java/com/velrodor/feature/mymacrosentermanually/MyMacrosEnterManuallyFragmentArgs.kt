/*
 * Carries the one required navigation argument of the manual macros entry screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "myMacrosEnterManuallyArgs". The write
 * methods store the value as Parcelable if possible and otherwise as Serializable. The read
 * methods take it back from the same key. Reading throws IllegalArgumentException when the key is
 * missing or holds null, because the argument has no default. Any direction throws
 * UnsupportedOperationException if the type is neither Parcelable nor Serializable.
 */
package com.velrodor.feature.mymacrosentermanually

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class MyMacrosEnterManuallyFragmentArgs(
  public val myMacrosEnterManuallyArgs: MyMacrosEnterManuallyArgs
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is written with
    // putParcelable. The check looks at the declared class, not at the runtime value.
    if (Parcelable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
      result.putParcelable("myMacrosEnterManuallyArgs",
          this.myMacrosEnterManuallyArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
      result.putSerializable("myMacrosEnterManuallyArgs",
          this.myMacrosEnterManuallyArgs as Serializable)
    } else {
      // Fails as soon as it is called rather than leaving the argument out of the Bundle, which
      // would later make fromBundle throw for a missing key.
      throw UnsupportedOperationException(MyMacrosEnterManuallyArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branching and key as toBundle, so fromSavedStateHandle reads the value back the
   * same way fromBundle does.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
      result.set("myMacrosEnterManuallyArgs", this.myMacrosEnterManuallyArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
      result.set("myMacrosEnterManuallyArgs", this.myMacrosEnterManuallyArgs as Serializable)
    } else {
      throw UnsupportedOperationException(MyMacrosEnterManuallyArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyMacrosEnterManuallyFragmentArgs {
      // Sets the app's class loader so the Bundle can unmarshal the app's own Parcelable or
      // Serializable class; the framework loader may not find it.
      bundle.setClassLoader(MyMacrosEnterManuallyFragmentArgs::class.java.classLoader)
      val __myMacrosEnterManuallyArgs : MyMacrosEnterManuallyArgs?
      if (bundle.containsKey("myMacrosEnterManuallyArgs")) {
        if (Parcelable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
          // An untyped get followed by a nullable cast works whether the value was stored as
          // Parcelable or Serializable. A value of some other type under this key fails the cast
          // with ClassCastException.
          __myMacrosEnterManuallyArgs =
              bundle.get("myMacrosEnterManuallyArgs") as MyMacrosEnterManuallyArgs?
        } else {
          throw UnsupportedOperationException(MyMacrosEnterManuallyArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected separately from a missing key, because the
        // property is non-null.
        if (__myMacrosEnterManuallyArgs == null) {
          throw IllegalArgumentException("Argument \"myMacrosEnterManuallyArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"myMacrosEnterManuallyArgs\" is missing and does not have an android:defaultValue")
      }
      return MyMacrosEnterManuallyFragmentArgs(__myMacrosEnterManuallyArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MyMacrosEnterManuallyFragmentArgs {
      val __myMacrosEnterManuallyArgs : MyMacrosEnterManuallyArgs?
      if (savedStateHandle.contains("myMacrosEnterManuallyArgs")) {
        if (Parcelable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
          __myMacrosEnterManuallyArgs =
              savedStateHandle.get<MyMacrosEnterManuallyArgs?>("myMacrosEnterManuallyArgs")
        } else {
          throw UnsupportedOperationException(MyMacrosEnterManuallyArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__myMacrosEnterManuallyArgs == null) {
          throw IllegalArgumentException("Argument \"myMacrosEnterManuallyArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"myMacrosEnterManuallyArgs\" is missing and does not have an android:defaultValue")
      }
      return MyMacrosEnterManuallyFragmentArgs(__myMacrosEnterManuallyArgs)
    }
  }
}
