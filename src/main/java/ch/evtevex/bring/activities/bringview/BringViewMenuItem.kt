/*
 * Models a menu entry as either a divider or an action with a title, a BringViewMenuAction and an
 * icon. The sealed base has no CREATOR, so entries are written with writeParcelable, which stores
 * the concrete class name; on reading, that name selects the matching nested CREATOR.
 */
package ch.evtevex.bring.activities.bringview

import android.os.Parcel
import android.os.Parcelable

sealed class BringViewMenuItem : Parcelable {

    object DividerMenuItem : BringViewMenuItem() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The divider has no fields. It writes a single 1 so its CREATOR can return the shared
            // object, and that CREATOR returns null only when it reads a 0.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<DividerMenuItem?> = object : Parcelable.Creator<DividerMenuItem?> {
            override fun createFromParcel(source: Parcel): DividerMenuItem? = if (source.readInt() == 0) null else DividerMenuItem

            override fun newArray(size: Int): Array<DividerMenuItem?> = arrayOfNulls(size)
        }
    }

    data class ActionMenuItem(
            val title: Int,
            val action: BringViewMenuAction,
            val visualization: BringViewMenuIcon,
    ) : BringViewMenuItem() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(title)
            // The action is stored by its enum name and restored with valueOf, which throws if the
            // name is not a constant of BringViewMenuAction.
            dest.writeString(action.name)
            dest.writeParcelable(visualization, flags)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ActionMenuItem> {
                override fun createFromParcel(source: Parcel): ActionMenuItem {
                    return ActionMenuItem(
                            title = source.readInt(),
                            action = BringViewMenuAction.valueOf(source.readString()!!),
                            visualization = source.readParcelable<BringViewMenuIcon>(ActionMenuItem::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<ActionMenuItem?> = arrayOfNulls(size)
            }
        }
    }
}
