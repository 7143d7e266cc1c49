/*
 * Holds what a coach mark points at: an anchor, a screen point and a radius. It passes through a
 * Parcel by writing the anchor as its enum name, then the point, then the radius, and
 * createFromParcel reads them back in that same order.
 */
package ch.evtevex.bring.base.coach

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

data class BringCoachMarkPointTarget(
    val anchor: BringCoachMarkAnchor,
    val point: Point,
    val radius: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(anchor.name)
            writeParcelable(point, flags)
            writeInt(radius)
        }
    }

    companion object CREATOR : Parcelable.Creator<BringCoachMarkPointTarget> {
        /**
         * Throws if the parcel holds no string, no point or a name that is not a
         * BringCoachMarkAnchor constant.
         */
        override fun createFromParcel(parcel: Parcel): BringCoachMarkPointTarget {
            return BringCoachMarkPointTarget(
                BringCoachMarkAnchor.valueOf(parcel.readString()!!),
                parcel.readParcelable(BringCoachMarkPointTarget::class.java.classLoader)!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BringCoachMarkPointTarget?> {
            return arrayOfNulls(size)
        }
    }
}
