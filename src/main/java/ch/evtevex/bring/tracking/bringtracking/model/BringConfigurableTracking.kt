/*
 * Carries an optional category, action, label and value that can travel through a Parcel.
 * writeToParcel and CREATOR handle the four strings in the same order.
 */
package ch.evtevex.bring.tracking.bringtracking.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

data class BringConfigurableTracking(val category: String?, val action: String?, val label: String?, val value: String?) : Parcelable, BringR8Keeper {
    /**
     * True only when both category and action are non-null and non-blank. Label and value may
     * still be null.
     */
    fun hastAtLeastAction() = category.isNotNullOrBlank() && action.isNotNullOrBlank()

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. Reordering either side would
     * silently swap fields. Null strings round-trip as null.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(category)
        out.writeString(action)
        out.writeString(label)
        out.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BringConfigurableTracking> = object : Parcelable.Creator<BringConfigurableTracking> {
            override fun createFromParcel(parcel: Parcel): BringConfigurableTracking {
                return BringConfigurableTracking(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BringConfigurableTracking?> {
                return arrayOfNulls(size)
            }
        }
    }

}
