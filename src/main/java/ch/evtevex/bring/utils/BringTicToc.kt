package ch.evtevex.bring.utils

import timber.log.Timber

class BringTicToc(val tic: Long = System.currentTimeMillis(), cls: Any?, fallbackTag: String) {
    var lap = tic

    // Tag is the simple class name of the given object, or the fallback tag if none is given
    val tag: String = if (cls != null) cls.javaClass.simpleName else fallbackTag

    fun lap(name: String = "") {
        logLap("[Lap: $name]:")
    }

    fun toc() {
        logLap("$tag took")
    }

    /**
     * Logs the total and lap time under [text] instead of the tag.
     */
    fun toc(text: String) {
        logLap("$text took")
    }

    /**
     * The total time since tic after [text], for the caller to log; the lap is not reset.
     */
    fun tocs(text: String): String = "$text${System.currentTimeMillis() - tic}ms"

    companion object {
        @JvmStatic
        fun tic(): BringTicToc = BringTicToc(System.currentTimeMillis(), null, "BringTicToc")

        @JvmStatic
        fun tic(fallbackTag: String): BringTicToc = BringTicToc(System.currentTimeMillis(), null, fallbackTag)

        @JvmStatic
        fun tic(cls: Any?, fallbackTag: String): BringTicToc = BringTicToc(System.currentTimeMillis(), cls, fallbackTag)
    }

    /**
     * Total time counts from tic, and lap time counts from the previous lap or toc. Each call
     * resets the lap start and returns the total.
     */
    fun logLap(text: String): Long {
        val now = System.currentTimeMillis()
        val time = now - tic
        val lapTime = now - lap
        Timber.tag(tag).i("$text ${time}ms (lap: ${lapTime}ms) [Thread:${Thread.currentThread().name}] - BTT")
        lap = now
        return time
    }
}
