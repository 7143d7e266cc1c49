/*
 * Holds four optional tracking strings and makes them Parcelable by hand, so an instance can be
 * written to a Parcel and rebuilt from it.
 */
package ch.evtevex.bring.activators.configurable.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ConfigurableTracking(
    val category: String?,
    val action: String?,
    val label: String?,
    val value: String?
) : Parcelable {

    /**
     * Fields are written in a fixed order; the private constructor reads them back in that same
     * order, so reordering only one side swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(action)
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurableTracking> = object : Parcelable.Creator<ConfigurableTracking> {
            override fun createFromParcel(parcel: Parcel): ConfigurableTracking =
                ConfigurableTracking(parcel)

            override fun newArray(size: Int): Array<ConfigurableTracking?> = arrayOfNulls(size)
        }
    }

    /**
     * Nulls written by writeToParcel come back as null, which the nullable fields accept.
     */
    private constructor(parcel: Parcel) : this(
        category = parcel.readString(),
        action = parcel.readString(),
        label = parcel.readString(),
        value = parcel.readString()
    )
}
