/*
 * Holds a meal-prep row's id, text and short recipe, and writes them to a Parcel that CREATOR
 * reads back in the same order.
 */
package com.velrodor.base.ui.delegates.mealprep

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMealPrep(override val itemId: Long, val mealPrep: CharSequence, val recipe: UiShortRecipe) :
    BaseDelegateItem, Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(itemId)
    // TextUtils keeps the CharSequence's parcelable spans, and CHAR_SEQUENCE_CREATOR reads them
    // back.
    TextUtils.writeToParcel(mealPrep, parcel, flags)
    recipe.writeToParcel(parcel, flags)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<UiMealPrep> {
    /**
     * Reads must match the write order of id, text, then recipe; arguments are evaluated in source
     * order.
     */
    override fun createFromParcel(parcel: Parcel) =
        UiMealPrep(
            itemId = parcel.readLong(),
            mealPrep = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            recipe = UiShortRecipe.CREATOR.createFromParcel(parcel)
        )

    override fun newArray(size: Int): Array<UiMealPrep?> = arrayOfNulls(size)
  }
}
