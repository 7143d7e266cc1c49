/*
 * Holds a theme's images, colors, active period, country limits and activation settings, and lets
 * it travel between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order and CREATOR.createFromParcel reads them back in that same order, so the two must always be
 * changed together. The nested BringThemeActivator is written into the same parcel right after the
 * theme's own fields and follows the same ordering rule.
 */
package ch.evtevex.bring.lib.model

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import org.joda.time.DateTime

/**
 * Image and color fields default to 0 when not given, activeFrom and expiryDate may be null, and
 * countryRestriction defaults to an empty list.
 */
data class BringTheme(
        val key: String,
        val placeholderName: String? = null,

        /** Drawables  */
        @DrawableRes
        val createListImage: Int = 0,
        @DrawableRes
        val themeImage: Int = 0,
        @DrawableRes
        val inviteImage: Int = 0,
        @DrawableRes
        val inviteImageOverlay: Int = 0,
        @DrawableRes
        val headerImage: Int = 0,
        @DrawableRes
        val headerImageHome: Int = 0,
        @ColorInt
        val statusBarColor: Int = 0,
        @ColorInt
        val headerColor: Int = 0,
        val activeFrom: DateTime? = null,
        val expiryDate: DateTime? = null,
        val countryRestriction: List<String> = ArrayList(),
        val themeActivator: BringThemeActivator) : Parcelable {


    /**
     * Returns 0 because no value written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order defines the parcel layout: two strings, eight ints, two dates, the country list
     * and then the activator. Parcel stores no field names, so createFromParcel must read them in
     * exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(placeholderName)
        out.writeInt(createListImage)
        out.writeInt(themeImage)
        out.writeInt(inviteImage)
        out.writeInt(inviteImageOverlay)
        out.writeInt(headerImage)
        out.writeInt(headerImageHome)
        out.writeInt(statusBarColor)
        out.writeInt(headerColor)
        // Dates are written with Java serialization, which also accepts null, so a missing
        // activeFrom or expiryDate comes back as null.
        out.writeSerializable(activeFrom)
        out.writeSerializable(expiryDate)
        out.writeStringList(countryRestriction)
        // The activator is written inline with no class marker, so reading it back depends on
        // calling its CREATOR directly at this point.
        themeActivator.writeToParcel(out, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<BringTheme> {
            override fun createFromParcel(`in`: Parcel): BringTheme {
                // The arguments map one to one onto the write order above. Swapping two adjacent
                // int reads would silently swap values, for example themeImage and inviteImage.
                return BringTheme(`in`.readString(), `in`.readString(),
                        `in`.readInt(), `in`.readInt(), `in`.readInt(),
                        `in`.readInt(), `in`.readInt(), `in`.readInt(),
                        `in`.readInt(), `in`.readInt(), `in`.readSerializable() as DateTime?,
                        `in`.readSerializable() as DateTime?, `in`.createStringArrayList() as List<String>,
                        BringThemeActivator.CREATOR.createFromParcel(`in`) as BringThemeActivator)
            }

            override fun newArray(size: Int): Array<BringTheme?> {
                return arrayOfNulls(size)
            }
        }
    }

    class BringThemeActivator(val inlineActivator: String = "", val inlineActivatorListname: String = "", val isInlineFeature: Boolean = false, val fireAfterDays: Int = 0, val fullscreenTitle: String = "", val fullscreenText: String = "", val fullscreenButton: String = "", @param:DrawableRes @field:DrawableRes val fullscreenImage: Int = 0, @param:DrawableRes @field:DrawableRes val fullscreenBackground: Int = 0, val isFullscreenFeature: Boolean = false, val isPromoted: Boolean = false) : Parcelable {


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(inlineActivator)
            out.writeString(inlineActivatorListname)
            // Booleans are stored as the ints 1 or 0 and are read back as true for any non-zero
            // value.
            out.writeInt(if (isInlineFeature) 1 else 0)
            out.writeInt(fireAfterDays)
            out.writeString(fullscreenTitle)
            out.writeString(fullscreenText)
            out.writeString(fullscreenButton)
            out.writeInt(fullscreenImage)
            out.writeInt(fullscreenBackground)
            out.writeInt(if (isFullscreenFeature) 1 else 0)
            out.writeInt(if (isPromoted) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<BringThemeActivator> {
                override fun createFromParcel(`in`: Parcel): BringThemeActivator {
                    // The reads mirror writeToParcel in the activator: string, string, flag, int,
                    // three strings, two ints, then two flags.
                    return BringThemeActivator(`in`.readString(), `in`.readString(),
                            `in`.readInt() != 0, `in`.readInt(), `in`.readString(), `in`.readString(),
                            `in`.readString(), `in`.readInt(), `in`.readInt(), `in`.readInt() != 0,
                            `in`.readInt() != 0)
                }

                override fun newArray(size: Int): Array<BringThemeActivator?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
