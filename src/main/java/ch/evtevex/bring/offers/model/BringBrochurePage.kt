/*
 * Lets a brochure page, an image with its clickout areas, be written to and rebuilt from a Parcel.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package ch.evtevex.bring.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BringBrochurePage(val brochureImage: BringBrochureImage, val clickOuts: List<BringBrochurePageClickout>) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) = out.run {
		writeParcelable(brochureImage, flags)
		// The count goes first so the reader knows how many clickouts to rebuild, since each
		// clickout is written inline rather than through writeParcelable.
		writeInt(clickOuts.size)
		clickOuts.forEach { clickout -> clickout.writeToParcel(out, flags) }
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<BringBrochurePage> {
		override fun createFromParcel(parcel: Parcel): BringBrochurePage = parcel.run {
			BringBrochurePage(
				brochureImage = readParcelable<BringBrochureImage>(BringBrochurePage::class.java.classLoader)!!,
				clickOuts = List(readInt()) { BringBrochurePageClickout.CREATOR.createFromParcel(parcel) }
			)
		}

		override fun newArray(size: Int): Array<out BringBrochurePage?> = arrayOfNulls(size)

	}
}
