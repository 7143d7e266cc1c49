/*
 * Models one home-screen menu entry as either an action, with title and icon ints, an action and
 * enabled and badge flags, or a divider, and makes both parcelable. Each subclass writes its
 * fields in a fixed order and its Creator reads them back in that same order, so the writer and
 * reader must change together.
 */
package ch.evtevex.bring.homeview.home.viewstate

import android.os.Parcel
import android.os.Parcelable

sealed class BringViewMenuItem : Parcelable {
  class ActionMenuItem(
    val title: Int,
    val action: BringViewMenuAction,
    val icon: Int,
    val isEnabled: Boolean = true,
    val hasBadge: Boolean = false,
  ) : BringViewMenuItem() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(title)
      // The action is stored by its constant name and restored with valueOf, which throws if no
      // constant has that name.
      dest.writeString(action.name)
      dest.writeInt(icon)
      // Booleans are sent as ints, 1 for true and 0 for false, and the reader takes any non-zero
      // value as true.
      dest.writeInt(if (isEnabled) 1 else 0)
      dest.writeInt(if (hasBadge) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMenuItem) return false

      if (title != other.title) return false
      if (action != other.action) return false
      if (icon != other.icon) return false
      if (isEnabled != other.isEnabled) return false
      return hasBadge == other.hasBadge
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      result = 31 * result + action.hashCode()
      result = 31 * result + icon.hashCode()
      result = 31 * result + isEnabled.hashCode()
      result = 31 * result + hasBadge.hashCode()
      return result
    }

    override fun toString(): String =
      "ActionMenuItem(title=$title, action=$action, icon=$icon, isEnabled=$isEnabled, hasBadge=$hasBadge)"

    class Creator : Parcelable.Creator<ActionMenuItem> {
      override fun createFromParcel(parcel: Parcel): ActionMenuItem {
        val title = parcel.readInt()
        val action = parcel.readString()!!.let { BringViewMenuAction.valueOf(it) }
        val icon = parcel.readInt()
        val enabled = parcel.readInt() != 0
        val badged = parcel.readInt() != 0

        return ActionMenuItem(title, action, icon, enabled, badged)
      }

      override fun newArray(size: Int): Array<ActionMenuItem?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ActionMenuItem> = Creator()
    }
  }

  data object DividerMenuItem : BringViewMenuItem() {
    @JvmField
    val CREATOR: Parcelable.Creator<DividerMenuItem> = Creator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The divider has no fields, so this single int is written only to give the reader one int
      // to consume.
      dest.writeInt(1)
    }

    override fun toString(): String = "DividerMenuItem"

    class Creator : Parcelable.Creator<DividerMenuItem> {
      override fun createFromParcel(parcel: Parcel): DividerMenuItem {
        parcel.readInt()
        // Returning the object itself keeps the divider a singleton after unparceling, so identity
        // and equality checks still match.
        return DividerMenuItem
      }

      override fun newArray(size: Int): Array<DividerMenuItem?> = arrayOfNulls(size)
    }
  }
}
