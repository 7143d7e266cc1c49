/*
 * Display data for one purchasable option. It keeps the billing ProductDetails together with the
 * price text, badge, tracking name and selection flag.
 */
package ch.evtevex.bring.premium.activator.ui.common

import com.android.billingclient.api.ProductDetails

data class ProductOptionConfig(
    val productDetails: ProductDetails,
    val id: String,
    val title: String?,
    val description: String?,
    val price: String,
    val badge: String?,
    val buttonTextWhenSelected: String?,
    val trackingName: String,
    val selected: Boolean,
)
