/*
 * Computes on-screen pixel points for views, such as the center or an edge midpoint, from
 * getLocationOnScreen plus the view's width and height. getCenterPositionOfFirstItem builds on the
 * top-left point and adds fixed dp offsets converted to pixels.
 */
package ch.evtevex.bring.ui

import android.graphics.Point
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.utils.extensions.dip2px

/*
 * Center Location of View
 */
fun getCenterLocationOfView(view: View): Point {
    val coordinates = IntArray(2)
    view.getLocationOnScreen(coordinates)
    // Integer division: a view at x 100 with width 51 gives a center x of 125.
    val screenX = coordinates[0] + view.width / 2
    val screenY = coordinates[1] + view.height / 2
    return Point(screenX, screenY)
}

fun getLeftCenterPosition(view: View): Point {
    val coordinates = IntArray(2)
    view.getLocationOnScreen(coordinates)
    val screenX = coordinates[0]
    val screenY = coordinates[1] + view.height / 2
    return Point(screenX, screenY)
}

fun getRightCenterPosition(view: View): Point {
    val coordinates = IntArray(2)
    view.getLocationOnScreen(coordinates)
    val screenX = coordinates[0] + view.width
    val screenY = coordinates[1] + view.height / 2
    return Point(screenX, screenY)
}

fun getLeftTopPosition(view: View): Point {
    val coordinates = IntArray(2)
    view.getLocationOnScreen(coordinates)
    val screenX = coordinates[0]
    val screenY = coordinates[1]
    return Point(screenX, screenY)
}

/**
 * Approximates the center of the first item using fixed dp offsets
 * from the top left corner of the recycler view.
 */
fun getCenterPositionOfFirstItem(recyclerView: RecyclerView, position: Int): Point {
    // Width, height and screen location are zero until the view has been laid out and attached, so
    // earlier calls give meaningless points.
    val leftTopPosition = getLeftTopPosition(recyclerView)
    val deltaXToCenterOfCampaignTrigger = 68.dip2px()
    val deltaYToCenterOfCampaignTrigger = 57.5f.dip2px()
    // position is added to both coordinates as raw pixels, so position 2 shifts the point two
    // pixels right and two pixels down.
    val x = leftTopPosition.x + deltaXToCenterOfCampaignTrigger + position
    val y = leftTopPosition.y + deltaYToCenterOfCampaignTrigger + position
    return Point(x, y)
}
