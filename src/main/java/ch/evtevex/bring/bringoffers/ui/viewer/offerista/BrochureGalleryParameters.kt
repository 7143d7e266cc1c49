/*
 * Carries the arguments for opening a brochure gallery across Android component boundaries through
 * a hand-written Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, because a parcel holds no field names. The list is written with its
 * length first, the enums as their names, the boolean as 1 or 0, and the nullable display mode
 * behind a 1 or 0 presence flag.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.common.offers.model.AutoOpenBrochure

data class BrochureGalleryParameters(
    val brochureIdentifier: String,
    val providerId: String,
    val companyIdentifier: String,
    val startOnPage: Int,
    val firstBrochureId: String,
    val brochureOrderList: List<AutoOpenBrochure>,
    val globalBrochureIndex: Int = 0,
    val jump: BrochureGalleryJump,
    val originFromMain: Boolean = true,
    val savedDisplayMode: HotspotDisplayMode? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brochureIdentifier)
        dest.writeString(providerId)
        dest.writeString(companyIdentifier)
        dest.writeInt(startOnPage)
        dest.writeString(firstBrochureId)
        // The count goes first so the reader knows how many items to read back; an empty list
        // writes just 0.
        dest.writeInt(brochureOrderList.size)
        brochureOrderList.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(globalBrochureIndex)
        // Stored by name, so on read valueOf throws IllegalArgumentException if no constant has
        // that name.
        dest.writeString(jump.name)
        dest.writeInt(if (originFromMain) 1 else 0)
        // The presence flag lets the reader tell null apart from a mode; for example, null writes
        // only 0, while LINKOUTS writes 1 and then "LINKOUTS".
        if (savedDisplayMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(savedDisplayMode.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrochureGalleryParameters> = object : Parcelable.Creator<BrochureGalleryParameters> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BrochureGalleryParameters {
                // The !! throws a NullPointerException if the parcel holds a null string here, so
                // none of these four strings may be null.
                val brochureIdentifier = parcel.readString()!!
                val providerId = parcel.readString()!!
                val companyIdentifier = parcel.readString()!!
                val startOnPage = parcel.readInt()
                val firstBrochureId = parcel.readString()!!
                val orderSize = parcel.readInt()
                // readParcelable can return null, so items are collected as nullable and later
                // cast unchecked to List<AutoOpenBrochure>.
                val brochureOrderList = ArrayList<AutoOpenBrochure?>(orderSize).apply {
                    repeat(orderSize) { add(parcel.readParcelable(BrochureGalleryParameters::class.java.classLoader)) }
                }
                val globalBrochureIndex = parcel.readInt()
                val jump = BrochureGalleryJump.valueOf(parcel.readString()!!)
                val originFromMain = parcel.readInt() != 0
                // Flag 0 means no name follows, so the name is read only when the flag is not 0.
                val savedDisplayMode = if (parcel.readInt() == 0) null else HotspotDisplayMode.valueOf(parcel.readString()!!)
                return BrochureGalleryParameters(
                    brochureIdentifier = brochureIdentifier,
                    providerId = providerId,
                    companyIdentifier = companyIdentifier,
                    startOnPage = startOnPage,
                    firstBrochureId = firstBrochureId,
                    brochureOrderList = brochureOrderList as List<AutoOpenBrochure>,
                    globalBrochureIndex = globalBrochureIndex,
                    jump = jump,
                    originFromMain = originFromMain,
                    savedDisplayMode = savedDisplayMode
                )
            }

            override fun newArray(size: Int): Array<BrochureGalleryParameters?> = arrayOfNulls(size)
        }
    }
}
