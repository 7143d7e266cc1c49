/*
 * Carries a template view model and its launch mode as one Parcelable for the template apply
 * screen. writeToParcel writes the template first, through its own writeToParcel, and then the
 * launch mode's enum name. CREATOR reads them back in that same order, so both sides must change
 * together. The factories fix the mode: FROM_TEMPLATE_STREAM by default for existing templates and
 * FROM_PUSH for new ones.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel

class BringTemplateIntentData(val template: BringTemplateViewModel, val launchMode: BringTemplateApplyActivity.LaunchMode) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BringTemplateIntentData> = object : Parcelable.Creator<BringTemplateIntentData> {

            override fun createFromParcel(parcel: Parcel): BringTemplateIntentData {
                // The mode is restored by its enum name. A null string fails the !! check, and an
                // unknown name makes valueOf throw.
                return BringTemplateIntentData(
                        BringTemplateViewModel.CREATOR.createFromParcel(parcel),
                        BringTemplateApplyActivity.LaunchMode.valueOf(parcel.readString()!!)) }

            override fun newArray(size: Int): Array<BringTemplateIntentData?> {
                return arrayOfNulls(size)
            }
        }

        fun forExistingBringTemplate(bringTemplateViewModel: BringTemplateViewModel, launchMode: BringTemplateApplyActivity.LaunchMode = BringTemplateApplyActivity.LaunchMode.FROM_TEMPLATE_STREAM): BringTemplateIntentData {
            return BringTemplateIntentData(bringTemplateViewModel, launchMode)
        }

        fun forNewBringTemplate(bringTemplateViewModel: BringTemplateViewModel): BringTemplateIntentData {
            return BringTemplateIntentData(bringTemplateViewModel, BringTemplateApplyActivity.LaunchMode.FROM_PUSH)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal when both the template and the launch mode are equal. This matches
     * hashCode, which combines their hashes with the usual factor 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringTemplateIntentData) return false

        if (template != other.template) return false
        if (launchMode != other.launchMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = template.hashCode()
        result = 31 * result + launchMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BringTemplateIntentData(template=$template, launchMode=$launchMode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template.writeToParcel(parcel, 0)
        parcel.writeString(launchMode.name)
    }
}
