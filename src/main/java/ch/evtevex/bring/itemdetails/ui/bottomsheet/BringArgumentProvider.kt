/*
 * Lets an implementer hand over its arguments as a Bundle on request.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.os.Bundle

interface BringArgumentProvider {

    fun provideArguments(): Bundle
}
