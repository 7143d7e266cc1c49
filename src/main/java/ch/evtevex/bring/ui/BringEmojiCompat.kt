/*
 * Sets up EmojiCompat with a downloadable emoji font and runs text through it once loading has
 * finished. initializeEmojiCompat must be called before emojify has any effect. Its init callback
 * sets the shared initialized flag, and until that flag is true and EmojiCompat reports a
 * successful load, emojify returns the text unchanged.
 */
package ch.evtevex.bring.ui

import android.content.Context
import ch.evtevex.bring.R

import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import timber.log.Timber

object BringEmojiCompat {

    private var initialized = false

    fun emojify(text: CharSequence?): CharSequence {
        return when {
            // Null, empty or whitespace-only text becomes an empty string, so callers never get
            // null back.
            text.isNullOrBlank() -> ""
            (initialized && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) -> EmojiCompat.get()
                .process(text) ?: text
            else -> text
        }
    }

    fun initializeEmojiCompat(applicationContext: Context) {
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(applicationContext, fontRequest)
        config.setReplaceAll(true)
        config.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() {
                initialized = true
                Timber.i("EmojiCompat initialized")
            }

            override fun onFailed(throwable: Throwable?) {
                initialized = false
                Timber.e(throwable, "EmojiCompat initialization failed")
            }
        })
        EmojiCompat.init(config)
    }

}
