/*
 * Converts the one required navigation argument, contentSrcUrl, between this typed holder and a
 * Bundle: toBundle writes it under the key "contentSrcUrl", and fromBundle reads that key back.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringConnectShoppableTemplateMappingFragmentArgs(val contentSrcUrl: String) : NavArgs {

	fun toBundle(): Bundle {

		val result = Bundle()
		result.putString("contentSrcUrl", this.contentSrcUrl)
		return result
	}

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): BringConnectShoppableTemplateMappingFragmentArgs {

			// The class loader is set first so that the bundle unparcels its contents with this
			// class's loader before the key is read.
			bundle.classLoader = BringConnectShoppableTemplateMappingFragmentArgs::class.java.classLoader
			val __contentSrcUrl: String?
			if (bundle.containsKey("contentSrcUrl")) {
				__contentSrcUrl = bundle.getString("contentSrcUrl")
				// A key that is present but holds null is rejected just like a missing key, so the
				// constructor never receives null.
				if (__contentSrcUrl == null) {
					throw IllegalArgumentException("Argument \"contentSrcUrl\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"contentSrcUrl\" is missing and does not have an android:defaultValue")
			}
			return BringConnectShoppableTemplateMappingFragmentArgs(__contentSrcUrl)
		}
	}
}
