/*
 * Android Parcelable record of one provider store with its location, so it can pass between
 * components.
 */
package ch.evtevex.bring.discounts.model

import android.os.Parcel
import android.os.Parcelable

data class BringDiscountStore(
    val uuid: String,
    val providerStoreId: String,
    val name: String?,
    val logoUrl: String?,
    val zipCode: String,
    val city: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; uuid, providerStoreId and zipCode throw if
     * a null string was read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * Prefers the store name; for a null or blank name such as "", address "Main 1" and city
     * "Bern" it returns "Main 1, Bern".
     */
    fun getStoreAddress(): String {
        return if (name.isNullOrBlank()) {
            "$address, $city"
        } else {
            // Smart-cast to String because isNullOrBlank returned false.
            name
        }.trimIndent()
    }

    /**
     * Field order here must stay in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(providerStoreId)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
        parcel.writeString(zipCode)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<BringDiscountStore> {
        override fun createFromParcel(parcel: Parcel): BringDiscountStore {
            return BringDiscountStore(parcel)
        }

        override fun newArray(size: Int): Array<BringDiscountStore?> {
            return arrayOfNulls(size)
        }
    }
}
