/*
 * Holds one list item detail: its list, item, icon, section, image locations and assignee. It can
 * be passed through Android Parcels as well as Java serialization. Parcel reading is purely
 * positional, so writeToParcel and CREATOR must keep the same field order.
 */
package ch.evtevex.bring.core.itemdetails

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BringListItemDetail(
    val uuid: String?,
    val listUuid: String,
    val itemId: String,
    val userIconItemId: String?,
    val userSectionId: String?,
    val localPath: String?,
    val remoteUrl: String?,
    val assignedTo: String?,
) : Parcelable, Serializable {

    // Prefers the local file over the remote URL.
    val imageUrl = when {
        // If localPath is null and remoteUrl is set, the remote URL is used. If both are null,
        // imageUrl is null.
        localPath == null -> remoteUrl
        else -> localPath
    }

    override fun describeContents() = 0

    /**
     * Writes the eight constructor fields in declaration order. imageUrl is not written because
     * the constructor rebuilds it from localPath and remoteUrl.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(listUuid)
        dest.writeString(itemId)
        dest.writeString(userIconItemId)
        dest.writeString(userSectionId)
        dest.writeString(localPath)
        dest.writeString(remoteUrl)
        dest.writeString(assignedTo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BringListItemDetail> {
            // The second and third reads are cast to non-null String, so a parcel holding null for
            // listUuid or itemId throws instead of building an object.
            override fun createFromParcel(source: Parcel): BringListItemDetail = BringListItemDetail(
                source.readString(),
                source.readString() as String,
                source.readString() as String,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<BringListItemDetail?> = arrayOfNulls(size)
        }
    }
}
