/*
 * Holds a tracking event's category, action, label and value, each nullable, and implements
 * Parcelable by hand so instances can be written to and rebuilt from a Parcel.
 */
package ch.evtevex.common.tracking.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

@Keep
data class ConfigurableTracking(val category: String?, val action: String?, val label: String?, val value: String?) : Parcelable {

    /**
     * Requires both category and action to be non-blank, while label and value may be null or
     * blank.
     */
    fun hastAtLeastAction() = category.isNotNullOrBlank() && action.isNotNullOrBlank()

    //region parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order. createFromParcel reads them back in the same
        // order, so the two must change together.
        parcel.writeString(category)
        parcel.writeString(action)
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs the static creator to be named CREATOR, which is why the companion object
     * has that name.
     */
    companion object CREATOR : Parcelable.Creator<ConfigurableTracking> {
        override fun createFromParcel(parcel: Parcel): ConfigurableTracking {
            return ConfigurableTracking(
                category = parcel.readString(),
                action = parcel.readString(),
                label = parcel.readString(),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConfigurableTracking?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
