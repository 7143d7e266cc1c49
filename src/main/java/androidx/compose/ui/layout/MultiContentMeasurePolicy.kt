/*
 * Adapts a multi-slot measure policy to the single-list MeasurePolicy interface. Every measure and
 * intrinsic call ignores the flat list it receives and passes the wrapped policy the child lists
 * that getChildrenOfVirtualChildren derives from the current scope, along with the unchanged
 * constraints, height or width.
 */
package androidx.compose.ui.layout

import androidx.compose.ui.node.getChildrenOfVirtualChildren
import androidx.compose.ui.unit.Constraints

/**
 * Wraps a [MultiContentMeasurePolicy] into a [MeasurePolicy] that hands it the children grouped per content slot.
 */
fun createMeasurePolicy(measurePolicy: MultiContentMeasurePolicy): MeasurePolicy =
    with(measurePolicy) {
        // The enclosing with block puts the wrapped policy in scope, so each call below reaches
        // its multi-list member rather than recursing into this object.
        object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                return measure(getChildrenOfVirtualChildren(this), constraints)
            }

            override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
                return maxIntrinsicWidth(getChildrenOfVirtualChildren(this), height)
            }

            override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
                return minIntrinsicWidth(getChildrenOfVirtualChildren(this), height)
            }

            override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int {
                return maxIntrinsicHeight(getChildrenOfVirtualChildren(this), width)
            }

            override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int {
                return minIntrinsicHeight(getChildrenOfVirtualChildren(this), width)
            }
        }
    }
