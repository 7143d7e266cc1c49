/*
 * Holds a user template's id, type, source URL, origin, tags, like count and optional tracking
 * configuration, and passes through a Parcel as a BringCommonTemplate. writeToParcel and
 * createFromParcel handle the fields in the same order, and that order must stay aligned.
 */
package ch.evtevex.bring.templates.common.model

import android.os.Parcel
import android.os.Parcelable

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class BringUserTemplate(	override val uuid: String = "",
	override val type: String = "",
	override val contentSrcUrl: String = "",
	override val contentOrigin: BringContentOrigin = BringContentOrigin.OTHER,
	override val tags: List<String> = emptyList(),
	override val likeCount: Int = 1,
	override val tracking: TrackingConfigurationResponse? = null) : BringCommonTemplate {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(uuid)
		dest.writeString(type)
		dest.writeString(contentSrcUrl)
		// The origin is stored by its constant name and restored with valueOf, which throws
		// IllegalArgumentException if the reader has no constant of that name.
		dest.writeString(contentOrigin.name)
		dest.writeStringList(tags)
		dest.writeInt(likeCount)
		// writeParcelable records null tracking so it reads back as null; readParcelable uses this
		// class's loader to find the tracking class.
		dest.writeParcelable(tracking, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BringUserTemplate> {
		override fun createFromParcel(parcel: Parcel): BringUserTemplate {
			return BringUserTemplate(
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					BringContentOrigin.valueOf(parcel.readString()!!),
					parcel.createStringArrayList()!!,
					parcel.readInt(),
					parcel.readParcelable(BringUserTemplate::class.java.classLoader))
		}

		override fun newArray(size: Int): Array<BringUserTemplate?> {
			return arrayOfNulls(size)
		}
	}
}
