/*
 * Rebuilds the voucher screen's arguments from a Bundle. fromBundle sets the class loader,
 * requires the "voucher" key, reads and casts the value, and rejects null before it wraps the
 * value.
 */
package ch.evtevex.bring.wallet.ui.voucher.show

import android.os.Bundle
import android.os.Parcelable

import ch.evtevex.bring.wallet.common.model.BringVoucher

import java.io.Serializable

data class BringVoucherShowFragmentArgs(val voucher: BringVoucher) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringVoucherShowFragmentArgs {
            // Lets the Bundle unparcel BringVoucher with this module's class loader.
            bundle.classLoader = BringVoucherShowFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("voucher")) {
                throw IllegalArgumentException("Required argument \"voucher\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // If BringVoucher is neither Parcelable nor Serializable, this throws
            // UnsupportedOperationException.
            val voucher: BringVoucher? =
                if (Parcelable::class.java.isAssignableFrom(BringVoucher::class.java) ||
                    Serializable::class.java.isAssignableFrom(BringVoucher::class.java)
                ) {
                    bundle.get("voucher") as BringVoucher?
                } else {
                    throw UnsupportedOperationException(BringVoucher::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            // A "voucher" key that holds null fails here, not later in the fragment.
            if (voucher == null) {
                throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but " +
                        "was passed a null value.")
            }
            return BringVoucherShowFragmentArgs(voucher)
        }
    }
}
