/*
 * Reports through a callback when a composable hosted in an Android View crosses a visibility
 * threshold. On every global positioning, the modifier multiplies the visible fraction of the
 * hosting view by the composable's visible fraction within its parent's bounds, and stores the
 * product in state. A derived boolean compares that value with the threshold and drives a
 * LaunchedEffect that calls back only on transitions. A remembered flag records whether true was
 * reported, so that detach and disposal can emit the matching false.
 */
package ch.evtevex.bring.base.tracking.composable

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlin.math.max
import kotlin.math.min

/**
 * A Composable extension tool that detects when a Composable enters or exits
 * visibility to certain percentage.
 *
 * This tool handles the visibility check when a Composable is inside an Android View, like ComposeView or AbstractComposeView.
 */
fun Modifier.checkVisibilityInAndroidView(
    threshold: Float,
    onVisibilityChanged: (Boolean) -> Unit
): Modifier {
    // Clamping keeps a zero or negative threshold from matching a fully hidden composable, since a
    // percentage of 0 would otherwise pass the >= test.
    val clampedThreshold = max(threshold, 0.01f)

    // visible fraction of the hosting view multiplied by the visible fraction of the composable
    val androidViewVisibilityPercentage = { layoutCoordinates: LayoutCoordinates, view: View ->
        val viewVisibilityPercentage = if (view.isAttachedToWindow) {
            val rect = Rect()
            if (view.getLocalVisibleRect(rect)) {
                // Example: a 200x100 view (area 20000) whose visible rect is 200x50 yields 0.5. A
                // zero-size view gives 0 instead of dividing by zero.
                val viewArea = (view.width * view.height).toFloat()
                if (viewArea != 0f) {
                    (rect.right - rect.left) * (rect.bottom - rect.top) / viewArea
                } else {
                    0f
                }
            } else {
                0f
            }
        } else {
            0f
        }
        viewVisibilityPercentage * (getComposeVisibilityPercentage(layoutCoordinates) ?: 0f)
    }

    return composed {
        var visibilityTriggered by remember { mutableStateOf(false) }
        var currentVisibilityPercentage by remember { mutableFloatStateOf(0f) }

        // The parent of LocalView must be a ComposeView; any other parent makes the cast below
        // throw.
        val composeView = LocalView.current.parent as View
        (composeView as ComposeView).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        //memoize new visibility
        val meetsVisibilityCriteria by remember {
            // The boolean changes only when the percentage crosses the threshold, so the
            // LaunchedEffect keyed on it restarts on transitions rather than on every position
            // update.
            derivedStateOf {
                composeView.isAttachedToWindow && currentVisibilityPercentage >= clampedThreshold
            }
        }

        DisposableEffect(composeView) {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                // Reports false at most once per true, and zeroes the percentage so the derived
                // criteria read false after detaching.
                override fun onViewDetachedFromWindow(v: View) {
                    if (visibilityTriggered) {
                        onVisibilityChanged(false)
                        visibilityTriggered = false
                    }
                    currentVisibilityPercentage = 0f
                }
            }

            composeView.addOnAttachStateChangeListener(listener)

            // Leaving composition emits false only if true is still outstanding, so every true is
            // paired with one false.
            onDispose {
                composeView.removeOnAttachStateChangeListener(listener)
                if (visibilityTriggered) {
                    onVisibilityChanged(false)
                }
            }
        }

        // The flag checks stop a repeated or stale value of the key from firing the same callback
        // twice in a row.
        LaunchedEffect(meetsVisibilityCriteria) {
            if (meetsVisibilityCriteria && !visibilityTriggered) {
                onVisibilityChanged(true)
                visibilityTriggered = true
            } else if (!meetsVisibilityCriteria && visibilityTriggered) {
                onVisibilityChanged(false)
                visibilityTriggered = false
            }
        }

        onGloballyPositioned { coordinates ->
            currentVisibilityPercentage = androidViewVisibilityPercentage(coordinates, composeView)
        }
    }
}

/**
 * Returns the fraction of this node's area that lies inside the parent's bounding box in root
 * coordinates, or null for a node without a parent. Example: a 100x100 node at (0,50) inside
 * parent bounds 0..100 by 0..100 overlaps 100x50, giving 0.5.
 */
fun getComposeVisibilityPercentage(coordinates: LayoutCoordinates): Float? {
    val parent = coordinates.parentLayoutCoordinates
    val selfPos = coordinates.localToRoot(Offset.Zero)

    return if (parent != null) {
        val parentBound = parent.findRootCoordinates().localBoundingBoxOf(parent, true)

        val area = coordinates.size.width * coordinates.size.height
        // A zero-area node returns 0 rather than dividing by zero.
        if (area <= 0) return 0f

        val left = max(parentBound.left, selfPos.x)
        val right = min(parentBound.right, selfPos.x + coordinates.size.width)
        val top = max(parentBound.top, selfPos.y)
        val bottom = min(parentBound.bottom, selfPos.y + coordinates.size.height)

        val overlapWidth = max(0f, right - left)
        val overlapHeight = max(0f, bottom - top)
        val overlapArea = overlapWidth * overlapHeight

        overlapArea / area
    } else {
        null
    }
}

/**
 * Same shape as the view-aware lambda, but it ignores the View and maps a missing parent to 0.
 */
private val visibilityPercentage = { coordinates: LayoutCoordinates, _: View ->
    getComposeVisibilityPercentage(coordinates) ?: 0f
}
