/*
 * Predicate that passes only editor action ids equal to IME_ACTION_DONE, rejecting every other
 * action id.
 */
package ch.evtevex.bring.activities.bringview

import android.view.inputmethod.EditorInfo

import io.reactivex.functions.Predicate

internal object SearchListenersEditorActionDoneFilter : Predicate<Int>
{
    override fun test(actionId: Int): Boolean
    {
        return actionId == EditorInfo.IME_ACTION_DONE
    }
}
