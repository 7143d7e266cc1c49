/*
 * Bundles a template's content, a launch mode and a template view model into one Parcelable, so
 * the three can travel together in an Intent to the template-apply screen. The secondary
 * constructor reads the fields back in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor. Because of this, the two methods must be changed
 * together. The companion factories differ only in the launch mode: one always uses
 * FROM_TEMPLATE_STREAM, and the other takes it from the caller.
 */
package ch.evtevex.bring.activities.templates.templateapply

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent

data class BringTemplateApplyIntentData(val templateContent: BringTemplateContent,
                                        val launchMode: BringTemplateApplyActivity.LaunchMode,
                                        val bringTemplateViewModel: BringTemplateViewModel) : Parcelable {
    /**
     * Reads content, then mode, then view model, matching writeToParcel. Any reordering on either
     * side would read a field as the wrong type.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<BringTemplateContent>(BringTemplateContent::class.java.classLoader),
            source.readSerializable() as BringTemplateApplyActivity.LaunchMode,
            source.readParcelable<BringTemplateViewModel>(BringTemplateViewModel::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(templateContent, 0)
        // The LaunchMode enum goes through Java serialization, and the constructor casts
        // readSerializable back to LaunchMode.
        writeSerializable(launchMode)
        writeParcelable(bringTemplateViewModel, 0)
    }

    companion object {
        fun forExistingBringTemplate(bringTemplateViewModel: BringTemplateViewModel,
                                     bringTemplateContent: BringTemplateContent): BringTemplateApplyIntentData {

            return BringTemplateApplyIntentData(bringTemplateContent,
                    BringTemplateApplyActivity.LaunchMode.FROM_TEMPLATE_STREAM,
                    bringTemplateViewModel
            )
        }

        /**
         * Despite the parameter's name, any LaunchMode passed is stored unchanged.
         */
        fun forNewBringTemplate(bringTemplateViewModel: BringTemplateViewModel,
                                bringTemplateContent: BringTemplateContent,
                                fromTemplateStream: BringTemplateApplyActivity.LaunchMode): BringTemplateApplyIntentData {

            return BringTemplateApplyIntentData(
                    bringTemplateContent,
                    fromTemplateStream,
                    bringTemplateViewModel
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BringTemplateApplyIntentData> {
            override fun createFromParcel(source: Parcel): BringTemplateApplyIntentData =
                    BringTemplateApplyIntentData(source)

            override fun newArray(size: Int): Array<BringTemplateApplyIntentData?> = arrayOfNulls(size)
        }
    }
}
