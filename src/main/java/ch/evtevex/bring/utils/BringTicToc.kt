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
