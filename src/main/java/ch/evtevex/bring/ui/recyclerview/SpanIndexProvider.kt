package ch.evtevex.bring.ui.recyclerview

/**
 * A view holder that knows its column itself, for layouts whose layout params carry no span
 * index (GridDividerDecoration asks it instead of the GridLayoutManager params).
 */
interface SpanIndexProvider {
    val spanIndex: Int
}
