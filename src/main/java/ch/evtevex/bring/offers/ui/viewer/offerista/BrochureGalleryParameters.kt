/*
 * Carries the settings for opening the brochure gallery across Android component boundaries by
 * implementing Parcelable by hand. writeToParcel writes the fields in a fixed order, with each
 * list and map preceded by its size, and CREATOR.createFromParcel reads them back in exactly that
 * order. Any field added, removed or reordered must change both methods together, or every later
 * read gets the wrong bytes.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BrochureGalleryParameters(
        val brochureId: Long,
        val startOnPage: Int,
        val firstBrochureId: Long,
        val brochureOrderList: List<Long>,
        val globalBrochureIndex: Int,
        val showFavourites: Boolean,
        val trackings: Map<String, List<BringConfigurableTracking>>,
        val jump: BrochureGalleryJump,
        val originFromMain: Boolean,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeLong(brochureId)
		out.writeInt(startOnPage)
		out.writeLong(firstBrochureId)
		// The size prefix tells the reader how many longs follow; an empty list writes 0 and reads
		// back as an empty list.
		out.writeInt(brochureOrderList.size)
		for (n in brochureOrderList) {
			out.writeLong(n)
		}
		out.writeInt(globalBrochureIndex)
		// Booleans travel as ints 1 or 0, and the reader treats any non-zero value as true.
		out.writeInt(if (showFavourites) 1 else 0)
		out.writeInt(trackings.size)
		// Each map entry is laid out as key, tracking count, then that many parcelables, which is
		// the order the nested read loop expects.
		for ((key, value) in trackings) {
			out.writeString(key)
			out.writeInt(value.size)
			for (tracking in value) {
				out.writeParcelable(tracking, flags)
			}
		}
		// The enum travels by its constant name, so a name the reader's BrochureGalleryJump
		// doesn't have makes valueOf throw IllegalArgumentException.
		out.writeString(jump.name)
		out.writeInt(if (originFromMain) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BrochureGalleryParameters> = object : Parcelable.Creator<BrochureGalleryParameters> {
			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(`in`: Parcel): BrochureGalleryParameters {
				val brochureId = `in`.readLong()
				val startOnPage = `in`.readInt()
				val firstBrochureId = `in`.readLong()
				val brochureOrderSize = `in`.readInt()
				val brochureOrderList = mutableListOf<Long>()
				for (i in 0 until brochureOrderSize) {
					brochureOrderList.add(`in`.readLong())
				}
				val globalBrochureIndex = `in`.readInt()
                val showFavourites = `in`.readInt() != 0
				val trackingSize = `in`.readInt()
				// Key and element types are nullable because readString and readParcelable can
				// return null; the map is cast to non-null types at construction without any
				// check.
				val trackings = mutableMapOf<String?, List<BringConfigurableTracking?>>()
				for (i in 0 until trackingSize) {
					val key = `in`.readString()
					val innerListSize = `in`.readInt()
					val list = mutableListOf<BringConfigurableTracking?>()
					for (j in 0 until innerListSize) {
						// The class's own loader is passed so the tracking objects' class can be
						// resolved while unparcelling.
						list.add(`in`.readParcelable(BrochureGalleryParameters::class.java.classLoader))
					}
					trackings[key] = list
				}
				// The !! throws if the stored name comes back null.
				val jump = BrochureGalleryJump.valueOf(`in`.readString()!!)
				val originFromMain = `in`.readInt() != 0
				return BrochureGalleryParameters(
						brochureId,
						startOnPage,
						firstBrochureId,
						brochureOrderList,
						globalBrochureIndex,
						showFavourites,
						trackings as Map<String, List<BringConfigurableTracking>>,
						jump,
						originFromMain,
				)
			}

			override fun newArray(size: Int): Array<BrochureGalleryParameters?> {
				return arrayOfNulls(size)
			}
		}
	}
}
