/*
 * Parameters for the brochure gallery, made Parcelable by hand. writeToParcel writes the fields in
 * a fixed order, and createFromParcel must read them in exactly that order. The order is the ids
 * and page, then each map as its size followed by key/value pairs, then the jump as its enum name.
 */
package ch.evtevex.bring.offers.ui.viewer

import android.os.Parcel
import android.os.Parcelable

data class BrochureGalleryParameters (var brochureId: Long,
									  var startOnPage: Int,
									  val firstBrochureId: Long,
									  val currentNextMap: Map<Long, Long>,
									  val currentPreviousMap: Map<Long, Long>,
									  val jump: BrochureGalleryJump): Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(brochureId)
		parcel.writeInt(startOnPage)
		parcel.writeLong(firstBrochureId)
		// Example: a next map {10→11, 11→12} is written as 2, 10, 11, 11, 12, and an empty map
		// writes only 0.
		parcel.writeInt(currentNextMap.size)
		currentNextMap.forEach {
			parcel.writeLong(it.key)
			parcel.writeLong(it.value)
		}
		parcel.writeInt(currentPreviousMap.size)
		currentPreviousMap.forEach {
			parcel.writeLong(it.key)
			parcel.writeLong(it.value)
		}
		parcel.writeString(jump.name)
	}

	/**
	 * Named CREATOR so the platform finds it as the class's static CREATOR field when
	 * unparcelling.
	 */
	companion object CREATOR : Parcelable.Creator<BrochureGalleryParameters> {
		override fun createFromParcel(parcel: Parcel): BrochureGalleryParameters {
			val brochureId = parcel.readLong()
			val startOnPage = parcel.readInt()
			val firstBrochure = parcel.readLong()
			val currentNextMapSize = parcel.readInt()
			val nextMap = mutableMapOf<Long, Long>()
			repeat(currentNextMapSize) {
				val k = parcel.readLong()
				val v = parcel.readLong()
				nextMap[k] = v
			}
			val previousMapSize = parcel.readInt()
			val previousMap = mutableMapOf<Long, Long>()
			repeat(previousMapSize) {
				val k = parcel.readLong()
				val v = parcel.readLong()
				previousMap[k] = v
			}
			// A null string or an unknown name throws here, since valueOf does not fall back to
			// NONE.
			val brochureGalleryJump = parcel.readString()!!
			return BrochureGalleryParameters(brochureId, startOnPage, firstBrochure, nextMap, previousMap, BrochureGalleryJump.valueOf(brochureGalleryJump))
		}

		override fun newArray(size: Int): Array<BrochureGalleryParameters?> {
			return arrayOfNulls(size)
		}
	}

}
