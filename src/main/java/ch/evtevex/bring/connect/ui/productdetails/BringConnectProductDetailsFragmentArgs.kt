/*
 * Carries the product-details screen's navigation arguments to and from an Android Bundle under
 * fixed string keys. toBundle stores the product and the mode as Parcelable or Serializable,
 * whichever their class implements, along with the two strings. fromBundle reads them back and
 * checks which keys must be present. connectProduct and toolbarTitle keys must exist but may hold
 * null, mode must exist and be non-null, and sku may be missing. Key names must match in both
 * functions, because a mismatch only fails at runtime.
 */
package ch.evtevex.bring.connect.ui.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import java.io.Serializable

data class BringConnectProductDetailsFragmentArgs(
    val connectProduct: ConnectProduct?,
    val mode: AddRemoveProductMode,
    val toolbarTitle: String?,
    val sku: String? = null
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The interface check runs on the class at runtime; if ConnectProduct implements neither
        // interface, the call throws even when connectProduct is null.
        if (Parcelable::class.java.isAssignableFrom(ConnectProduct::class.java)) {
            result.putParcelable("connectProduct", this.connectProduct as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConnectProduct::class.java)) {
            result.putSerializable("connectProduct", this.connectProduct as Serializable?)
        } else {
            throw UnsupportedOperationException(ConnectProduct::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(AddRemoveProductMode::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so a null title still creates its key; fromBundle depends on
        // this because the toolbarTitle key must be present.
        result.putString("toolbarTitle", this.toolbarTitle)
        result.putString("sku", this.sku)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectProductDetailsFragmentArgs {
            // The class loader is set before any get so that app Parcelable classes are
            // unparcelled with this app's loader.
            bundle.classLoader = BringConnectProductDetailsFragmentArgs::class.java.classLoader
            val __connectProduct : ConnectProduct?
            if (bundle.containsKey("connectProduct")) {
                if (Parcelable::class.java.isAssignableFrom(ConnectProduct::class.java) || Serializable::class.java.isAssignableFrom(ConnectProduct::class.java)) {
                    // A stored null passes the cast and gives a null product; a value of another
                    // type fails the cast.
                    __connectProduct = bundle.get("connectProduct") as ConnectProduct?
                } else {
                    throw UnsupportedOperationException(ConnectProduct::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"connectProduct\" is missing and does not have an android:defaultValue")
            }
            val __mode : AddRemoveProductMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(AddRemoveProductMode::class.java) || Serializable::class.java.isAssignableFrom(AddRemoveProductMode::class.java)) {
                    __mode = bundle.get("mode") as AddRemoveProductMode?
                } else {
                    throw UnsupportedOperationException(AddRemoveProductMode::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
                // mode is non-nullable in the constructor, so a key that is present but holds null
                // is rejected here.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __toolbarTitle : String?
            if (bundle.containsKey("toolbarTitle")) {
                __toolbarTitle = bundle.getString("toolbarTitle")
            } else {
                throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
            }
            val __sku : String?
            __sku = if (bundle.containsKey("sku")) {
                bundle.getString("sku")
            } else {
                null
            }
            // Example: if connectProduct is null, mode is set and the toolbarTitle key is missing,
            // the title check throws IllegalArgumentException and this line is never reached.
            return BringConnectProductDetailsFragmentArgs(__connectProduct, __mode, __toolbarTitle, __sku)
        }
    }
}
