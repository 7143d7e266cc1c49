/*
 * Defines a store record that Android can pass between components as a Parcelable. writeToParcel
 * emits the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order. The nested address and opening hours are handed to the StoreAddress and StoreHours
 * creators, which read their own parts of the same parcel. Any change to the order or encoding on
 * one side must be mirrored on the other, or every later field is read out of step.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.format.PeriodFormatterBuilder

data class Store(

    val storeIdentifier: String,

    val companyIdentifier: String,

    val providerId: String,

    val source: OffersSource,

    val title: String?,

    val logoUrl: String?,

    val address: StoreAddress?,

    val latitude: Double?,

    val longitude: Double?,

    val website: String?,

    val email: String?,

    val phone: String?,

    val openingHours: ArrayList<StoreHours>,

) : Parcelable
{

    // Returns 0 because no field holds a file descriptor or other special object.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(storeIdentifier)
        dest.writeString(companyIdentifier)
        dest.writeString(providerId)
        // The enum travels as its constant name and is rebuilt with valueOf, so renaming or
        // removing an OffersSource constant makes reading an older parcel throw
        // IllegalArgumentException.
        dest.writeString(source.name)
        dest.writeString(title)
        dest.writeString(logoUrl)

        // Optional values are preceded by a presence flag (0 = absent, 1 = present)
        when (address)
        {
            null ->
            {
                dest.writeInt(0)
            }

            else ->
            {
                dest.writeInt(1)
                // The address appends its four strings directly with no header, so the reader must
                // call StoreAddress.CREATOR at exactly this point.
                address.writeToParcel(dest, flags)
            }
        }

        when (latitude)
        {
            null ->
            {
                dest.writeInt(0)
            }

            else ->
            {
                dest.writeInt(1)
                dest.writeDouble(latitude)
            }
        }

        when (longitude)
        {
            null ->
            {
                dest.writeInt(0)
            }
            else ->
            {
                dest.writeInt(1)
                dest.writeDouble(longitude)
            }
        }
        dest.writeString(website)
        dest.writeString(email)
        dest.writeString(phone)

        // The count goes first so the reader knows how many StoreHours entries follow; an empty
        // list writes just 0 and nothing after it.
        dest.writeInt(this.openingHours.size)
        openingHours.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Store>
    {
        override fun createFromParcel(parcel: Parcel): Store
        {

            // The identifiers and the source name are required, so a null string here fails with
            // NullPointerException instead of building a partial Store.
            val storeIdentifier = parcel.readString()!!
            val companyIdentifier = parcel.readString()!!
            val providerId = parcel.readString()!!
            val source = OffersSource.valueOf(parcel.readString()!!)
            val title = parcel.readString()
            val logoUrl = parcel.readString()

            // Any non-zero flag counts as present, so only the exact value 0 yields null.
            val address = when (parcel.readInt())
            {
                0 ->
                {
                    null
                }
                else ->
                {
                    StoreAddress.CREATOR.createFromParcel(parcel)
                }
            }

            // For a latitude of 47.37 the parcel holds the int 1 and then the double 47.37; for
            // null it holds only 0, and no double is read.
            val latitude = when (parcel.readInt())
            {
                0 ->
                {
                    null
                }
                else ->
                {
                    parcel.readDouble()
                }
            }

            val longitude = when (parcel.readInt())
            {
                0 ->
                {
                    null
                }
                else ->
                {
                    parcel.readDouble()
                }
            }

            val website = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()

            val openingHoursCount = parcel.readInt()
            // The capacity comes from the stored count, so a count of 0 yields an empty list and
            // the loop reads nothing.
            val openingHours = ArrayList<StoreHours>(openingHoursCount)
            for (openingHoursIndex in 0 until openingHoursCount)
            {
                openingHours.add(StoreHours.CREATOR.createFromParcel(parcel))
            }

            return Store(storeIdentifier, companyIdentifier, providerId, source, title, logoUrl, address, latitude, longitude, website, email, phone, openingHours)

        }

        override fun newArray(size: Int): Array<Store?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {

        private val periodFormatter = PeriodFormatterBuilder().appendHours().appendSeparator(":").appendMinutes().toFormatter()

        // @JvmField exposes CREATOR as a static field, which the Android framework looks up by
        // that name when unparcelling a Store.
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = Creator()

    }

}
