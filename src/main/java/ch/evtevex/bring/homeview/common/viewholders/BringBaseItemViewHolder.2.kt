package ch.evtevex.bring.homeview.common.viewholders

import ch.evtevex.bring.utils.extensions.dip2px

/**
 * Pixel heights converted from dp. A label over two lines leaves room for only the smaller icon,
 * 44 against 58.
 */
@Suppress("MemberVisibilityCanBePrivate")
val heightOfIconWithMoreOf2Lines = 44.dip2px()
val heightOfIconWith2LinesOrLess = 58.dip2px()
