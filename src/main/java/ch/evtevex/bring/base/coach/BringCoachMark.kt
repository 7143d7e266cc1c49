/*
 * Carries one coach mark (its type, pointed target, spacing values and hotspot alpha) between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order: type name, target, then the four ints. Changing one side alone shifts every read
 * that follows.
 */
package ch.evtevex.bring.base.coach

import android.os.Parcel
import android.os.Parcelable

data class BringCoachMark(
    val type: BringCoach.BringCoachMarkType,
    val target: BringCoachMarkPointTarget,
    val leftSpace: Int,
    val topSpace: Int,
    val rightSpace: Int,
    val hotspotAlpha: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        target.writeToParcel(dest, flags)
        dest.writeInt(leftSpace)
        dest.writeInt(topSpace)
        dest.writeInt(rightSpace)
        dest.writeInt(hotspotAlpha)
    }

    class Creator : Parcelable.Creator<BringCoachMark> {

        /**
         * valueOf throws if the stored name matches no constant, and the !! throws when the string
         * read back is null.
         */
        override fun createFromParcel(parcel: Parcel) =
            BringCoachMark(
                BringCoach.BringCoachMarkType.valueOf(parcel.readString()!!),
                BringCoachMarkPointTarget.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<BringCoachMark>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BringCoachMark> = Creator()
    }
}
