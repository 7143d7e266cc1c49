/*
 * Parcelable description of a list with its theme and purchase count, written to and read from the
 * parcel by hand.
 */
package ch.evtevex.bring.core.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.listthemes.common.BringListTheme

data class BringThemedUserList(
    val listUuid: String,
    val listName: String,
    val listTheme: BringListTheme,
    val purchaseCount: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel; changing one without the
     * other misreads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listUuid)
        dest.writeString(listName)
        dest.writeParcelable(listTheme, flags)
        dest.writeInt(purchaseCount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BringThemedUserList> = object : Parcelable.Creator<BringThemedUserList> {
            // The non-null assertions throw if the parcel lacks a string or the theme. The class
            // loader passed in is used to create the theme instance.
            override fun createFromParcel(`in`: Parcel): BringThemedUserList {
                return BringThemedUserList(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readParcelable<BringListTheme>(BringThemedUserList::class.java.classLoader)!!,
                    `in`.readInt())
            }

            override fun newArray(size: Int): Array<BringThemedUserList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
