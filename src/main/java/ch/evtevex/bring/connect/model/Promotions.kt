/*
 * A titled list of connect products that can travel through an Android Parcel. writeToParcel
 * writes the title, the product count, then each product, and Creator reads them back in that same
 * order, so the two must change together.
 */
package ch.evtevex.bring.connect.model

import android.os.Parcel
import android.os.Parcelable

data class Promotions(
    val title: String,
    val products: List<ConnectProduct>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(products.size)
        for (product in products) product.writeToParcel(out, 0)
    }

    class Creator : Parcelable.Creator<Promotions> {
        override fun createFromParcel(`in`: Parcel): Promotions {
            // The title is always written non-null, so the !! fails only on a parcel written some
            // other way.
            val title = `in`.readString()!!
            val itemCount = `in`.readInt()
            val products = ArrayList<ConnectProduct>(itemCount)
            for (i in 0 until itemCount) products += ConnectProduct.CREATOR.createFromParcel(`in`)
            return Promotions(title, products)
        }

        override fun newArray(size: Int): Array<Promotions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promotions> = Creator()
    }
}
