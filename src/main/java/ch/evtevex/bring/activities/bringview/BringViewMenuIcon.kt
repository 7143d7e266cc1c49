/*
 * Defines two kinds of menu icon: an animated one described by a Lottie source and a plain
 * drawable one. Each carries a badge count that is passed up to the sealed base. Each subclass
 * writes its own fields to a Parcel and rebuilds itself through its own CREATOR, which must read
 * the values in exactly the order they were written.
 */
package ch.evtevex.bring.activities.bringview

import android.os.Parcel
import android.os.Parcelable

sealed class BringViewMenuIcon(val badge: Int) : Parcelable {

    data class LottieMenuIcon(
            val lottieResource: Int?,
            val lottieAsset: String?,
            val lottieUrl: String?,
            val autoPlay: Boolean,
            private val badgeValue: Int,
            val repeatCount: Int,
    ) : BringViewMenuIcon(badgeValue) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A presence flag comes before the nullable resource id. For null only 0 is written;
            // for an id of 42 the parcel gets 1 and then 42, so the reader knows whether a second
            // int follows.
            if (lottieResource != null) {
                dest.writeInt(1)
                dest.writeInt(lottieResource)
            } else dest.writeInt(0)
            dest.writeString(lottieAsset)
            dest.writeString(lottieUrl)
            // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
            dest.writeInt(if (autoPlay) 1 else 0)
            dest.writeInt(badgeValue)
            dest.writeInt(repeatCount)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<LottieMenuIcon> {
                override fun createFromParcel(source: Parcel): LottieMenuIcon {
                    // Named arguments are evaluated in source order, so the reads run in the same
                    // sequence as the writes in writeToParcel.
                    return LottieMenuIcon(
                            lottieResource = if (source.readInt() == 0) null else source.readInt(),
                            lottieAsset = source.readString(),
                            lottieUrl = source.readString(),
                            autoPlay = source.readInt() != 0,
                            badgeValue = source.readInt(),
                            repeatCount = source.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<LottieMenuIcon?> = arrayOfNulls(size)
            }
        }
    }

    data class DrawableMenuIcon(
            val icon: Int,
            private val badgeValue: Int = 0,
    ) : BringViewMenuIcon(badgeValue) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(icon)
            dest.writeInt(badgeValue)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<DrawableMenuIcon> {
                override fun createFromParcel(source: Parcel): DrawableMenuIcon {
                    return DrawableMenuIcon(
                            icon = source.readInt(),
                            badgeValue = source.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<DrawableMenuIcon?> = arrayOfNulls(size)
            }
        }
    }
}
