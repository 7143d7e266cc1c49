/*
 * Loads sticker pack definitions from a bundled JSON asset and builds the intent that asks another
 * app to enable one of those packs. The first read of stickerPackList parses the asset through
 * ContentFileParser and caches the result. getAddStickerPackIntent returns an intent only when an
 * installed activity can handle it.
 */
package ch.evtevex.bring.stickers

import android.content.Context
import android.content.Intent
import android.util.JsonReader
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject

class BringStickerProvider @Inject constructor(private val context: Context) {

  /**
   * Stays empty until the first successful parse, because the parser rejects an empty pack list; a
   * non-empty value therefore means loading is done.
   */
  private var loadedStickerPacks = emptyList<StickerPack>()

  val stickerPackList: List<StickerPack>
    get() {
      if (loadedStickerPacks.isEmpty()) {
        synchronized(this) {
          try {
            context.assets.open("sticker_packs.json").use { inputStream ->
              JsonReader(InputStreamReader(inputStream))
                  .use { reader -> loadedStickerPacks = ContentFileParser.readStickerPacks(reader) }
            }
          } catch (exception: IOException) {
            // IOException from reading the asset and IllegalStateException from validation are
            // both rethrown unchecked, so the getter never returns a partial list.
            throw RuntimeException(
                "sticker_packs.json file has some issues: " + exception.message, exception)
          } catch (exception: IllegalStateException) {
            throw RuntimeException(
                "sticker_packs.json file has some issues: " + exception.message, exception)
          }
        }
      }
      return loadedStickerPacks
    }

  fun getAddStickerPackIntent(stickerPack: StickerPack?): Intent? {
    if (stickerPack != null) {
      val intent = Intent().apply {
        action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        putExtra("sticker_pack_id", stickerPack.identifier)
        putExtra("sticker_pack_authority", "ch.evtevex.bring.stickercontentprovider")
        putExtra("sticker_pack_name", stickerPack.name)
      }
      // The intent comes back only if at least one activity resolves it; a null stickerPack or no
      // matching handler gives null.
      val resolveInfo = context.packageManager.queryIntentActivities(intent, 0)

      if (resolveInfo.isNotEmpty()) {
        return intent
      }
    }

    return null
  }
}
