/*
 * Carries the add-product screen's navigation arguments, a required mode and a nullable item
 * product mapping, to and from a Bundle. toBundle writes each value under its key as Parcelable or
 * Serializable, depending on the type. fromBundle reads the values back and requires both keys to
 * be present and mode to be non-null. Equality, hash code and string form all cover both fields,
 * so two instances with the same mode and mapping compare equal.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductMode

import java.io.Serializable

class BringConnectAddProductFragmentArgs(
        val mode: AddRemoveProductMode,
        val itemProductMapping: ItemProductMapping?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type check picks the Bundle put method; a type that is neither Parcelable nor
        // Serializable throws instead of being stored.
        if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(AddRemoveProductMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
            // A null mapping is still written, so the key exists and fromBundle accepts the null.
            result.putParcelable("itemProductMapping", this.itemProductMapping as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
            result.putSerializable("itemProductMapping", this.itemProductMapping as java.io.Serializable?)
        } else {
            throw UnsupportedOperationException(ItemProductMapping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    if (other !is BringConnectAddProductFragmentArgs) {
        return false
    }
    return if (this@BringConnectAddProductFragmentArgs.mode != other.mode) {
        false
    } else this@BringConnectAddProductFragmentArgs.itemProductMapping == other.itemProductMapping
}

    override fun hashCode(): Int {
        // For example, a mode hash of 5 with a null mapping gives 31 * 5 + 0 = 155.
        return 31 * this@BringConnectAddProductFragmentArgs.mode.hashCode() + if (itemProductMapping != null) itemProductMapping.hashCode() else 0
    }

    override fun toString(): String {
        return "BringConnectAddProductFragmentArgs(mode=" + mode +
                ", itemProductMapping=" + itemProductMapping +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectAddProductFragmentArgs {
            // The class loader is set so that Parcelable classes from this module can be
            // unmarshalled from the bundle.
            bundle.classLoader = BringConnectAddProductFragmentArgs::class.java.classLoader
            val __mode: AddRemoveProductMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java) || Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                    // bundle[...] reads the raw value, and a value of any other type makes the
                    // cast throw.
                    __mode = bundle["mode"] as AddRemoveProductMode?
                } else {
                    throw UnsupportedOperationException(AddRemoveProductMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected for mode, but the same case is accepted
                // for itemProductMapping.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __itemProductMapping: ItemProductMapping?
            if (bundle.containsKey("itemProductMapping")) {
                if (Parcelable::class.java.isAssignableFrom(ItemProductMapping::class.java) || Serializable::class.java.isAssignableFrom(ItemProductMapping::class.java)) {
                    __itemProductMapping = bundle["itemProductMapping"] as ItemProductMapping?
                } else {
                    throw UnsupportedOperationException(ItemProductMapping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though the mapping itself may be null, so callers
                // must always put this key.
                throw IllegalArgumentException("Required argument \"itemProductMapping\" is missing and does not have an android:defaultValue")
            }
            return BringConnectAddProductFragmentArgs(__mode, __itemProductMapping)
        }
    }
}
