/*
 * One rendered cell: a localized name and an optional decoded icon.
 */
package ch.evtevex.bring.bundles.activator

import androidx.compose.ui.graphics.ImageBitmap

data class BundleItem(
    val title: String,
    val icon: ImageBitmap?
)
