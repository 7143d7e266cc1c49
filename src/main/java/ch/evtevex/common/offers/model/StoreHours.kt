/*
 * Holds one opening-hours entry as a Parcelable: an optional weekday and a list of StoreTime
 * ranges. The weekday is preceded by a presence flag, like Store's optional numbers. The ranges
 * follow as a count and then their entries, each read back through StoreTime.CREATOR in the same
 * order.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class StoreHours(val weekday: Int?, val times: ArrayList<StoreTime>) : Parcelable
{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Writes 1 followed by the weekday when present, otherwise a single 0
        dest.writeInt(if (weekday != null)
        {
            // The flag is written as a side effect inside the branch, so for weekday 3 the parcel
            // gets 1 and then 3 from the enclosing writeInt. For null it gets only the 0 that the
            // else branch yields.
            dest.writeInt(1)
            weekday
        }
        else
        {
            0
        })
        dest.writeInt(times.size)
        times.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<StoreHours>
    {
        override fun createFromParcel(parcel: Parcel): StoreHours
        {
            return StoreHours(
                when (parcel.readInt())
                {
                    // Because of the flag, a weekday of 0 still round-trips as 0 rather than null;
                    // the value is read only after a non-zero flag.
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readInt().let { count ->
                    ArrayList<StoreTime>(count).apply {

                        // The count was read just before the list, so exactly that many StoreTime
                        // entries are taken from the parcel.
                        for (index in 0 until count)
                        {
                            this.add(StoreTime.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<StoreHours?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {

        @JvmField
        val CREATOR: Parcelable.Creator<StoreHours> = Creator()

    }

}
