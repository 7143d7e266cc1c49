package ch.evtevex.bring.lists

import ch.evtevex.bring.testing.AppHost

/** Lets the app run (as AppHost.settle does) until [condition] holds; fails after [maxMillis]. */
fun AppHost.settleUntil(what: String, maxMillis: Long = 120_000, condition: () -> Boolean): AppHost {
    val deadline = System.currentTimeMillis() + maxMillis
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "not within $maxMillis ms: $what (screen: ${screen()})" }
        settle(maxMillis = 500, quietMillis = 100)
    }
    return this
}
