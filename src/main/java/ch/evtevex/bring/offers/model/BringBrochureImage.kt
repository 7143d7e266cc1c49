/*
 * Models a brochure page image from one of two sources as a sealed type, and each variant parcels
 * only its own fields. BonialBrochureImage holds an optional list of resolutions and writes each
 * one through BonialBrochureImageResolution. OfferistaBrochureImage holds a single sized image.
 * Nothing in the parcel records which variant was written, so the reader must use that variant's
 * own CREATOR.
 */
package ch.evtevex.bring.offers.model

import android.os.Parcel
import android.os.Parcelable

sealed class BringBrochureImage : Parcelable {

    /**
     * Each variant decides its orientation itself: one always answers false, and the other
     * compares its dimensions.
     */
    abstract val isLandscape: Boolean

    data class BonialBrochureImage(val images: List<BonialBrochureImageResolution>?) : BringBrochureImage() {

        override val isLandscape: Boolean
            get() = false

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A 0 flag stands for a null list. This differs from an empty list, which writes 1 and
            // then a size of 0.
            if (images == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(images.size)
                for (image in images) {
                    image.writeToParcel(out, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BonialBrochureImage> {
                override fun createFromParcel(parcel: Parcel): BonialBrochureImage {
                    val images: MutableList<BonialBrochureImageResolution>?
                    if (parcel.readInt() == 0) {
                        images = null
                    } else {
                        // The size is read once as the range end, then one resolution is read per
                        // index. The count must therefore come before the entries, exactly as
                        // written.
                        images = (0 until parcel.readInt()).map {
                            BonialBrochureImageResolution.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                    }

                    return BonialBrochureImage(images)
                }

                override fun newArray(size: Int): Array<BonialBrochureImage?> = arrayOfNulls(size)
            }
        }
    }

    data class OfferistaBrochureImage(val url: String, val imageId: Long, val width: Int, val height: Int, val type: String) : BringBrochureImage() {

        /**
         * This is computed once at construction. For example, width 800 and height 600 give true,
         * while equal sides give false.
         */
        override val isLandscape: Boolean = height < width

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeLong(imageId)
            out.writeInt(width)
            out.writeInt(height)
            out.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OfferistaBrochureImage> {
                // The argument order mirrors writeToParcel: url, imageId, width, height, type.
                override fun createFromParcel(parcel: Parcel) = OfferistaBrochureImage(
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString())

                override fun newArray(size: Int): Array<OfferistaBrochureImage?> = arrayOfNulls(size)
            }
        }
    }
}
