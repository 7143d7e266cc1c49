/*
 * Holds one item promotion: its active window, a run counter, per-language image, title and
 * description maps, and an item name. It implements Parcelable so it can be passed through Android
 * parcels. The lookup methods key the maps by the locale's language code and return null when
 * neither that code nor "de" has an entry. writeToParcel and Creator.createFromParcel must mirror
 * each other exactly. The fixed fields go first, then each map as a count followed by key/value
 * string pairs, then the item name.
 */
package ch.evtevex.bring.ad.productIntro

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import java.util.Locale
import org.joda.time.DateTime

/**
 * Promotion of an item with localized image, title and description texts,
 * falling back to German when the locale's language is missing.
 */
data class BringAdProductIntro(
    val identifier: String,
    val itemKey: String,
    val activeFrom: DateTime,
    val activeTo: DateTime,
    val showAfterRun: Int,
    private val promotionImageUrls: Map<String, String>,
    private val titleTexts: Map<String, String>,
    private val descriptionTexts: Map<String, String>,
    private val itemName: String
) : Parcelable {

    fun getItemName(): String = itemName

    /**
     * Returns a data-class copy, so the receiver keeps its old name.
     */
    fun withNameFromAd(itemName: String): BringAdProductIntro = copy(itemName = itemName)

    fun promotionImageUrl(locale: Locale): String? {
        // Locale.language is the lowercase ISO code. A de_CH locale therefore matches "de"
        // directly, while fr_FR with no "fr" key falls through to the "de" lookup.
        return promotionImageUrls[locale.language] ?: promotionImageUrls["de"]
    }

    fun title(locale: Locale): String? {
        return titleTexts[locale.language] ?: titleTexts["de"]
    }

    fun description(locale: Locale): String? {
        return descriptionTexts[locale.language] ?: descriptionTexts["de"]
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the parcel layout; any reordered or added value needs the same
     * change in Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(itemKey)
        dest.writeSerializable(activeFrom)
        dest.writeSerializable(activeTo)
        dest.writeInt(showAfterRun)
        // The size is written first so the reader knows how many key/value pairs follow; an empty
        // map writes only 0.
        dest.writeInt(promotionImageUrls.size)
        for ((key, promotionImageUrl) in promotionImageUrls) {
            dest.writeString(key)
            dest.writeString(promotionImageUrl)
        }
        dest.writeInt(titleTexts.size)
        for ((key, title) in titleTexts) {
            dest.writeString(key)
            dest.writeString(title)
        }
        dest.writeInt(descriptionTexts.size)
        for ((key, description) in descriptionTexts) {
            dest.writeString(key)
            dest.writeString(description)
        }
        dest.writeString(itemName)
    }

    class Creator : Parcelable.Creator<BringAdProductIntro> {
        override fun createFromParcel(parcel: Parcel): BringAdProductIntro {
            val identifier = parcel.readString()
            val itemKey = parcel.readString()
            val activeFrom = parcel.readSerializable() as DateTime
            val activeTo = parcel.readSerializable() as DateTime
            val showAfterRun = parcel.readInt()
            // recordsCount is reused for all three maps, and each loop counts it down to zero,
            // reading two strings per step.
            var recordsCount = parcel.readInt()

            // LinkedHashMap keeps the pairs in the order they were written.
            val promotionImageUrls = LinkedHashMap<String, String>(recordsCount)
            while (recordsCount != 0) {
                promotionImageUrls[parcel.readString()] = parcel.readString()
                recordsCount--
            }

            recordsCount = parcel.readInt()
            val titles = LinkedHashMap<String, String>(recordsCount)
            while (recordsCount != 0) {
                titles[parcel.readString()] = parcel.readString()
                recordsCount--
            }

            recordsCount = parcel.readInt()
            val descriptions = LinkedHashMap<String, String>(recordsCount)
            while (recordsCount != 0) {
                descriptions[parcel.readString()] = parcel.readString()
                recordsCount--
            }

            // itemName is read inside the argument list, after the three maps, matching its
            // position as the last value written.
            return BringAdProductIntro(
                identifier,
                itemKey,
                activeFrom,
                activeTo,
                showAfterRun,
                promotionImageUrls,
                titles,
                descriptions,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BringAdProductIntro?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BringAdProductIntro> = Creator()
    }
}
