/*
 * Models one discount offer and its optional highlight badge, and makes both Parcelable by hand.
 * writeToParcel and the CREATOR createFromParcel methods must handle fields in exactly the same
 * order. Nullable Longs and the Highlight are preceded by an int flag, with 0 for null and 1 for
 * present. Nullable Strings rely on the parcel's own null handling. hasOldPrice is derived at
 * construction, and spItemId falls back to the name.
 */
package ch.evtevex.bring.discounts.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.utils.extensions.isNullOrZero
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import org.joda.time.DateTime

data class BringDiscount(
    val providerDiscountId: String,
    val uuid: String,
    val providerId: String,
    val name: String,
    val imageUrl: String?,
    val description: String,
    val price: Long?,
    val oldPrice: Long?,
    val insteadOf: String,
    val discount: String?,
    val category: String,
    val region: String?,
    val activeFrom: DateTime?,
    val activeTo: DateTime?,
    val mappingItemId: String?,
    val newItemId: String?,
    val newItemSpec: String?,
    val newItemIcon: String?,
    val newItemSection: String?,
    val existingItemSpec: String?,
    val highlight: Highlight?,
    val tag: String?,
    val tracking: TrackingConfigurationResponse?
) : Parcelable {
    // True when an old price is set and is not zero
    val hasOldPrice: Boolean

    /**
     * hasOldPrice is a body property, so it is not written to the parcel and is not part of equals
     * or copy. It is recomputed whenever the creator rebuilds the object. For example, an oldPrice
     * of null or 0 gives false, and 199 gives true.
     */
    init {
        hasOldPrice = !oldPrice.isNullOrZero()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, a newItemId of "abc" yields "abc"; when newItemId is null, the discount name is
     * used instead.
     */
    val spItemId: String
        get() = if (newItemId != null) newItemId else name

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(providerDiscountId)
        parcel.writeString(uuid)
        parcel.writeString(providerId)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        // The flag tells createFromParcel whether a long follows. Writing the long without the
        // flag would shift every later field.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(price)
        }
        if (oldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(oldPrice)
        }
        parcel.writeString(insteadOf)
        parcel.writeString(discount)
        parcel.writeString(category)
        parcel.writeString(region)
        // The DateTime values go through Java serialization, and the creator casts them back to
        // DateTime?.
        parcel.writeSerializable(activeFrom)
        parcel.writeSerializable(activeTo)
        parcel.writeString(mappingItemId)
        parcel.writeString(newItemId)
        parcel.writeString(newItemSpec)
        parcel.writeString(newItemIcon)
        parcel.writeString(newItemSection)
        parcel.writeString(existingItemSpec)
        // The highlight is written inline after its presence flag rather than via writeParcelable.
        // For that reason, the creator calls Highlight.createFromParcel directly.
        if (highlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highlight.writeToParcel(parcel, i)
        }
        parcel.writeString(tag)
        // Read back with readParcelable using this class's class loader.
        parcel.writeParcelable(tracking, i)
    }

    data class Highlight(
        val text: String,
        val textColor: Int,
        val backgroundColor: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order must stay text, textColor, backgroundColor to match
         * Highlight.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeInt(textColor)
            parcel.writeInt(backgroundColor)
        }

        companion object CREATOR : Parcelable.Creator<Highlight> {
            override fun createFromParcel(parcel: Parcel): Highlight {
                // text is non-nullable, so the read asserts that the parcel held a string at this
                // position.
                return Highlight(parcel.readString()!!, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Highlight?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BringDiscount> {
        override fun createFromParcel(parcel: Parcel): BringDiscount {
            // Values are read positionally in write order. Each !! on a non-nullable String throws
            // if the parcel holds null at that position.
            return BringDiscount(parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!, parcel.readString(), parcel.readString()!!,
                parcel.readString(), parcel.readSerializable() as DateTime?, parcel.readSerializable() as DateTime?,
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else Highlight.createFromParcel(parcel),
                parcel.readString(), parcel.readParcelable(BringDiscount::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<BringDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
