/*
 * Holds a purchase item id plus optional source and campaign for passing between Android
 * components as a Parcelable; CREATOR rebuilds it through the parcel constructor.
 */
package ch.evtevex.bring.activities.bringview

import android.os.Parcel
import android.os.Parcelable

internal data class PurchaseItemDeeplinkData(val purchaseItemId: String, val source: String?, val campaign: String?) :
    Parcelable {

  /**
   * Reads the three strings in the same order that writeToParcel writes them. Changing either
   * order would shift values between fields.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(purchaseItemId)
    parcel.writeString(source)
    parcel.writeString(campaign)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PurchaseItemDeeplinkData> {
    override fun createFromParcel(parcel: Parcel): PurchaseItemDeeplinkData {
      return PurchaseItemDeeplinkData(parcel)
    }

    override fun newArray(size: Int): Array<PurchaseItemDeeplinkData?> {
      return arrayOfNulls(size)
    }
  }
}
