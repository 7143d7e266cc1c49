/*
 * Resolves an item key to an icon and shows it through a private Picasso instance. Base64 bitmaps
 * supplied at runtime take precedence: ad entries keyed by the item key first, then overridable
 * entries looked up among alternative keys. Failing that, a drawable resource id is taken from
 * getIconIdentifier, which also receives the locked-icon set. A custom request handler decodes the
 * base64 strings whenever a request's stable key names one. Every update method swaps in a new map
 * or set and clears the shared memory cache, so bitmaps built from the old state are not served
 * again.
 */
package ch.evtevex.bring.lib.icons

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ch.evtevex.bring.catalog.getIconIdentifier
import ch.evtevex.bring.lib.model.BringModel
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
    private val context: Context,
    private val bringModel: BringModel,
) {

    /**
     * Built once in init with the custom handler and cache below, and used for all loads.
     */
    private val picasso: Picasso

    /**
     * These are replaced wholesale and never mutated, so the handler always reads a complete map.
     */
    private var lockedIcons = setOf<String>()
    private var adBase64EncondedDrawables = mapOf<String, String>()
    private var overridableBase64EncondedDrawables = mapOf<String, String>()

    /**
     * The same instance is handed to Picasso, so clearing it here evicts Picasso's in-memory
     * bitmaps.
     */
    private val lruCache = LruCache(context)

    init {

        val builder = Picasso.Builder(context)
            .memoryCache(lruCache)
        builder.addRequestHandler(object : RequestHandler() {
            override fun canHandleRequest(request: Request): Boolean {
                // Only requests whose stable key was set to a base64 key land here; resource-id
                // loads carry no such key and go to Picasso's built-in handlers.
                return adBase64EncondedDrawables.containsKey(request.stableKey) ||
                        overridableBase64EncondedDrawables.containsKey(request.stableKey)
            }

            override fun load(request: Request, networkPolicy: Int): Result? {
                // Same precedence as getBase64IconKey: the ad entry wins over an overridable one
                // with the same key, and the assertion relies on canHandleRequest having matched.
                val base64 = adBase64EncondedDrawables[request.stableKey]
                    ?: overridableBase64EncondedDrawables[request.stableKey]!!
                val bitmap = getBitmapFromBase64String(base64)
                // 320 is the xhdpi density, so the bitmap is scaled like an xhdpi asset when
                // drawn.
                bitmap.density = 320
                return Result(bitmap, Picasso.LoadedFrom.NETWORK)
            }
        })
        builder.listener { _, uri, e -> Timber.e(e, "picasso failed to load icon from $uri") }
        picasso = builder.build()
    }

    /**
     * Uses the item's user icon id, which may be null, as the only alternative key.
     */
    fun loadIconInto(itemKey: String, imageView: ImageView) {
        loadIconInto(itemKey, arrayOf(getUserIconOrNull(itemKey)), imageView)
    }

    /**
     * Icons loaded this way are not influenced by user item details
     */
    fun loadIconIgnoreItemDetailsInto(itemKey: String, imageView: ImageView) {
        loadIconInto(itemKey, arrayOf(), imageView)
    }

    /**
     * The user icon comes before the given alternative; the order decides precedence for both the
     * base64 and the resource lookup.
     */
    fun loadIconWithUserIconOrAlternativeInto(itemKey: String, alternativeIcon: String?, imageView: ImageView) {
        loadIconInto(itemKey, arrayOf(getUserIconOrNull(itemKey), alternativeIcon), imageView)
    }

    /**
     * Same as above with the alternative taking precedence over the user icon.
     */
    fun loadIconWithAlternativeOrUserIconInto(itemKey: String, alternativeIcon: String?, imageView: ImageView) {
        loadIconInto(itemKey, arrayOf(alternativeIcon, getUserIconOrNull(itemKey)), imageView)
    }

    /**
     * Synchronous variant; Picasso's get() blocks and rejects calls on the main thread. Base64
     * lookup here uses only the item key, while the resource lookup also considers the user icon.
     * It returns null on a decode error, a missing resource or id 0.
     */
    fun loadIcon(itemKey: String): Drawable? {
        val iconKeyForLoadingDrawableInBackground = this.getBase64IconKey(itemKey)
        if (iconKeyForLoadingDrawableInBackground != null) {

            try {
                val drawable = picasso.load(iconKeyForLoadingDrawableInBackground)
                    .stableKey(iconKeyForLoadingDrawableInBackground)
                    .get()
                return BitmapDrawable(context.resources, drawable)
            } catch (e: IOException) {
                Timber.e(e, "Could not parse Base64 image to a BitmapDrawable")
            }

        } else {
            val drawableId = getIconIdentifier(context, itemKey, arrayOf(getUserIconOrNull(itemKey)), lockedIcons, false)
            if (drawableId != 0) {
                try {
                    return ContextCompat.getDrawable(context, drawableId)
                } catch (e: Resources.NotFoundException) {
                    Timber.e(e, "Could not find a drawable for itemKey = $itemKey")
                }

            }
        }

        return null
    }

    private fun getUserIconOrNull(itemKey: String): String? {
        return this.bringModel.getItemByKey(itemKey)?.userIconItemId
    }

    /**
     * Prefers a base64 key, then a bundled drawable resource, and otherwise leaves the view empty.
     */
    private fun loadIconInto(itemKey: String, iconKeyAlternatives: Array<String?>, imageView: ImageView) {
        val iconKeyForLoadingBitmapInBackground = this.getBase64IconKey(itemKey, iconKeyAlternatives)

        if (iconKeyForLoadingBitmapInBackground != null) {
            picasso.load(iconKeyForLoadingBitmapInBackground)
                .stableKey(iconKeyForLoadingBitmapInBackground)
                .into(imageView)
        } else {
            // An id of 0 means no matching resource.
            val drawableId = getIconIdentifier(context, itemKey, iconKeyAlternatives, lockedIcons, false)
            if (drawableId != 0) {
                picasso.load(drawableId).into(imageView)
            } else {
                // Clearing the image keeps the view from showing the icon it held before.
                imageView.setImageDrawable(null)
            }
        }
    }

    /**
     * With key "Milk" and alternatives [null, "Cheese"], the alternatives are tried and "Milk" is
     * not, so the result is "Cheese" only if it has an overridable entry. With [null] the list
     * becomes [null, "Milk"] and "Milk" is tried.
     */
    private fun getBase64IconKey(itemKey: String, iconKeyAlternatives: Array<String?> = arrayOf()): String? {
        // An ad drawable for the item key overrides every alternative.
        if (adBase64EncondedDrawables.containsKey(itemKey)) {
            return itemKey
        }

        val itemKeysInOrder = mutableListOf<String?>()
        itemKeysInOrder.addAll(iconKeyAlternatives)
        if (itemKeysInOrder.filterNotNull().isEmpty()) {
            itemKeysInOrder.add(itemKey)
        }
        for (key in itemKeysInOrder) {
            if (key != null && overridableBase64EncondedDrawables.containsKey(key)) {
                return key
            }
        }

        return null
    }

    /**
     * Flag 0 is Base64.DEFAULT decoding.
     */
    fun getBitmapFromBase64String(value: String): Bitmap {
        val decodedBytes = Base64.decode(value, 0)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    fun updateLockedIcons(unavailableIcons: Set<String>) {
        this.lockedIcons = unavailableIcons
        // Cached bitmaps may reflect the previous lock state.
        lruCache.clear()
    }

    fun updateBase64AdDrawables(base64Drawables: Map<String, String>) {
        // Merges the maps, with new entries replacing existing ones under the same key.
        adBase64EncondedDrawables = adBase64EncondedDrawables + base64Drawables
        lruCache.clear()
    }

    fun updateBase64OverridableDrawables(base64Drawables: Map<String, String>) {
        overridableBase64EncondedDrawables = overridableBase64EncondedDrawables + base64Drawables
        lruCache.clear()
    }

    /**
     * Drops all base64 drawables but keeps the locked-icon set.
     */
    fun clear() {
        lruCache.clear()
        adBase64EncondedDrawables = emptyMap()
        overridableBase64EncondedDrawables = emptyMap()
    }
}
