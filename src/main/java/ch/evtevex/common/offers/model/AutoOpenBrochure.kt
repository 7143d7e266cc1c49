/*
 * Holds the three identifiers for opening a brochure and moves them between Android components as
 * a Parcelable.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class AutoOpenBrochure(
    val brochureIdentifier: String,
    val providerId: String,
    val companyIdentifier: String
) : Parcelable {

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<AutoOpenBrochure> {

			override fun createFromParcel(parcel: Parcel) = AutoOpenBrochure(
				brochureIdentifier = parcel.readString(),
				providerId = parcel.readString(),
				companyIdentifier = parcel.readString()
			)

			override fun newArray(size: Int): Array<AutoOpenBrochure?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	/**
	 * The write order must match createFromParcel, since swapping two writes would silently swap
	 * the identifiers on the reading side.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(brochureIdentifier)
		dest.writeString(providerId)
		dest.writeString(companyIdentifier)
	}
}
