package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * Brochure object represents the prospect given an offer provider
 * and gives access to the front page and all its pages
 */
data class Brochure(
    /**
     * internal id of the brochure
     */
    val identifier: String,

    /**
     * readable title of the brochure
     */
    val title: String,

    /**
     * internal id of the company which is related to the brochure
     */
    val companyIdentifier: String,

    /**
     * readable name of the company of this brochure which is associated to a company Identifier
     */
    val companyName: String?,

    /**
     * internal id of the physical store
     */
    val storeIdentifier: String?,

    /**
     * timestamp when the brochure becomes valid
     */
    val validFrom: Long?,

    /**
     * timestamp when the brochure becomes invalid
     */
    val validTo: Long?,

    /**
     * identifier of the provider (can be retailer).
     */
    val providerId: String,

    /**
     * The title page of the brochure
     */
    val titleBrochurePage: BrochurePage?,

    /**
     * physical store of this brochure
     */
    val store: Store?,

    /**
     * All brochure pages
     */
    val pageBrochurePages: ArrayList<BrochurePage>,

    /**
     * source that this brochure belongs to
     */
    val source: OffersSource,

    /**
     * industry to which this brochure belongs to
     */
    val industry: Industry?,

    /**
     * configuration to enable third party tracking for this brochure
     */
    val tracking: TrackingConfigurationResponse?,

    val capabilities: List<BrochureCapability>?
) : Parcelable {

	/**
	 * An explicit capabilities list wins, even when empty; only when it is null does any page with
	 * discounts enable add-to-list.
	 */
	val isAdd2ListAvailable
		get() = if (capabilities != null) {
			capabilities.contains(BrochureCapability.ADD_TO_LIST)
		} else {
			pageBrochurePages.any { it.discounts.isNotEmpty() }
		}

	/**
	 * Only brochures from the BRING source get third-party tracking.
	 */
	fun performThirdPartyTracking() = when (source) {
		OffersSource.BRING -> true
		else -> false
	}

	/**
	 * Write order must match CREATOR exactly. Each nullable non-String value is preceded by an int
	 * flag, 0 for null and 1 for present, which the reader checks before reading the value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(identifier)
		parcel.writeString(title)
		parcel.writeString(companyIdentifier)
		parcel.writeString(companyName)
		parcel.writeString(storeIdentifier)
		if (validFrom == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(validFrom)
		}
		if (validTo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(validTo)
		}
		parcel.writeString(providerId)
		if (titleBrochurePage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			titleBrochurePage.writeToParcel(parcel, flags)
		}
		if (store == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			store.writeToParcel(parcel, flags)
		}
		// The page count precedes the pages so the reader knows how many to read; an empty list
		// writes just 0.
		parcel.writeInt(pageBrochurePages.size)
		pageBrochurePages.forEach {
			it.writeToParcel(parcel, flags)
		}
		// Enums travel by name; a name unknown to the reading side makes valueOf throw.
		parcel.writeString(source.name)
		if (industry == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			industry.writeToParcel(parcel, flags)
		}
		// writeParcelable records null itself, so no flag is needed here.
		parcel.writeParcelable(tracking, flags)
		// Capabilities need both a null flag and a count, so null and an empty list stay distinct
		// after restore.
		if (capabilities == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(capabilities.size)
			capabilities.forEach {
				parcel.writeString(it.name)
			}
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Brochure> {
			override fun createFromParcel(parcel: Parcel) = Brochure(
				identifier = parcel.readString(),
				title = parcel.readString(),
				companyIdentifier = parcel.readString(),
				companyName = parcel.readString(),
				storeIdentifier = parcel.readString(),
				validFrom = if (parcel.readInt() == 0) null else parcel.readLong(),
				validTo = if (parcel.readInt() == 0) null else parcel.readLong(),
				providerId = parcel.readString(),
				titleBrochurePage = if (parcel.readInt() == 0) null else BrochurePage.CREATOR.createFromParcel(parcel),
				store = if (parcel.readInt() == 0) null else Store.CREATOR.createFromParcel(parcel),
				pageBrochurePages = ArrayList<BrochurePage>().apply {
					repeat(parcel.readInt()) {
						add(BrochurePage.CREATOR.createFromParcel(parcel))
					}
				},
				source = OffersSource.valueOf(parcel.readString()),
				industry = if (parcel.readInt() == 0) null else Industry.CREATOR.createFromParcel(parcel),
				tracking = parcel.readParcelable(Brochure::class.java.classLoader),
				capabilities = if (parcel.readInt() == 0) null else ArrayList<BrochureCapability>().apply {
					repeat(parcel.readInt()) {
						add(BrochureCapability.valueOf(parcel.readString()))
					}
				}
			)

			override fun newArray(size: Int) = arrayOfNulls<Brochure>(size)
		}
	}
}
