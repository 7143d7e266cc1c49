/*
 * Holds up to two always-visible action items plus a list of further parcelable entries, and
 * parcels them in one fixed layout that Creator reads back. Each optional item is a presence int
 * followed by its own fields inline, then comes the count of other entries, then each entry
 * written with writeParcelable.
 */
package ch.evtevex.bring.homeview.home.viewstate

import android.os.Parcel
import android.os.Parcelable

import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem.ActionMenuItem

class BringViewMenuItems(
  val firstAlwaysVisibleMenuItem: ActionMenuItem?,
  val secondAlwaysVisibleMenuItem: ActionMenuItem?,
  val otherItems: ArrayList<Parcelable>,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A 0 marks a missing item; a 1 is followed by the item's fields written directly, with no
    // class name, because the reader always decodes this slot as an ActionMenuItem.
    if (firstAlwaysVisibleMenuItem == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      firstAlwaysVisibleMenuItem.writeToParcel(dest, flags)
    }

    if (secondAlwaysVisibleMenuItem == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      secondAlwaysVisibleMenuItem.writeToParcel(dest, flags)
    }
    dest.writeInt(otherItems.size)
    otherItems.forEach {
      // writeParcelable records each entry's class along with its data, so entries of mixed types
      // can be rebuilt.
      dest.writeParcelable(it, flags)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BringViewMenuItems) return false

    if (firstAlwaysVisibleMenuItem != other.firstAlwaysVisibleMenuItem) return false
    if (secondAlwaysVisibleMenuItem != other.secondAlwaysVisibleMenuItem) return false
    return otherItems == other.otherItems
  }

  override fun hashCode(): Int {
    var result = firstAlwaysVisibleMenuItem?.hashCode() ?: 0
    result = 31 * result + (secondAlwaysVisibleMenuItem?.hashCode() ?: 0)
    result = 31 * result + otherItems.hashCode()
    return result
  }

  override fun toString(): String =
    "BringViewMenuItems(firstAlwaysVisibleMenuItem=$firstAlwaysVisibleMenuItem," +
      " secondAlwaysVisibleMenuItem=$secondAlwaysVisibleMenuItem, otherItems=$otherItems)"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BringViewMenuItems> = Creator()
  }

  class Creator : Parcelable.Creator<BringViewMenuItems> {
    override fun createFromParcel(parcel: Parcel): BringViewMenuItems {
      // Example: first null, second present and two other items reads as 0, then 1 and the second
      // item's five values, then 2, then two parcelables.
      val first = if (parcel.readInt() == 0) {
        null
      } else {
        ActionMenuItem.CREATOR.createFromParcel(parcel)
      }
      val second = if (parcel.readInt() == 0) {
        null
      } else {
        ActionMenuItem.CREATOR.createFromParcel(parcel)
      }
      val size = parcel.readInt()
      val list = ArrayList<Parcelable?>(size)
      repeat(size) {
        // This class's class loader is used to resolve the class name recorded for each entry.
        list.add(parcel.readParcelable(BringViewMenuItems::class.java.classLoader))
      }
      // Entries are taken as read, without rejecting nulls
      @Suppress("UNCHECKED_CAST")
      return BringViewMenuItems(first, second, list as ArrayList<Parcelable>)
    }

    override fun newArray(size: Int): Array<BringViewMenuItems?> = arrayOfNulls(size)
  }
}
