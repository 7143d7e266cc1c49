/*
 * Turns the sticker pack JSON into StickerPack objects in one streaming pass over an android
 * JsonReader and validates as it reads. The root object holds two store links and the
 * sticker_packs array. Each pack's fields collect into locals, and each pack gets the current
 * store link values, so links that appear after sticker_packs in the file never reach the packs. A
 * missing required value, an unknown root or sticker key, a bad file name or an empty list throws
 * IllegalStateException, so the caller gets either a complete list or an exception.
 */
package ch.evtevex.bring.stickers

import android.util.JsonReader
import java.io.IOException

object ContentFileParser {
  @JvmStatic
  @Throws(IOException::class, IllegalStateException::class)
  fun readStickerPacks(reader: JsonReader): List<StickerPack> {
    val returnStickerPack: MutableList<StickerPack> = mutableListOf()

    reader.beginObject()
    var androidPlayStoreLink: String? = null
    var getIosAppStoreLink: String? = null
    while (reader.hasNext()) {
      val rootFieldName = reader.nextName()
      // Root keys are strict: any name other than the three known ones throws.
      when (rootFieldName) {
        "android_play_store_link" -> androidPlayStoreLink = reader.nextString()
        "ios_app_store_link" -> getIosAppStoreLink = reader.nextString()
        "sticker_packs" -> {
          reader.beginArray()
          while (reader.hasNext()) {
            var identifier: String? = null
            var name: String? = null
            var publisher: String? = null
            var trayImageFile: String? = null
            var publisherEmail: String? = null
            var publisherWebsite: String? = null
            var privacyPolicyWebsite: String? = null
            var licenseAgreementWebsite: String? = null
            // Stays null when the pack has no stickers key, and the isNullOrEmpty check below
            // rejects that just like an empty array.
            var stickers: MutableList<Sticker>? = null
            reader.beginObject()
            while (reader.hasNext()) {
              // Unknown keys at pack level fall through to skipValue, so extra pack fields are
              // ignored here, unlike at the root or in a sticker.
              when (reader.nextName()) {
                "identifier" -> identifier = reader.nextString()
                "publisher" -> publisher = reader.nextString()
                "name" -> name = reader.nextString()
                "publisher_email" -> publisherEmail = reader.nextString()
                "publisher_website" -> publisherWebsite = reader.nextString()
                "privacy_policy_website" -> privacyPolicyWebsite = reader.nextString()
                "license_agreement_website" -> licenseAgreementWebsite = reader.nextString()
                "tray_image_file" -> trayImageFile = reader.nextString()
                "stickers" -> {
                  reader.beginArray()
                  val parsedStickers: MutableList<Sticker> = ArrayList()
                  // Assigned before the loop, so stickers refers to the list being filled; a
                  // repeated stickers key replaces the earlier list.
                  stickers = parsedStickers
                  while (reader.hasNext()) {
                    var stickerImageFile: String? = null
                    // Emojis are optional: a sticker without an emojis key keeps this empty list.
                    val stickerEmojis: MutableList<String> = ArrayList(2)
                    reader.beginObject()
                    while (reader.hasNext()) {
                      val stickerFieldName = reader.nextName()
                      when (stickerFieldName) {
                        "image_file" -> stickerImageFile = reader.nextString()
                        "emojis" -> {
                          reader.beginArray()
                          while (reader.hasNext()) {
                            stickerEmojis.add(reader.nextString())
                          }
                          reader.endArray()
                        }
                        else -> throw IllegalStateException("unknown field in json: $stickerFieldName")
                      }
                    }
                    reader.endObject()
                    // The checks run in order. "a.png" fails the webp check. "../a.webp" passes it
                    // but fails the .. and / check. Only a bare webp name such as "cat.webp"
                    // becomes a Sticker.
                    if (stickerImageFile.isNullOrEmpty()) {
                      throw IllegalStateException("sticker image_file cannot be empty")
                    }
                    if (!stickerImageFile.endsWith(".webp")) {
                      throw IllegalStateException(
                          "image file for stickers should be webp files, image file is: $stickerImageFile")
                    }
                    if (stickerImageFile.contains("..") || stickerImageFile.contains("/")) {
                      throw IllegalStateException(
                          "the file name should not contain .. or / to prevent directory traversal, " +
                              "image file is:$stickerImageFile")
                    }
                    parsedStickers.add(Sticker(stickerImageFile, stickerEmojis))
                  }
                  reader.endArray()
                }
                else -> reader.skipValue()
              }
            }
            // These checks run after all of the pack's fields are read and before endObject. Once
            // each one passes, that value is known to be non-null and non-empty.
            if (identifier.isNullOrEmpty()) {
              throw IllegalStateException("identifier cannot be empty")
            }
            if (name.isNullOrEmpty()) {
              throw IllegalStateException("name cannot be empty")
            }
            if (publisher.isNullOrEmpty()) {
              throw IllegalStateException("publisher cannot be empty")
            }
            if (trayImageFile.isNullOrEmpty()) {
              throw IllegalStateException("tray_image_file cannot be empty")
            }
            if (stickers.isNullOrEmpty()) {
              throw IllegalStateException("sticker list is empty")
            }
            if (identifier.contains("..") || identifier.contains("/")) {
              throw IllegalStateException(
                  "identifier should not contain .. or / to prevent directory traversal")
            }

            // Closes the pack object only after validation, so a rejected pack throws before the
            // reader moves past it.
            reader.endObject()

            returnStickerPack.add(StickerPack(identifier, name, publisher, trayImageFile,
                publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite,
                getIosAppStoreLink, androidPlayStoreLink, stickers))
          }
          reader.endArray()
        }
        else -> throw IllegalStateException("unknown field in json: $rootFieldName")
      }
    }
    reader.endObject()
    // Reached only after the whole root object was read; a missing or empty sticker_packs array
    // ends here.
    if (returnStickerPack.size == 0) {
      throw IllegalStateException("sticker pack list cannot be empty")
    }
    return returnStickerPack
  }
}
