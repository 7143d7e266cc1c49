/*
 * Rebuilds this screen's typed navigation arguments from a Bundle. Its one argument is a required,
 * non-null voucher. fromBundle checks that the key exists, that the voucher type can be stored in
 * a Bundle and that the stored value isn't null, and throws otherwise.
 */
package ch.evtevex.bring.wallet.ui.voucher.edit

import android.os.Bundle
import android.os.Parcelable
import ch.evtevex.bring.wallet.common.model.BringVoucher
import java.io.Serializable

data class BringVoucherEditFragmentArgs(val voucher: BringVoucher) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringVoucherEditFragmentArgs {
            // Without the app's class loader, a Parcelable voucher could not be unmarshalled from
            // the Bundle.
            bundle.classLoader = BringVoucherEditFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("voucher")) {
                throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
            }
            // This is checked at runtime: a voucher type that is neither Parcelable nor
            // Serializable is rejected.
            if (!Parcelable::class.java.isAssignableFrom(BringVoucher::class.java) && !Serializable::class.java.isAssignableFrom(BringVoucher::class.java)) {
                throw UnsupportedOperationException(BringVoucher::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get is deprecated. The cast is to a nullable type, so a stored null
            // reaches the elvis operator and throws.
            @Suppress("DEPRECATION")
            val voucher: BringVoucher = bundle["voucher"] as BringVoucher?
                    ?: throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value.")
            return BringVoucherEditFragmentArgs(voucher)
        }
    }
}
