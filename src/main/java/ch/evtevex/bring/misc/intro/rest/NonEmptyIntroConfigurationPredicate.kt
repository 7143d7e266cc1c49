/*
 * Keeps only configurations with at least one page, so an empty mapped configuration is dropped
 * rather than emitted.
 */
package ch.evtevex.bring.misc.intro.rest

import ch.evtevex.bring.misc.intro.model.BringIntroConfiguration

import io.reactivex.rxjava3.functions.Predicate

object NonEmptyIntroConfigurationPredicate: Predicate<BringIntroConfiguration> {
    override fun test(configuration: BringIntroConfiguration): Boolean {
        return !(configuration.pages.isEmpty())
    }
}
