/*
 * Describes one brochure image by id, URL and pixel size, compares and hashes instances by all
 * four values, and serializes them as a Parcelable whose reader mirrors the write order.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

class BrochureImage(
    val imageId: Long,
    /**
     * image's URL
     */
    val url: String,
    /**
     * image's width
     */
    val width: Int,
    /**
     * image's height
     */
    val height: Int
) : Parcelable {

	/**
	 * Computed once at construction, so a square image such as 800 by 800 is not landscape.
	 */
	val isLandscape = height < width

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BrochureImage) return false
		if (url != other.url) return false
		if (imageId != other.imageId) return false
		if (width != other.width) return false
		return height == other.height
	}

	override fun hashCode(): Int {
		var result = url.hashCode()
		result = 31 * result + imageId.hashCode()
		result = 31 * result + width.hashCode()
		result = 31 * result + height.hashCode()
		return result
	}

	override fun toString() = "BrochureImage(url=$url, imageId=$imageId, width=$width, height=$height)"

	/**
	 * The URL is written before the id, unlike the constructor order, and createFromParcel reads
	 * in this same order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(url)
		dest.writeLong(imageId)
		dest.writeInt(width)
		dest.writeInt(height)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<BrochureImage> {
			override fun createFromParcel(`in`: Parcel): BrochureImage {
				val url = `in`.readString()
				val imageId = `in`.readLong()
				val width = `in`.readInt()
				val height = `in`.readInt()
				// Fields are read in parcel order, then passed in constructor order with imageId
				// first.
				return BrochureImage(imageId, url, width, height)
			}

			override fun newArray(size: Int): Array<BrochureImage?> {
				return arrayOfNulls(size)
			}
		}
	}
}
