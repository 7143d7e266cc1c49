package ch.evtevex.bring.base.activities.base

import ch.evtevex.bring.base.mvi.BringMviView

/**
 * Older name of [BringMviView]; its views render the same way.
 */
@Suppress("unused")
interface BringMvpView<in VS> : BringMviView<VS>
