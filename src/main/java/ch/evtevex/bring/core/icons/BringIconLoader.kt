/*
 * Loads item icons from two sources: base64 bitmaps held in memory maps, and drawable resources
 * found through getIconIdentifier. A custom Picasso RequestHandler decodes base64 entries whose
 * stable key is in the sponsored or extension maps; every other request falls through to Picasso's
 * own handlers. Each public load path first builds an ordered list of candidate ids, asks
 * getBase64IconKey for a base64 key, then tries a resource id, and finally returns null or clears
 * the view. clearCache empties the Picasso memory cache and all four maps.
 */
package ch.evtevex.bring.core.icons

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import ch.evtevex.bring.catalog.getIconIdentifier
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringIconLoader @Inject constructor(
    val context: Context
) : LocalCacheResetWorker {
    val picasso: Picasso
    /**
     * Kept as a field so clearCache can empty the same cache Picasso uses.
     */
    val lruCache: LruCache

    /**
     * Keyed by item or icon id; callers replace whole maps, and the handler reads the current ones
     * at request time.
     */
    var sponsoredProductBase64Icons: Map<String, String> = emptyMap()
    var extensionsBase64Icons: Map<String, String> = emptyMap()
    /**
     * These two map an itemId to an alternative icon id that is tried ahead of the itemId itself.
     */
    var extensionsAltIconIds: Map<String, String> = emptyMap()
    var itemDetailsAltIconIds: Map<String, String> = emptyMap()

    init {
        lruCache = LruCache(context)
        picasso = Picasso.Builder(context)
            .memoryCache(lruCache)
            .addRequestHandler(object : RequestHandler() {
                override fun canHandleRequest(data: Request): Boolean {
                    val sp = sponsoredProductBase64Icons.containsKey(data.stableKey)
                    val ext = extensionsBase64Icons.containsKey(data.stableKey)

                    return sp || ext
                }

                // If a key is in both maps, the sponsored entry wins. When decoding yields no
                // bitmap, no Result is returned.
                override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
                    val rawBase64Icon = sponsoredProductBase64Icons[request.stableKey]
                        ?: extensionsBase64Icons.get(request.stableKey)
                    val bitmap = rawBase64Icon.createBitmapFromBase64()
                    return bitmap?.let { RequestHandler.Result(it, Picasso.LoadedFrom.NETWORK) }
                }
            })
            .listener({ _, uri, exception -> Timber.e(exception, "picasso failed to load icon from $uri") })
            .build()
    }

    /**
     * Replacing the maps makes canHandleRequest refuse every key until new data is set.
     */
    override fun clearCache() {
        lruCache.clear()
        sponsoredProductBase64Icons = emptyMap()
        extensionsBase64Icons = emptyMap()
        extensionsAltIconIds = emptyMap()
        itemDetailsAltIconIds = emptyMap()
    }

    /**
     * Example: if "Milk" is in the sponsored map, "Milk" comes back at once. If it has an
     * extension alt id, the alternative keys are searched in order instead.
     */
    fun getBase64IconKey(itemId: String, alternativeKeys: List<String?>): String? {
        // The itemId itself is used when it has a sponsored icon, or an extension icon without an alternative id
        val key = if ((sponsoredProductBase64Icons.containsKey(itemId) || (!extensionsAltIconIds.containsKey(itemId) && extensionsBase64Icons.containsKey(itemId)))) itemId else {
                // Example: [null, null] becomes [null, null, itemId], so the itemId can still
                // match when no usable alternative exists.
                val keys = if (alternativeKeys.filterNotNull().isEmpty()) alternativeKeys.plus(itemId) else alternativeKeys
                // Returns the first non-null key found in either base64 map, or null.
                keys.find { it != null && (sponsoredProductBase64Icons.containsKey(it) || extensionsBase64Icons.containsKey(it)) }
            }
        return key
    }

    /**
     * Tries to find an icon for the itemId, prioritizing alternative icons for the catalog and prioritizing
     * the catalog
     * defined itemId afterwards. If there is no icon for the itemId null is returned.
     */
    fun loadIcon(itemId: String): Drawable? {
        // Once nulls are dropped, the list always ends with itemId.
        val alternativeIds = arrayOf(
            extensionsAltIconIds[itemId],
            itemDetailsAltIconIds[itemId],
            itemId
        )
            .filterNotNull().toList()

        val base64Key = getBase64IconKey(itemId, alternativeIds)
        if (base64Key != null) {
            try {
                // Picasso's get() is synchronous and blocks the calling thread. Setting the stable
                // key lets the custom handler match the request.
                val bitmap = picasso.load(base64Key).stableKey(base64Key).get()
                return BitmapDrawable(context.resources, bitmap)
            } catch (e: IOException) {
                Timber.e(e, "Could not parse Base64 image to a BitmapDrawable")
                return null
            }
        }

        val resId = getIconIdentifier(context, itemId, alternativeIds)
        // A result of zero means no resource was found.
        if (resId != 0) {
            return try {
                context.getDrawable(resId)
            } catch (e: Resources.NotFoundException) {
                Timber.e(e, "Could not find a drawable for itemId = $itemId")
                null
            }
        }

        return null
    }

    fun loadIconIgnoreItemDetailsInto(itemId: String, imageView: ImageView) {
        // Skips the item-details alternative, so only the extension alt id and the itemId are
        // tried.
        val alternativeIds = arrayOf(extensionsAltIconIds[itemId], itemId).filterNotNull().toList()
        loadIconInto(itemId, alternativeIds, imageView)
    }

    fun loadIconInto(itemId: String, imageView: ImageView) {
        val alternativeIds = arrayOf(extensionsAltIconIds[itemId], itemDetailsAltIconIds[itemId], itemId)
        loadIconInto(itemId, alternativeIds.filterNotNull(), imageView)
    }

    fun loadIconWithAlternativeOrUserIconInto(itemId: String, userPreparedIcon: String?, imageView: ImageView) {
        // Puts the user icon first, with blank treated as null. The extension alt id is not tried,
        // and nulls are left for loadIconInto to skip.
        val alternativeIds = listOf(
            userPreparedIcon.nullIfBlank(),
            itemId,
            itemDetailsAltIconIds[itemId]
        )

        loadIconInto(itemId, alternativeIds, imageView)
    }

    /**
     * Tries to find an icon for the itemId similar to {@link #loadIcon(String)} and loads the icon into the
     * provided
     * ImageView using the {@link Picasso} library. If no icon is available the ImageView source will be set
     * to null.
     */
    fun loadIconInto(itemId: String, alternativeIds: List<String?>, imageView: ImageView) {
        // Same lookup order as loadIcon, but Picasso loads into the view asynchronously.
        val base64Key = getBase64IconKey(itemId, alternativeIds)
        if (base64Key != null) {
            picasso.load(base64Key).stableKey(base64Key).into(imageView)
            return
        }

        val resId = getIconIdentifier(context, itemId, alternativeIds.filterNotNull())
        if (resId != 0) {
            picasso.load(resId).into(imageView)
            return
        }

        // Clearing the drawable stops the view from keeping an earlier icon.
        imageView.setImageDrawable(null)
    }
}
