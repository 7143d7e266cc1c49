/*
 * Models the two kinds of inspiration stream content, posts and templates, under one sealed type.
 * Each kind exposes its uuid as the shared identifier and implements Android Parcelable so it can
 * travel through a Parcel. For each kind, writeToParcel and its CREATOR's createFromParcel must
 * handle the same fields in the same order with the same encoding. If a field is added, reordered
 * or changes type on one side only, every later field is read wrongly.
 */
package ch.evtevex.bring.inspirations.model.template

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.templates.common.model.BringTemplateType

sealed class BringInspirationStreamContent {

    /**
     * Each subclass returns its own uuid here, so callers can tell items apart without checking
     * which kind they are.
     */
    abstract val identifier: String

    data class BringInspirationStreamPost(
        val uuid: String,
        val campaign: String,
        val isAd: Boolean,

        val attribution: String?,
        val attributionSubtitle: String?,
        val attributionIcon: ByteArray?,

        val text: String?,
        val title: String?,
        val foregroundColor: String?,
        val backgroundColor: String?,

        val closable: Boolean?,
        val dismissOnPrimary: Boolean?,
        val dismissOnSecondary: Boolean?,

        val imageUrl: String?,
        val videoUrl: String?,
        val videoDASHStreamUrl: String?,
        val videoHLSStreamUrl: String?,

        val primaryActionText: String?,
        val primaryActionLink: String?,
        val primaryActionDeeplink: String?,
        val secondaryActionText: String?,
        val secondaryActionLink: String?,
        val secondaryActionDeeplink: String?,

        val tags: List<String>

    ) : BringInspirationStreamContent(), Parcelable {

        override val identifier = uuid

        /**
         * Returning 0 declares that the parceled contents hold no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(uuid)
            writeString(campaign)
            // Booleans are written as the int 1 or 0, and createFromParcel turns them back with
            // readInt() != 0.
            writeInt(if (isAd) 1 else 0)

            writeString(attribution)
            writeString(attributionSubtitle)
            // The icon may be null, and the reader restores it with createByteArray at the same
            // position.
            writeByteArray(attributionIcon)

            writeString(text)
            writeString(title)
            writeString(foregroundColor)
            writeString(backgroundColor)

            // nullable booleans are written as a presence flag followed by the value
            if (closable != null) {
                writeInt(1)
                writeInt(if (closable) 1 else 0)
            } else {
                writeInt(0)
            }

            // The encoding takes one or two ints. Null writes a single 0, true writes 1 then 1,
            // and false writes 1 then 0. The reader therefore reads the second int only after
            // seeing a nonzero flag.
            if (dismissOnPrimary != null) {
                writeInt(1)
                writeInt(if (dismissOnPrimary) 1 else 0)
            } else {
                writeInt(0)
            }

            if (dismissOnSecondary != null) {
                writeInt(1)
                writeInt(if (dismissOnSecondary) 1 else 0)
            } else {
                writeInt(0)
            }

            writeString(imageUrl)
            writeString(videoUrl)
            writeString(videoDASHStreamUrl)
            writeString(videoHLSStreamUrl)

            writeString(primaryActionText)
            writeString(primaryActionLink)
            writeString(primaryActionDeeplink)
            writeString(secondaryActionText)
            writeString(secondaryActionLink)
            writeString(secondaryActionDeeplink)

            // Tags come last, and createStringArrayList reads them back as the final value.
            writeStringList(tags)
        }

        /**
         * The companion object is named CREATOR because Android's Parcelable mechanism looks up a
         * static field with that name.
         */
        companion object CREATOR : Parcelable.Creator<BringInspirationStreamPost> {

            override fun createFromParcel(parcel: Parcel): BringInspirationStreamPost = with(parcel) {
                // The constructor arguments are positional reads, so their order must match the
                // write sequence in writeToParcel exactly.
                BringInspirationStreamPost(
                    readString(),
                    readString(),
                    readInt() != 0,
                    readString(),
                    readString(),
                    createByteArray(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() != 0 else null,
                    if (readInt() != 0) readInt() != 0 else null,
                    if (readInt() != 0) readInt() != 0 else null,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    createStringArrayList())
            }

            /**
             * Returns an array of the requested size with every slot null, for the framework to
             * fill.
             */
            override fun newArray(size: Int): Array<BringInspirationStreamPost?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * contentUuid, contentVersion and importCount are private, yet they are still written to and
     * restored from the parcel.
     */
    data class BringInspirationStreamTemplate(
        val uuid: String,
        val type: BringTemplateType,

        private val contentUuid: String,
        val contentSrcUrl: String,
        private val contentVersion: Int,

        private val importCount: Int,

        val name: String,
        val author: String?,

        val linkOutUrl: String?,
        val imageUrl: String?,
        val isPromoted: Boolean,
        val attribution: String?,

        val tags: List<String>

    ) : BringInspirationStreamContent(), Parcelable {

        override val identifier = uuid

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(uuid)
            // The type is stored by its enum constant name. On reading, valueOf throws
            // IllegalArgumentException if the name matches no BringTemplateType constant.
            writeString(type.name)

            writeString(contentUuid)
            writeString(contentSrcUrl)
            // contentVersion and importCount are written as raw ints, in this order, right after
            // the two content strings.
            writeInt(contentVersion)

            writeInt(importCount)

            writeString(name)
            writeString(author)

            writeString(linkOutUrl)
            writeString(imageUrl)
            // isPromoted uses the same 1/0 int encoding as the post's isAd flag.
            writeInt(if (isPromoted) 1 else 0)
            writeString(attribution)

            writeStringList(tags)
        }

        companion object CREATOR : Parcelable.Creator<BringInspirationStreamTemplate> {
            override fun createFromParcel(parcel: Parcel): BringInspirationStreamTemplate = with(parcel) {
                // The reads mirror writeToParcel in order. The type read sits between the uuid and
                // contentUuid reads, and the isPromoted int read sits between imageUrl and
                // attribution.
                BringInspirationStreamTemplate(
                    readString(),
                    BringTemplateType.valueOf(readString()),
                    readString(),
                    readString(),
                    readInt(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readString(),
                    createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<BringInspirationStreamTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
