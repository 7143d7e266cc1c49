/*
 * Ties a user store id and a provider id to full store details and makes the whole Parcelable. The
 * two strings are written first, and the details are handed to the store's own parceling.
 */
package ch.evtevex.bring.discounts.model

import android.os.Parcel
import android.os.Parcelable

data class BringDiscountUserStore(
    val userStoreUuid: String,
    val providerId: String,
    val storeDetails: BringDiscountStore) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userStoreUuid)
        dest.writeString(providerId)
        // The details follow the two strings, so the Creator must read both strings before passing
        // the same parcel to the store's CREATOR.
        storeDetails.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<BringDiscountUserStore> {
        override fun createFromParcel(parcel: Parcel): BringDiscountUserStore {
            return BringDiscountUserStore(
                parcel.readString()!!,
                parcel.readString()!!,
                BringDiscountStore.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BringDiscountUserStore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BringDiscountUserStore> = Creator()
    }
}
