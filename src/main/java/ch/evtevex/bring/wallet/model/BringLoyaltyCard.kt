package ch.evtevex.bring.wallet.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.wallet.common.model.BringBarcodeType

/**
 * [BringLoyaltyCard] class.
 *
 * @property uuid an unique id for the card.
 * @property name a user defined name.
 * @property code the encoded barcode code.
 * @property codeType the barcode type.
 * @property retailer the business this card belongs to. Can be null.
 * @property showOnMain display this card on the front page.
 * @property backgroundColor card background color.
 * @property logoImage card logo image.
 * @property order card order.
 */
data class BringLoyaltyCard(
		val uuid: String?,
		val name: String,
		val code: String,
		val codeType: BringBarcodeType,
		val retailer: String?,
		val showOnMain: Boolean,
		val backgroundColor: String?,
		val logoImage: String?,
		val order: Int) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written in the exact order createFromParcel reads them, so adding or moving a
	 * field means changing both sides.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(uuid)
		dest.writeString(name)
		dest.writeString(code)
		// The barcode type travels as its enum name and is restored with valueOf, so both sides
		// must use the same constant names.
		dest.writeString(codeType.name)
		dest.writeString(retailer)
		// Written as 1 or 0; the reader takes any non-zero value as true.
		dest.writeInt(if (showOnMain) 1 else 0)
		dest.writeString(backgroundColor)
		dest.writeString(logoImage)
		dest.writeInt(order)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<BringLoyaltyCard?> = object : Parcelable.Creator<BringLoyaltyCard?> {
			override fun createFromParcel(`in`: Parcel): BringLoyaltyCard? {
				// name, code and codeType are always written non-null, hence the !! reads; a null
				// there throws NullPointerException.
				return BringLoyaltyCard(`in`.readString(), `in`.readString()!!, `in`.readString()!!,
						BringBarcodeType.valueOf(`in`.readString()!!),
						`in`.readString(), `in`.readInt() != 0, `in`.readString(), `in`.readString(), `in`.readInt())
			}

			override fun newArray(size: Int): Array<BringLoyaltyCard?> {
				return arrayOfNulls(size)
			}
		}
	}
}
