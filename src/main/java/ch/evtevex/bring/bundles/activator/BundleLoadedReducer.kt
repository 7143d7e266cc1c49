/*
 * Builds the loaded bundle state from texts that are already localized plus raw items. The items
 * are filtered, named in the list language and decoded into icon bitmaps.
 */
package ch.evtevex.bring.bundles.activator

import androidx.compose.ui.graphics.asImageBitmap

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.bundles.common.model.BringBundleContent
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64

class BundleLoadedReducer(
    private val title: String?,
    private val headline: String?,
    private val description: String?,
    private val backgroundImageUrl: String?,
    private val listLocale: String,
    private val items: List<BringBundleContent.Item>
) : BringMviReducer<BringBundleActivatorViewState> {
    /**
     * The non-null assertions hold because the filter keeps only items with a key and an icon. An
     * icon whose base64 decoding yields null still gives a cell, just with a null icon.
     */
    override fun reduce(previousState: BringBundleActivatorViewState): BringBundleActivatorViewState {
        // Only items with both a key and an icon become cells; the key is the fallback name.
        val items = this.items
            .filter { item: BringBundleContent.Item -> item.key != null && item.icon != null }
            .map { item: BringBundleContent.Item ->
                BundleItem(
                    item.name.fromNullableMapOrDefault(listLocale.toLocale()) { item.key }!!,
                    item.icon!!.createBitmapFromBase64()?.asImageBitmap()
                )
            }

        // The previous state is ignored: loading ends and every field is replaced.
        return BringBundleActivatorViewState(
            false,
            title,
            headline,
            description,
            backgroundImageUrl,
            items
        )
    }
}
