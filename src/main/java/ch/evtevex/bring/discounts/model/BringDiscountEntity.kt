/*
 * Holds one discount's identifiers, optional item mapping, optional specs and optional active
 * window, and makes it Parcelable so Android can pass it between components. writeToParcel writes
 * the nine strings and then the two dates in declaration order, and CREATOR reads them back in
 * that same order. Adding, removing or reordering a field means changing both sides together, or
 * every later value is read into the wrong slot.
 */
package ch.evtevex.bring.discounts.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class BringDiscountEntity(
    val discountUuid: String,
    val name: String,
    val providerId: String,
    val providerDiscountId: String,
    val mappingItemId: String?,
    val newItemId: String?,
    val tag: String?,
    val existingItemSpec: String?,
    val newItemSpec: String?,
    val activeFrom: DateTime?,
    val activeTo: DateTime?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(discountUuid)
        writeString(name)
        writeString(providerId)
        writeString(providerDiscountId)
        writeString(mappingItemId)
        writeString(newItemId)
        writeString(tag)
        writeString(existingItemSpec)
        writeString(newItemSpec)
        // DateTime goes through Java serialization, so a null activeFrom or activeTo is written as
        // null and comes back as null.
        writeSerializable(activeFrom)
        writeSerializable(activeTo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BringDiscountEntity> {
            // The first four reads use !!, so a parcel holding null in any of those slots throws
            // instead of building an entity.
            override fun createFromParcel(parcel: Parcel): BringDiscountEntity {
                return BringDiscountEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as DateTime?,
                    parcel.readSerializable() as DateTime?
                )
            }

            override fun newArray(size: Int): Array<BringDiscountEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
