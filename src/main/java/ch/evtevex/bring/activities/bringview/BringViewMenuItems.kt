/*
 * Groups a menu into an optional primary action, an optional secondary action and a list of
 * further entries, and writes the whole set to a Parcel. Each fixed slot is written inline behind
 * a 1/0 presence flag and read back directly with ActionMenuItem.CREATOR. The list is written as a
 * count followed by one writeParcelable per entry, so dividers and actions can be mixed.
 */
package ch.evtevex.bring.activities.bringview

import android.os.Parcel
import android.os.Parcelable

data class BringViewMenuItems(
    val primaryItem: BringViewMenuItem.ActionMenuItem?,
    val secondaryItem: BringViewMenuItem.ActionMenuItem?,
    val otherItems: List<BringViewMenuItem>,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (primaryItem != null) {
            dest.writeInt(1)
            // This entry is written without a class name, so reading must call ActionMenuItem's
            // CREATOR directly rather than readParcelable.
            primaryItem.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        if (secondaryItem != null) {
            dest.writeInt(1)
            secondaryItem.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        dest.writeInt(otherItems.size)
        for (item in otherItems) {
            dest.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        class Creator : Parcelable.Creator<BringViewMenuItems> {
            override fun createFromParcel(source: Parcel): BringViewMenuItems {
                return BringViewMenuItems(
                    primaryItem = if (source.readInt() == 0) null else BringViewMenuItem.ActionMenuItem.CREATOR.createFromParcel(
                        source
                    ),
                    secondaryItem = if (source.readInt() == 0) null else BringViewMenuItem.ActionMenuItem.CREATOR.createFromParcel(
                        source
                    ),
                    otherItems = source.readInt().let { count ->
                        ArrayList<BringViewMenuItem>(count).apply {
                            // For a stored count of 2 this reads two parcelables, each carrying
                            // its class name; a null result throws at the !! assertion.
                            repeat(count) {
                                add(source.readParcelable<BringViewMenuItem>(BringViewMenuItems::class.java.classLoader)!!)
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<BringViewMenuItems?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR = Creator()
    }
}
