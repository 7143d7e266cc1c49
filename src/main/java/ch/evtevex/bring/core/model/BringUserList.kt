/*
 * Holds a shopping list's uuid, name, theme and purchase count, and implements Parcelable so
 * Android can pass it inside a Parcel.
 */
package ch.evtevex.bring.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * High abstraction object of a Bring! shopping list
 *
 */
data class BringUserList(val listUuid: String,
                         val listName: String,
                         val listTheme: String,
                         val purchaseCount: Int) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written in declaration order, and createFromParcel must read them back in exactly
	 * this order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(listUuid)
		dest.writeString(listName)
		dest.writeString(listTheme)
		dest.writeInt(purchaseCount)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BringUserList> = object : Parcelable.Creator<BringUserList> {
			override fun createFromParcel(source: Parcel): BringUserList {
				// Each readString result is asserted non-null, so a parcel carrying a null string
				// throws here.
				return BringUserList(
						listUuid = source.readString()!!,
						listName = source.readString()!!,
						listTheme = source.readString()!!,
						purchaseCount = source.readInt()
				)
			}

			override fun newArray(size: Int): Array<BringUserList?> {
				return arrayOfNulls(size)
			}
		}
	}
}
