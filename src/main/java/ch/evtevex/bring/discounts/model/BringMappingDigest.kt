/*
 * Wraps a provider id and a count as a hand-written Parcelable so it can travel in Android bundles
 * and intents.
 */
package ch.evtevex.bring.discounts.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BringMappingDigest(
	val count: Int,
	val providerId: String,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The write order, count then providerId, must match the read order in createFromParcel.
		dest.writeInt(count)
		dest.writeString(providerId)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BringMappingDigest> = object : Parcelable.Creator<BringMappingDigest> {
			override fun createFromParcel(parcel: Parcel) =
				BringMappingDigest(
					parcel.readInt(),
					parcel.readString()!!,
				)

			override fun newArray(size: Int) = arrayOfNulls<BringMappingDigest?>(size)
		}
	}
}
