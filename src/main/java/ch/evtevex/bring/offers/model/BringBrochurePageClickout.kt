/*
 * Parcels one clickout: a URL and four floats for its area on the page. The reader takes the
 * values back in write order (url, top, left, width, height), so reordering only one side shifts
 * every field.
 */
package ch.evtevex.bring.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BringBrochurePageClickout(val url: String, val top: Float, val left: Float, val width: Float, val height: Float) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		writeString(url)
		writeFloat(top)
		writeFloat(left)
		writeFloat(width)
		writeFloat(height)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<BringBrochurePageClickout> {
		override fun createFromParcel(parcel: Parcel): BringBrochurePageClickout = with(parcel) {
			BringBrochurePageClickout(
				url = readString()!!,
				top = readFloat(),
				left = readFloat(),
				width = readFloat(),
				height = readFloat()
			)
		}

		override fun newArray(size: Int): Array<out BringBrochurePageClickout?> = arrayOfNulls(size)

	}
}
