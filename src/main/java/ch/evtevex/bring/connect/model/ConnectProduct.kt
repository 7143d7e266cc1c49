/*
 * Holds one product's catalogue, stock, price and special-offer data and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back by position in that same order, so any change to one
 * must be mirrored in the other. Nullable numbers are written as a 1/0 presence flag followed by
 * the value. Enum lists are written as a count followed by their names.
 */
package ch.evtevex.bring.connect.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import org.joda.time.Days
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * onStock and isMaxOrderQuantityReached only default from stock and quantity; createFromParcel
 * passes the written values explicitly, so they are not recomputed when read back.
 */
data class ConnectProduct(
    override val sku: String,
    override val image: String?,
    override val stock: Int?,
    override val onStock: Boolean = stock != null && stock > 0,
    override val itemId: String,
    override val name: String,
    override val price: Double,
    override val currency: String,
    override val quantity: Int,
    override val unit: Unit,
    override val specialOffer: Boolean,
    override val oldPrice: Double?,
    override val totalPrice: Double,
    override val brand: String?,
    override val packing: String?,
    override val depositType: String?,
    override val attributes: List<BringProductAttribute>,
    val basePrice: String?,
    private val weight: String?,
    val maximumOrderQuantity: Int,
    private val numOfFavouriteTypes: Int = 0,
    val favouriteTypes: List<FavouriteType> = emptyList(),
    private val specialOfferStartDate: DateTime? = null,
    private val specialOfferEndDate: DateTime? = null,
    val isMaxOrderQuantityReached: Boolean = quantity == maximumOrderQuantity,

    ) : Parcelable, BringConnectProductContract {

    /**
     * Percentage off, rounded down: oldPrice 2.50 and price 1.99 give 0.51 * 100 / 2.50 = 20.4,
     * which becomes 20. Without oldPrice, price is compared with itself and the result is 0.
     */
    val discount: Int
        get() {
            val old = BigDecimal.valueOf(oldPrice ?: price)
            // Returns early when the old price is zero, since the division below would otherwise
            // fail.
            if (old.signum() == 0) return 0
            return old.subtract(BigDecimal.valueOf(price)).multiply(BigDecimal(100))
                .divide(old, 0, RoundingMode.FLOOR).toInt()
        }

    /**
     * Evaluated once at construction, e.g. "-20%" for a discount of 20.
     */
    val formattedDiscount: String = "-$discount%"

    /**
     * The end day itself counts. An end date later on the same day as today gives 0 + 1 = 1, and
     * one full day ahead gives 2. There is no end date or it is before today gives 0.
     */
    fun getDaysUntilExpiry(today: DateTime): Int {
        val endOfferDate = specialOfferEndDate
        return if(endOfferDate == null || endOfferDate.isBefore(today)){
            0
        }else {
            Days.daysBetween(today, endOfferDate).days + 1
        }
    }

    companion object CREATOR : Parcelable.Creator<ConnectProduct> {
        override fun createFromParcel(parcel: Parcel): ConnectProduct {
            return ConnectProduct(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                Unit.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                arrayListOf<BringProductAttribute>().apply {
                    // The count written before the names says how many entries to read. valueOf
                    // throws if a name matches no constant.
                    repeat(parcel.readInt()) {
                        add(BringProductAttribute.valueOf(parcel.readString()!!))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                arrayListOf<FavouriteType>().apply {
                    repeat(parcel.readInt()) {
                        add(FavouriteType.valueOf(parcel.readString()!!))
                    }
                },
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConnectProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(image)
        // The flag tells the reader whether an int follows; the value itself is written only when
        // stock is non-null.
        parcel.writeInt(stock?.let { 1 } ?: 0)
        stock?.also(parcel::writeInt)
        parcel.writeInt(if (onStock) 1 else 0)
        parcel.writeString(itemId)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeString(currency)
        parcel.writeInt(quantity)
        parcel.writeString(unit.name)
        parcel.writeInt(if (specialOffer) 1 else 0)
        parcel.writeInt(oldPrice?.let { 1 } ?: 0)
        oldPrice?.also(parcel::writeDouble)
        parcel.writeDouble(totalPrice)
        parcel.writeString(brand)
        parcel.writeString(packing)
        parcel.writeString(depositType)
        parcel.writeInt(attributes.size)
        attributes.forEach { parcel.writeString(it.name) }
        parcel.writeString(basePrice)
        parcel.writeString(weight)
        parcel.writeInt(maximumOrderQuantity)
        parcel.writeInt(numOfFavouriteTypes)
        parcel.writeInt(favouriteTypes.size)
        favouriteTypes.forEach { parcel.writeString(it.name) }
        // Both offer dates are written through Java serialization and may be null.
        parcel.writeSerializable(specialOfferStartDate)
        parcel.writeSerializable(specialOfferEndDate)
        parcel.writeInt(if (isMaxOrderQuantityReached) 1 else 0)
    }
}
