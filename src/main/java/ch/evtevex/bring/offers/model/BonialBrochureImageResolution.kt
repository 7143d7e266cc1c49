/*
 * Holds one image URL with its pixel width and height, and writes it to and reads it from an
 * Android Parcel so it can be passed between components.
 */
package ch.evtevex.bring.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BonialBrochureImageResolution(val url: String, val width: Int, val height: Int) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BonialBrochureImageResolution> {
            // Reads the fields in the order writeToParcel wrote them: url, then width, then
            // height. Swapping the two int reads would silently swap width and height.
            override fun createFromParcel(parcel: Parcel) = BonialBrochureImageResolution(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt())

            override fun newArray(size: Int): Array<BonialBrochureImageResolution?> = arrayOfNulls(size)
        }
    }
}
