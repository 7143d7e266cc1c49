/*
 * Describes one brochure with its company, optional store and validity window, title page and
 * inner pages, and turns it into a Parcel and back. writeToParcel and CREATOR.createFromParcel
 * must stay in lockstep: each field is written and read in the same order. Each nullable long and
 * the title page carry an int flag first, and the page list carries its count first. Adding,
 * removing or reordering a field needs the same change on both sides, or every later read shifts
 * onto the wrong bytes.
 */
package ch.evtevex.bring.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BringBrochure(val id: Long,
                         val title: String,
                         val companyId: Long,
                         val companyName: String?,
                         val storeId: Long?,
                         val validFrom: Long?,
                         val validTo: Long?,
                         val titleBrochurePage: BringBrochurePage?,
                         val trackingBugs: List<String>,
                         val href: String,
                         val variety: String,
                         val gender: String,
                         val ageRange: String,
                         val pageBrochurePages: List<BringBrochurePage> = emptyList(),
                         val viewerUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeLong(companyId)
        out.writeString(companyName)
        // A flag of 0 means null and 1 means a long follows. For example, storeId 42 is written as
        // 1 then 42, while null is written as just 0.
        if (storeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(storeId)
        }

        if (validFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(validFrom)
        }

        if (validTo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(validTo)
        }

        // The title page is written inline behind the same kind of flag, so
        // BringBrochurePage.CREATOR must consume exactly what that page's writeToParcel puts here.
        if (titleBrochurePage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            titleBrochurePage.writeToParcel(out, flags)
        }

        out.writeStringList(trackingBugs)

        out.writeString(href)
        out.writeString(variety)
        out.writeString(gender)
        out.writeString(ageRange)

        // Pages are written as a count followed by each page inline. An empty list writes only the
        // count 0.
        out.writeInt(pageBrochurePages.size)
        for (page in pageBrochurePages) {
            page.writeToParcel(out, flags)
        }
        // viewerUrl comes last and has no flag, because writeString stores null directly, unlike
        // the nullable longs above.
        out.writeString(viewerUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BringBrochure> {
            override fun createFromParcel(parcel: Parcel): BringBrochure {
                val id = parcel.readLong()
                val title = parcel.readString()
                val companyId = parcel.readLong()
                val companyName = parcel.readString()
                // Each of these reads consumes the flag int first and reads the long only when the
                // flag is nonzero, mirroring the branches in writeToParcel.
                val storeId = if (parcel.readInt() == 0) null else parcel.readLong()
                val validFrom = if (parcel.readInt() == 0) null else parcel.readLong()
                val validTo = if (parcel.readInt() == 0) null else parcel.readLong()

                val titleBrochurePage = if (parcel.readInt() == 0) null else BringBrochurePage.CREATOR.createFromParcel(parcel)
                val trackingBugs = parcel.createStringArrayList()
                val href = parcel.readString()
                val variety = parcel.readString()
                val gender = parcel.readString()
                val ageRange = parcel.readString()

                // Read brochure pages
                val size = parcel.readInt()
                // Calls the page creator once per counted entry. With a count of 0 the loop is
                // skipped and the list stays empty.
                val pageBrochurePages = mutableListOf<BringBrochurePage>()
                for (i in 0 until size) {
                    pageBrochurePages.add(BringBrochurePage.CREATOR.createFromParcel(parcel))
                }
                val viewerUrl = parcel.readString()

                return BringBrochure(
                        id, title, companyId, companyName, storeId, validFrom, validTo,
                        titleBrochurePage, trackingBugs, href, variety, gender, ageRange, pageBrochurePages, viewerUrl)
            }

            override fun newArray(size: Int): Array<BringBrochure?> = arrayOfNulls(size)
        }
    }
}
