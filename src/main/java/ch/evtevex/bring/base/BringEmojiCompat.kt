package ch.evtevex.bring.base

import androidx.emoji2.text.EmojiCompat

/**
 * Tracks the EmojiCompat initialization status so that [emojify] only processes text once EmojiCompat has loaded.
 */
object BringEmojiCompat {

    @JvmField
    var initialized = false

    @JvmStatic
    fun emojify(sequence: CharSequence?): CharSequence {

        // Null and blank input both yield an empty string, never null.
        if (sequence.isNullOrBlank()) return ""

        // The flag guards get(), which throws before init; process also requires a succeeded load.
        if (initialized && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(sequence) ?: sequence
        }

        return sequence
    }
}
