/*
 * Screen contract for the intro: a BringMvpView of BringIntroViewState that can also be closed.
 */
package ch.evtevex.bring.misc.activities.intro

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringIntroView : BringMvpView<BringIntroViewState> {

    fun close()

}
