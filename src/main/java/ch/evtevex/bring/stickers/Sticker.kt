/*
 * Immutable sticker entry, an image file name plus its emojis, that can travel through a Parcel.
 */
package ch.evtevex.bring.stickers

import android.os.Parcel
import android.os.Parcelable

data class Sticker(val imageFileName: String, val emojis: List<String>) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match createFromParcel: the file name string first, then the emoji list.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(imageFileName)
    out.writeStringList(emojis)
  }

  companion object CREATOR : Parcelable.Creator<Sticker> {
    override fun createFromParcel(parcel: Parcel): Sticker {
      // The !! assertions assume writeToParcel wrote this parcel; a null read throws
      // NullPointerException.
      return Sticker(
          parcel.readString()!!,
          parcel.createStringArrayList()!!
      )
    }

    override fun newArray(size: Int): Array<Sticker?> {
      return arrayOfNulls(size)
    }
  }
}
