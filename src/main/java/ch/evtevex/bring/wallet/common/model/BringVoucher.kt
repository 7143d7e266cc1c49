/*
 * Holds a parcelable voucher with its barcode, display texts, links, ordering and colour. A
 * validity state is derived once during construction by comparing the validFrom and validTo dates
 * with the clock at that moment. equals, hashCode and toString cover every constructor value but
 * leave out the derived state. writeToParcel and CREATOR must read and write the same fields in
 * the same order.
 */
package ch.evtevex.bring.wallet.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import ch.evtevex.bring.R

import org.joda.time.LocalDateTime

class BringVoucher(
    val uuid: String?,
    val validFrom: LocalDateTime?,
    val validTo: LocalDateTime?,
    val campaign: String?,
    code: String,
    val codeType: BringBarcodeType,
    val isAd: Boolean,
    name: String,
    showOnMain: Boolean,
    val description: String?,
    val discount: String?,
    val retailer: String?,
    val imageUrl: String?,
    val thumbImageUrl: String?,
    val linkText: String?,
    val link: String?,
    val order: Int,
    val backgroundColor: Int
) : Parcelable {
    val code: String
    val name: String
    val showOnMain: Boolean
    /**
     * Computed in init from the clock at construction and never parcelled, so an object rebuilt
     * from a parcel gets a fresh state for the current time.
     */
    val validityState: State

    /**
     * A null label means no label text is shown, as with VALID; colour is a resource id.
     */
    enum class State(@field:StringRes val label: Int?, @field:ColorRes
    val color: Int) {
        VALID_SOON(R.string.WALLET_VOUCHER_VALID_SOON, R.color.bringBodyMutedOnWhiteBackground), VALID(null, R.color.bringBodyMutedOnWhiteBackground), EXPIRING_SOON(
            R.string.WALLET_VOUCHER_EXPIRES_SOON,
            R.color.bringErrorForeground
        );

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor value, but not validityState, so two vouchers built at different
     * times with the same data are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringVoucher) return false
        if (uuid != other.uuid) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (campaign != other.campaign) return false
        if (code != other.code) return false
        if (codeType != other.codeType) return false
        if (isAd != other.isAd) return false
        if (name != other.name) return false
        if (showOnMain != other.showOnMain) return false
        if (description != other.description) return false
        if (discount != other.discount) return false
        if (retailer != other.retailer) return false
        if (imageUrl != other.imageUrl) return false
        if (thumbImageUrl != other.thumbImageUrl) return false
        if (linkText != other.linkText) return false
        if (link != other.link) return false
        if (order != other.order) return false
        return backgroundColor == other.backgroundColor
    }

    /**
     * Combines the same fields as equals with a factor of 31, counting null as 0 and booleans as 1
     * or 0, so equal vouchers always hash alike.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + code.hashCode()
        result = 31 * result + codeType.hashCode()
        result = 31 * result + if (isAd) 1 else 0
        result = 31 * result + name.hashCode()
        result = 31 * result + if (showOnMain) 1 else 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (retailer?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (thumbImageUrl?.hashCode() ?: 0)
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + order
        result = 31 * result + backgroundColor
        return result
    }

    override fun toString(): String {
        return "BringVoucher(" +
                "uuid=$uuid, " +
                "validFrom=$validFrom, " +
                "validTo=$validTo, " +
                "campaign=$campaign, " +
                "code=" + code +
                ", codeType=" + codeType +
                ", isAd=" + isAd +
                ", name=" + name +
                ", showOnMain=" + showOnMain +
                ", description=" + description +
                ", discount=" + discount +
                ", retailer=" + retailer +
                ", imageUrl=" + imageUrl +
                ", thumbImageUrl=" + thumbImageUrl +
                ", linkText=" + linkText +
                ", link=" + link +
                ", order=" + order +
                ", backgroundColor=" + backgroundColor +
                ')'
    }

    /**
     * The write order here must exactly match the read order in createFromParcel. Dates go through
     * serialization, codeType goes by enum name, and booleans go as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeSerializable(validFrom)
        out.writeSerializable(validTo)
        out.writeString(campaign)
        out.writeString(code)
        out.writeString(codeType.name)
        out.writeInt(if (isAd) 1 else 0)
        out.writeString(name)
        out.writeInt(if (showOnMain) 1 else 0)
        out.writeString(description)
        out.writeString(discount)
        out.writeString(retailer)
        out.writeString(imageUrl)
        out.writeString(thumbImageUrl)
        out.writeString(linkText)
        out.writeString(link)
        out.writeInt(order)
        out.writeInt(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BringVoucher> = object : Parcelable.Creator<BringVoucher> {
            // code, name and codeType were written non-null, so the !! here fails only on a parcel
            // not written by writeToParcel. An unknown codeType name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): BringVoucher {
                return BringVoucher(
                    uuid = parcel.readString(),
                    validFrom = parcel.readSerializable() as LocalDateTime?,
                    validTo = parcel.readSerializable() as LocalDateTime?,
                    campaign = parcel.readString(),
                    code = parcel.readString()!!,
                    codeType = parcel.readString()?.let { BringBarcodeType.valueOf(it) }!!,
                    isAd = parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    showOnMain = parcel.readInt() != 0,
                    description = parcel.readString(),
                    discount = parcel.readString(),
                    retailer = parcel.readString(),
                    imageUrl = parcel.readString(),
                    thumbImageUrl = parcel.readString(),
                    linkText = parcel.readString(),
                    link = parcel.readString(),
                    order = parcel.readInt(),
                    backgroundColor = parcel.readInt()
                )
            }

            // Fills the array with nulls and createFromParcel fills it in.
            override fun newArray(size: Int): Array<BringVoucher?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // VALID_SOON wins whenever validFrom is still ahead. Otherwise the voucher is
        // EXPIRING_SOON if validTo is less than five days away or already past. For example,
        // validTo 3 days ahead minus 5 days is 2 days ago, which is before now, so it gives
        // EXPIRING_SOON; 7 days ahead gives VALID. With both dates null the state is VALID.
        validityState = if (null != validFrom && validFrom.isAfter(LocalDateTime.now())) State.VALID_SOON
        else if (null != validTo && validTo.minusDays(5).isBefore(LocalDateTime.now())) State.EXPIRING_SOON
        else State.VALID
        this.code = code
        this.name = name
        this.showOnMain = showOnMain
    }
}
