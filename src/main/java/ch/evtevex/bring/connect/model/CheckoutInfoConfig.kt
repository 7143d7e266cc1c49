/*
 * Carries string and image resource ids plus a tracking screen through a Parcel. The field order
 * in writeToParcel must match the read order in createFromParcel, or every later field is read
 * wrongly.
 */
package ch.evtevex.bring.connect.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.connect.BringConnectTracking

data class CheckoutInfoConfig(
	val titleRes: Int,
	val text1Res: Int,
	val text2Res: Int?,
	val imageRes: Int,
	val connectScreen: BringConnectTracking.BringConnectScreen,
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<CheckoutInfoConfig> {
		override fun createFromParcel(parcel: Parcel): CheckoutInfoConfig = CheckoutInfoConfig(
			parcel.readInt(),
			parcel.readInt(),
			if (parcel.readInt() != 0) parcel.readInt() else null,
			parcel.readInt(),
			BringConnectTracking.BringConnectScreen.valueOf(parcel.readString()!!)
		)

		override fun newArray(size: Int): Array<CheckoutInfoConfig?> = arrayOfNulls(size)
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(titleRes)
		parcel.writeInt(text1Res)
		// The nullable text2Res is written as a 1 or 0 flag, and its value follows only for 1, so
		// null writes one int and 5 writes two.
		parcel.writeInt(text2Res?.let {
			1
		} ?: 0)
		text2Res?.let {
			parcel.writeInt(it)
		}
		parcel.writeInt(imageRes)
		parcel.writeString(connectScreen.name)
	}

	override fun describeContents(): Int = 0

}
