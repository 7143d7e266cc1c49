/*
 * Inflates a layout between a BringTicToc tic and toc, labelling the measurement with the layout's
 * resource name, and returns the inflated view.
 */
package ch.evtevex.bring.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ch.evtevex.bring.utils.BringTicToc

fun inflate(@LayoutRes layoutId: Int, inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): View {
	val tic = BringTicToc.tic()
	val result = inflater.inflate(layoutId, root, attachToRoot)

	tic.toc("inflation of ${inflater.context.resources.getResourceName(layoutId)}")
	return result
}
