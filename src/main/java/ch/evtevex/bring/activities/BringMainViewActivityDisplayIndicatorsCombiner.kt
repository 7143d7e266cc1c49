/*
 * Gates the new-inspirations count by a flag: (5, true) gives 5, (5, false) gives 0.
 */
package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.BiFunction

internal object BringMainViewActivityDisplayIndicatorsCombiner : BiFunction<Int, Boolean, Int> {
    override fun apply(numberOfNewInspirations: Int, enabled: Boolean): Int =
        if (enabled) numberOfNewInspirations else 0

}
