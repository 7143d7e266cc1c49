/*
 * Describes an industry by numeric id and optional brn, provider id, source and title, with value
 * equality and a manual Parcel round trip. Fields are written and read in declaration order, and
 * the two sides must stay aligned field by field. The nullable enum source is the only field sent
 * with a presence flag.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

class Industry(
	val id: Int,
	val brn: String?,
	val providerId: String?,
	val source: OffersSource?,
	val title: String?) : Parcelable {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Industry) return false

		if (id != other.id) return false
		if (brn != other.brn) return false
		if (providerId != other.providerId) return false
		if (source != other.source) return false
		if (title != other.title) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		// A null field adds 0, so an Industry whose optional fields are all null hashes as 31⁴ ×
		// id.
		result = 31 * result + (brn?.hashCode() ?: 0)
		result = 31 * result + (providerId?.hashCode() ?: 0)
		result = 31 * result + (source?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Industry(id=$id, brn=$brn, providerId=$providerId, source=$source, title=$title)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.writeInt(id)
		// writeString accepts null and readString returns it, so the nullable strings need no
		// separate flag.
		parcel.writeString(brn)
		parcel.writeString(providerId)
		// A null source writes only 0. A non-null source writes 1 and then its constant name, so
		// the reader knows whether a string follows.
		if (source == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(source.name)
		}
		parcel.writeString(title)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Industry> = object : Parcelable.Creator<Industry> {
			override fun createFromParcel(parcel: Parcel): Industry {
				val id = parcel.readInt()
				val brn = parcel.readString()
				val providerId = parcel.readString()
				// The !! holds because a 1 flag is always followed by a non-null name. valueOf
				// throws if that name is not an OffersSource constant.
				val source = if (parcel.readInt() == 0) null else OffersSource.valueOf(parcel.readString()!!)
				val title = parcel.readString()
				return Industry(id, brn, providerId, source, title)
			}

			override fun newArray(i: Int): Array<Industry?> {
				return arrayOfNulls(i)
			}
		}
	}
}
