/*
 * Holds an optional postal address as a Parcelable whose four strings are written and read in
 * street, number, zip, city order. Each may be null because Parcel string writes accept null.
 * Store embeds it without a header and calls its creator directly.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class StoreAddress(

    val street: String?,

    val streetNumber: String?,

    val zipCode: String?,

    val city: String?,

    ) : Parcelable
{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(street)
        dest.writeString(streetNumber)
        dest.writeString(zipCode)
        dest.writeString(city)
    }

    class Creator : Parcelable.Creator<StoreAddress>
    {
        override fun createFromParcel(parcel: Parcel): StoreAddress
        {
            // Kotlin evaluates arguments left to right, so the four reads land in the order they
            // were written.
            return StoreAddress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreAddress?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {

        @JvmField
        val CREATOR: Parcelable.Creator<StoreAddress> = Creator()

    }

}
