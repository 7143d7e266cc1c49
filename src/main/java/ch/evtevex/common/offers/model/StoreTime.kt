/*
 * Holds a from/to pair of nullable strings as a Parcelable, written and read in from-then-to
 * order. StoreHours reads each entry by calling this creator directly.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class StoreTime(

    val from: String?,

    val to: String?,

    ) : Parcelable
{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(from)
        dest.writeString(to)
    }

    class Creator : Parcelable.Creator<StoreTime>
    {
        override fun createFromParcel(parcel: Parcel): StoreTime
        {
            // Arguments are evaluated left to right, so the first read becomes from and the second
            // becomes to.
            return StoreTime(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreTime?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {

        @JvmField
        val CREATOR: Parcelable.Creator<StoreTime> = Creator()

    }

}
