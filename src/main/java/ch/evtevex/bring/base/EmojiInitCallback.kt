/*
 * Records the EmojiCompat load outcome in BringEmojiCompat.initialized, which controls whether
 * emojify processes text, and logs it.
 */
package ch.evtevex.bring.base

import androidx.emoji2.text.EmojiCompat

import timber.log.Timber

class EmojiInitCallback : EmojiCompat.InitCallback() {
    override fun onFailed(throwable: Throwable?) {
        BringEmojiCompat.initialized = false
        Timber.e(throwable, "EmojiCompat initialization failed")
    }

    override fun onInitialized() {
        BringEmojiCompat.initialized = true
        Timber.i("EmojiCompat initialized")
    }
}
