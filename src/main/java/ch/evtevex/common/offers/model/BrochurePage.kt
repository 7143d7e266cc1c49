/*
 * Holds one brochure page: its image plus the click-outs and discounts placed on it, with value
 * equality and a hand-written Parcel round trip. writeToParcel writes the image, then each list as
 * a count followed by its items. CREATOR reads them back in exactly that order, so any change to
 * one side must be mirrored in the other.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.android.common.offer.BrochurePageClickout

class BrochurePage(
	val brochureImage: BrochureImage,
	val clickOuts: List<BrochurePageClickout>,
	val discounts: List<BrochureDiscount>) : Parcelable {

	/**
	 * The lists are compared with List equality, element by element in order, so the same items in
	 * another order make pages unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BrochurePage) return false

		if (brochureImage != other.brochureImage) return false
		if (clickOuts != other.clickOuts) return false
		if (discounts != other.discounts) return false

		return true
	}

	/**
	 * Uses the same three fields as equals, so equal pages always hash alike.
	 */
	override fun hashCode(): Int {
		var result = brochureImage.hashCode()
		result = 31 * result + clickOuts.hashCode()
		result = 31 * result + discounts.hashCode()
		return result
	}

	override fun toString(): String {
		return "BrochurePage(brochureImage=$brochureImage, clickOuts=$clickOuts, discounts=$discounts)"
	}

	override fun describeContents() = 0

	/**
	 * The image is written inline, with no null flag, because brochureImage is non-null and the
	 * reader always expects it first.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		brochureImage.writeToParcel(dest, flags)

		// The size prefix tells the reader how many items to read. For example, writing 2 followed
		// by two click-outs makes createFromParcel loop exactly twice.
		dest.writeInt(clickOuts.size)
		for (clickout in clickOuts) {
			clickout.writeToParcel(dest, flags)
		}

		dest.writeInt(discounts.size)
		for (discount in discounts) {
			discount.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<BrochurePage> = object : Parcelable.Creator<BrochurePage> {
			override fun createFromParcel(parcel: Parcel): BrochurePage {
				// Reads the image through its own CREATOR, matching the direct writeToParcel call
				// on the write side.
				val brochureImage = BrochureImage.CREATOR.createFromParcel(parcel)

				val sizeClickouts: Int = parcel.readInt()
				val clickoutsList = ArrayList<BrochurePageClickout>(sizeClickouts)
				for (i in 0 until sizeClickouts) {
					// parcelableCreator looks up the Creator for the reified type. It is called on
					// each pass, and each item is read inline in the order it was written.
					clickoutsList.add(parcelableCreator<BrochurePageClickout>().createFromParcel(parcel))
				}

				val sizeDiscounts: Int = parcel.readInt()
				val discountsList = ArrayList<BrochureDiscount>(sizeDiscounts)
				for (i in 0 until sizeDiscounts) {
					discountsList.add(parcelableCreator<BrochureDiscount>().createFromParcel(parcel))
				}

				return BrochurePage(brochureImage, clickoutsList, discountsList)
			}

			// Produces an array of nulls of the given size for the Parcelable framework to fill.
			override fun newArray(size: Int): Array<BrochurePage?> {
				return arrayOfNulls(size)
			}
		}
	}
}
