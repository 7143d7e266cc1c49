/*
 * Holds a click target on a brochure page, a URL plus a rectangle given by top, left, width and
 * height, and implements Parcelable by hand.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BrochurePageClickout(
        val url: String,
        val top: Float,
        val left: Float,
        val width: Float,
        val height: Float
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        // Parcels are read positionally, so this write order (string, then top, left, width,
        // height) must match createFromParcel exactly.
        out.writeString(url)
        out.writeFloat(top)
        out.writeFloat(left)
        out.writeFloat(width)
        out.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrochurePageClickout> =
                object : Parcelable.Creator<BrochurePageClickout> {
                    override fun createFromParcel(src: Parcel): BrochurePageClickout {
                        return BrochurePageClickout(
                                src.readString()!!,
                                src.readFloat(),
                                src.readFloat(),
                                src.readFloat(),
                                src.readFloat()
                        )
                    }

                    override fun newArray(size: Int): Array<BrochurePageClickout?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
