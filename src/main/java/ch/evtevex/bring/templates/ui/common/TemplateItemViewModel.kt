/*
 * Carries one template item between screens as a Parcelable data class. writeToParcel stores each
 * field in a fixed order, and the nested Creator reads the fields back in that same order to
 * rebuild the item. The CREATOR field in the companion object exposes that Creator to the
 * platform.
 */
package ch.evtevex.bring.templates.ui.common

import android.os.Parcel
import android.os.Parcelable

data class TemplateItemViewModel(
        val itemId: String,
        val name: String,
        val isSelected: Boolean = false,

        val key: String = itemId,
        val nameNormalized: String,
        val spec: String,
        val altSection: String?,
        val altIcon: String?,
        val isUserItem: Boolean = false,
        val sectionKey: String?,
        val calculatedIndex: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel exactly, since a Parcel has
     * no field names; booleans are stored as ints (1 or 0).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(name)
        dest.writeInt(if (isSelected) 1 else 0)

        dest.writeString(key)
        dest.writeString(nameNormalized)
        dest.writeString(spec)
        dest.writeString(altSection)
        dest.writeString(altIcon)

        dest.writeInt(if (isUserItem) 1 else 0)
        dest.writeString(sectionKey)
        dest.writeInt(calculatedIndex)
    }

    class Creator : Parcelable.Creator<TemplateItemViewModel> {
        override fun createFromParcel(source: Parcel): TemplateItemViewModel {
            // The four non-null strings are asserted with !!, so a parcel holding null for them
            // throws, while altSection, altIcon and sectionKey may come back null.
            return TemplateItemViewModel(
                    itemId = source.readString()!!,
                    name = source.readString()!!,
                    isSelected = source.readInt() != 0,

                    key = source.readString()!!,
                    nameNormalized = source.readString()!!,
                    spec = source.readString()!!,
                    altSection = source.readString(),
                    altIcon = source.readString(),

                    isUserItem = source.readInt() != 0,
                    sectionKey = source.readString(),
                    calculatedIndex = source.readInt())
        }

        override fun newArray(size: Int): Array<TemplateItemViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TemplateItemViewModel> = Creator()
    }
}
