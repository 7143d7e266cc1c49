/*
 * Carries one template's display data between Android components as a Parcelable. It also reports
 * which actions apply, depending on whether the template is promoted. writeToParcel and CREATOR
 * must handle the same fields in the same order, because a Parcel stores values by position, not
 * by name.
 */
package ch.evtevex.bring.activities.templates

import android.os.Parcel
import android.os.Parcelable

data class BringTemplateViewModel(val templateUuid: String,
                                  val type: BringTemplateViewModelType,
                                  val contentSrcUrl: String,
                                  val name: String,
                                  val author: String?,
                                  val imageUrl: String?,
                                  val linkOutUrl: String?,
                                  val isPromotedTemplate: Boolean,
                                  val attribution: String?,
                                  val tags: List<String>) : Parcelable {

    /**
     * Promoted templates can only be saved, while non-promoted ones can be edited and deleted but
     * not saved.
     */
    fun canDelete(): Boolean = !isPromotedTemplate

    fun canSave(): Boolean = isPromotedTemplate

    fun canEdit(): Boolean = !isPromotedTemplate

    override fun describeContents() = 0

    /**
     * Prints only the uuid and name, replacing the data class toString that would list every
     * field.
     */
    override fun toString(): String {
        return "BringTemplateViewModel(templateUuid='$templateUuid', name='$name')"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateUuid)
        // The enum is stored by its name and restored with valueOf, which throws if the stored
        // name is not a current constant.
        dest.writeString(type.name)
        dest.writeString(contentSrcUrl)
        dest.writeString(name)
        dest.writeString(author)
        dest.writeString(imageUrl)
        dest.writeString(linkOutUrl)
        // The flag is stored as the int 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        dest.writeInt((if (isPromotedTemplate) 1 else 0))
        dest.writeString(attribution)
        dest.writeStringList(tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BringTemplateViewModel> = object : Parcelable.Creator<BringTemplateViewModel> {
            override fun createFromParcel(source: Parcel) = BringTemplateViewModel(
                    source.readString(),
                    BringTemplateViewModelType.valueOf(source.readString()),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.createStringArrayList())

            override fun newArray(size: Int) = arrayOfNulls<BringTemplateViewModel>(size)
        }
    }
}
