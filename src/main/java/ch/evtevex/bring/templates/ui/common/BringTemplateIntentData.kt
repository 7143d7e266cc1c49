/*
 * Carries a template, its content and screen settings as a Parcelable, for example in Intent
 * extras. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Enums are written as their names and restored with valueOf.
 */
package ch.evtevex.bring.templates.ui.common

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity.CloseMode
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity.LaunchOrigin

/**
 * Only template, type and launchOrigin have no defaults, so they are the required arguments.
 */
data class BringTemplateIntentData(
	val template: BringCommonTemplate,
	val templateContent: BringTemplateContent = BringTemplateContent(),
	val type: BringTemplateViewModelType,
	val launchOrigin: LaunchOrigin,
	val closeMode: CloseMode = CloseMode.CROSS,
	val campaign: String = "",
	val impressionApplyTrackers: List<String> = emptyList(),
	val linkoutTrackers: List<String> = emptyList()
) : Parcelable {
	override fun describeContents() = 0
	/**
	 * This order must mirror createFromParcel; a new field has to go at the same position in both
	 * methods.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(template, flags)
		dest.writeParcelable(templateContent, flags)
		dest.writeString(type.name)
		dest.writeString(launchOrigin.name)
		dest.writeString(closeMode.name)
		dest.writeString(campaign)
		dest.writeStringList(impressionApplyTrackers)
		dest.writeStringList(linkoutTrackers)
	}

	companion object CREATOR : Parcelable.Creator<BringTemplateIntentData> {
		/**
		 * Every read is non-null asserted, so a parcel that lacks any field throws. A name that
		 * matches no enum constant makes valueOf throw IllegalArgumentException.
		 */
		override fun createFromParcel(parcel: Parcel): BringTemplateIntentData =
			BringTemplateIntentData(
				parcel.readParcelable<BringCommonTemplate>(BringTemplateIntentData::class.java.classLoader)!!, parcel.readParcelable<BringTemplateContent>(BringTemplateIntentData::class.java.classLoader)!!,
				BringTemplateViewModelType.valueOf(parcel.readString()!!), LaunchOrigin.valueOf(parcel.readString()!!), CloseMode.valueOf(parcel.readString()!!),
				parcel.readString()!!, parcel.createStringArrayList()!!, parcel.createStringArrayList()!!
			)

		override fun newArray(size: Int): Array<BringTemplateIntentData?> = arrayOfNulls(size)
	}
}
