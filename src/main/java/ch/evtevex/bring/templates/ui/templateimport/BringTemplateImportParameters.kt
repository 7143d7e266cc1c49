package ch.evtevex.bring.templates.ui.templateimport

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType

data class BringTemplateImportParameters internal constructor(
    /**
     * The type of the template which is to be loaded and imported.
     */
    val templateType: BringTemplateViewModelType,
    /**
     * The URL of the template's content.
     */
    val contentSrcUrl: String,
    /**
     * The UUID of the import template which is to be loaded.
     */
    val templateUuid: String,
    /**
     * The type of import.
     */
    val importType: Int,
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(templateType.name)
		writeString(contentSrcUrl)
		writeString(templateUuid)
		writeInt(importType)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BringTemplateImportParameters> = object : Parcelable.Creator<BringTemplateImportParameters> {
			override fun createFromParcel(parcel: Parcel): BringTemplateImportParameters = with(parcel) {
				val importTypeOrdinal = BringTemplateViewModelType.valueOf(readString()!!)
				val contentSrcUrl = readString()!!
				val importTemplateUuid = readString()!!
				val parcelReadableImportType = readInt()

				BringTemplateImportParameters(importTypeOrdinal, contentSrcUrl, importTemplateUuid, parcelReadableImportType)
			}

			override fun newArray(size: Int): Array<BringTemplateImportParameters?> {
				return arrayOfNulls(size)
			}
		}
	}
}
