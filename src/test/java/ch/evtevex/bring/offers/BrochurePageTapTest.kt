package ch.evtevex.bring.offers

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.OnHotspotImageViewListener
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rule the brochure viewer's "add to list" rests on: a tap on a brochure page reaches the
 * product whose hotspot lies under the finger (positions are fractions of the page, wherever the
 * page is zoomed or placed), a tap beside every hotspot is a background tap (it hides/shows the bars).
 */
@RunWith(RobolectricTestRunner::class)
class BrochurePageTapTest {

	private val milk = HotspotItem.Linkout("https://shop.example/milch")
	private val bread = HotspotItem.Linkout("https://shop.example/brot")

	@Test
	fun aTapReachesTheHotspotUnderTheFingerAndBesideThemTheBackground() {
		val taps = mutableListOf<Any>()
		// a 100 x 200 page shown in a 200 x 400 view: fitted, it fills the view at twice its size
		val page = HotspotImageView(RuntimeEnvironment.getApplication(), null).apply {
			setImageDrawable(BitmapDrawable(resources, Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)))
			layout(0, 0, 200, 400)
			setPercentHotspotAreas(listOf(
				PercentHotspotArea(0.1f, 0.1f, 0.2f, 0.2f, milk, PercentHotspotArea.IndicatorType.DISCOUNT_PULSE),
				PercentHotspotArea(0.5f, 0.5f, 0.3f, 0.3f, bread, PercentHotspotArea.IndicatorType.DISCOUNT_PULSE),
			))
			setOnClickableAreaClickedListener(object : OnHotspotImageViewListener {
				override fun onHotspotAreaTapped(hotspotItem: HotspotItem) { taps += hotspotItem }
				override fun onBackgroundTapped() { taps += "background" }
			})
		}

		tap(page, 40f, 80f)    // 0.2 / 0.2 of the page: milk
		tap(page, 130f, 260f)  // 0.65 / 0.65: bread
		tap(page, 180f, 40f)   // 0.9 / 0.1: beside both

		assertEquals(listOf(milk, bread, "background"), taps)
	}

	/** A finger down and up at (x, y) of the view; the single tap is confirmed once the double-tap time has passed. */
	private fun tap(page: HotspotImageView, x: Float, y: Float) {
		val down = SystemClock.uptimeMillis()
		page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
		page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
	}
}
