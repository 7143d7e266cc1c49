/*
 * Bundles mapping digests with a total count, two optional labels and a badge flag, and makes the
 * whole Parcelable. writeToParcel and Creator.createFromParcel must agree field by field. The
 * mapping list goes first, as its size followed by each element, and then come the count, the
 * labels and the flag.
 */
package ch.evtevex.bring.discounts.model

import android.os.Parcel
import android.os.Parcelable

data class BringDiscountsDigest(
    val mappingDigest: List<BringMappingDigest> = emptyList(),
    val totalCount: Int = 0,
    val activatorLabel: String? = null,
    val activatorLabelNoMappings: String? = null,
    val showNewProviderBadge: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mappingDigest.size)
        mappingDigest.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(totalCount)
        dest.writeString(activatorLabel)
        dest.writeString(activatorLabelNoMappings)
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (showNewProviderBadge) 1 else 0)
    }

    class Creator : Parcelable.Creator<BringDiscountsDigest> {
        override fun createFromParcel(parcel: Parcel): BringDiscountsDigest {
            val mappings = (0 until parcel.readInt())
                .map { BringMappingDigest.CREATOR.createFromParcel(parcel) }

            // Named arguments are evaluated in the order written, which here matches the write
            // order. Reordering them would misread the parcel.
            return BringDiscountsDigest(
                mappingDigest = mappings,
                totalCount = parcel.readInt(),
                activatorLabel = parcel.readString(),
                activatorLabelNoMappings = parcel.readString(),
                showNewProviderBadge = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BringDiscountsDigest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BringDiscountsDigest> = Creator()
    }
}
