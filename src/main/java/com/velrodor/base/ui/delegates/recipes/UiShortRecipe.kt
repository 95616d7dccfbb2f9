/*
 * Holds the data for one short recipe list item and turns it into and out of an Android Parcel by
 * hand. writeToParcel writes every property in one fixed order, and Creator.createFromParcel reads
 * them back in that same order with no field tags. A field added, removed or moved in one method
 * must be changed at the same spot in the other. Nullable non-string values carry an int flag
 * first (0 means null, 1 means the value follows), and booleans go out as 1 or 0.
 */
package com.velrodor.base.ui.delegates.recipes

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.common.ui.UiNutrition
import com.velrodor.base.datasource.model.common.ui.UiPreparation
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * As a data class, equals and copy cover every constructor property. Defaulted properties such as
 * isCustomRecipe are still written and read, so non-default values survive a parcel round trip.
 */
data class UiShortRecipe(
	override val itemId: Long,
	val type: String,
	val title: String,
	val thumbnail: String?,
	val nutrition: UiNutrition,
	val blogLink: String?,
	val recipeType: String,

	val isFavourite: Boolean,
	val favouriteStatusChangeInProgress: Boolean,

	val servingSize: String?,
	val source: String,
	val mealPreparation: UiPreparation?,
	val editable: Boolean,
	val isCustomRecipe: Boolean = false,
	val isLocked: Boolean,

	val dialogHeading: String,
	val dialogDescription: String,
	val dialogButtons: List<DialogButton>?,
	val promotionUuid: String?,
	val summary: String?,
	val numberOfServingsMultiplier: Float? = null,
	val unit: String,
	val amount: Float?,
	val favouriteIconIsVisible: Boolean = true,
	val isUseForGroups: Boolean = false,
	val isCustomized: Boolean,
	val variantId: Long?,
	val blurHash: Bitmap?
): Parcelable, BaseDelegateItem {

	/**
	 * Each read here mirrors one write in writeToParcel, slot by slot.
	 */
	class Creator : Parcelable.Creator<UiShortRecipe> {
		/**
		 * The !! reads fail with a NullPointerException if a non-null string slot holds null,
		 * which happens when the read order drifts from the write order.
		 */
		override fun createFromParcel(parcel:Parcel):UiShortRecipe {
			return UiShortRecipe(
				itemId = parcel.readLong(),
				type = parcel.readString()!!,
				title = parcel.readString()!!,
				thumbnail = parcel.readString(),
				nutrition = UiNutrition.CREATOR.createFromParcel(parcel),
				blogLink = parcel.readString(),
				recipeType = parcel.readString()!!,
				isFavourite = parcel.readInt() != 0,
				favouriteStatusChangeInProgress = parcel.readInt() !=
				  0,
				servingSize = parcel.readString(),
				source = parcel.readString()!!,
				mealPreparation = if(parcel.readInt() == 0) {
					null
				} else {
					// Reached only when the flag just read is nonzero, so the UiPreparation bytes
					// are consumed only when they were written.
					UiPreparation.CREATOR.createFromParcel(parcel)
				},
				editable = parcel.readInt() != 0,
				isCustomRecipe = parcel.readInt() != 0,
				isLocked = parcel.readInt() != 0,
				dialogHeading = parcel.readString()!!,
				dialogDescription = parcel.readString()!!,
				dialogButtons = if(parcel.readInt() == 0) {
					null
				} else {
					// After the presence flag comes the element count. For example, the sequence
					// 1, 2 is followed by two DialogButton records, while 1, 0 gives an empty list
					// rather than null.
					val size = parcel.readInt()
					val arrayList = ArrayList<DialogButton>(size)
					for (i in 0.until(size)) arrayList.add(DialogButton.CREATOR.createFromParcel(parcel))
					arrayList
				},
				promotionUuid = parcel.readString(),
				summary = parcel.readString(),
				numberOfServingsMultiplier = if(parcel.readInt() == 0) {
					null
				} else {
					// The float is read only after a nonzero flag, matching the write of 1
					// followed by the float.
					parcel.readFloat()
				},
				unit = parcel.readString()!!,
				amount = if(parcel.readInt() == 0) {
					null
				} else {
					parcel.readFloat()
				},
				favouriteIconIsVisible = parcel.readInt() != 0,
				isUseForGroups = parcel.readInt() != 0,
				isCustomized = parcel.readInt() != 0,
				variantId = if(parcel.readInt() == 0) {
					null
				} else {
					// Same flag pattern as above, with a long value instead of a float.
					parcel.readLong()
				},
				blurHash = parcel.readParcelable(UiShortRecipe::class.java.classLoader)
			)
		}

		override fun newArray(size:Int):Array<UiShortRecipe?> {
			// Returns an array of nulls of the requested size.
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR:Parcelable.Creator<UiShortRecipe> = Creator()
	}

	/**
	 * Returning 0 marks no special contents such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel:Parcel, flags:Int) {
		parcel.writeLong(itemId)
		parcel.writeString(type)
		parcel.writeString(title)
		parcel.writeString(thumbnail)
		// nutrition is non-null, so it is written with no presence flag and read straight back
		// through UiNutrition.CREATOR.
		nutrition.writeToParcel(parcel, flags)
		parcel.writeString(blogLink)
		parcel.writeString(recipeType)
		// true becomes 1 and false becomes 0. The reader turns any nonzero int back into true.
		parcel.writeInt((if(isFavourite) {
			1
		} else {
			0
		}))
		parcel.writeInt((if(favouriteStatusChangeInProgress) {
			1
		} else {
			0
		}))
		parcel.writeString(servingSize)
		parcel.writeString(source)
		// A null mealPreparation writes only the 0 flag and none of its fields.
		if(mealPreparation == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			mealPreparation.writeToParcel(parcel, flags)
		}
		parcel.writeInt((if(editable) {
			1
		} else {
			0
		}))
		parcel.writeInt((if(isCustomRecipe) {
			1
		} else {
			0
		}))
		parcel.writeInt((if(isLocked) {
			1
		} else {
			0
		}))
		parcel.writeString(dialogHeading)
		parcel.writeString(dialogDescription)
		if(dialogButtons == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			run {
				// The count is written before the elements so the reader can size its ArrayList
				// and know how many records to read.
				parcel.writeInt(dialogButtons.orEmpty().size)
				return@run
			}
			for (i in dialogButtons) {
				i.writeToParcel(parcel,
				  flags)
			}
		}
		parcel.writeString(promotionUuid)
		parcel.writeString(summary)
		if(numberOfServingsMultiplier == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(numberOfServingsMultiplier)
		}
		parcel.writeString(this.unit)
		if(this.amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Writes the flag then the float; the reader uses the flag to decide whether to read
			// it.
			parcel.writeFloat(this.amount!!)
		}
		parcel.writeInt(
			(if(this.favouriteIconIsVisible) {
				1
			} else {
				0
			}))
		parcel.writeInt(
			(if(isUseForGroups) {
				1
			} else {
				0
			}))
		parcel.writeInt((if(isCustomized) {
			1
		} else {
			0
		}))
		if(variantId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// variantId follows its flag just as amount does.
			parcel.writeLong(variantId)
		}
		// writeParcelable also records the class so readParcelable can rebuild the Bitmap with the
		// given class loader.
		parcel.writeParcelable(
			blurHash,
			flags
		)
	}
}
