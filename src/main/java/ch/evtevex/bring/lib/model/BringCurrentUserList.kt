/*
 * Carries one list's uuid, name, status and theme between Android components as a Parcelable.
 * writeToParcel and createFromParcel must read and write the fields in the same order.
 */
package ch.evtevex.bring.lib.model

import android.os.Parcel
import android.os.Parcelable

class BringCurrentUserList(
    private val listUuid: String,
    val listName: String,
    val status: BringListStatus,
    val theme: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(listUuid)
        parcel.writeString(listName)
        // The status is stored as its constant name, and valueOf in createFromParcel needs that
        // exact name to rebuild it.
        parcel.writeString(status.name)
        parcel.writeString(theme)
    }

    /**
     * All four fields are compared, including the private uuid, so two lists with the same name
     * but different uuids are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringCurrentUserList) return false

        return listUuid == other.listUuid &&
                listName == other.listName &&
                status == other.status &&
                theme == other.theme
    }

    override fun hashCode(): Int {
        var result = listUuid.hashCode()
        result = 31 * result + listName.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + theme.hashCode()
        return result
    }

    override fun toString(): String {
        return "BringCurrentUserList(listUuid=$listUuid, listName=$listName, status=$status, theme=$theme)"
    }

    companion object CREATOR : Parcelable.Creator<BringCurrentUserList> {
        /**
         * Fields are read in the order they were written. The !! throws if a string comes back
         * null, and valueOf throws on an unknown status name.
         */
        override fun createFromParcel(parcel: Parcel): BringCurrentUserList {
            return BringCurrentUserList(
                listUuid = parcel.readString()!!,
                listName = parcel.readString()!!,
                status = BringListStatus.valueOf(parcel.readString()!!),
                theme = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BringCurrentUserList?> {
            return arrayOfNulls(size)
        }
    }
}
