/*
 * Draws the store markers on a Google map through the clustering library. Single stores get an
 * icon decoded from the marker style's Base64 image, and the selected store gets that image on a
 * bordered square with a blurred shadow. Groups get a text bubble in the style's colours. The
 * library's render and update callbacks read mapMarker, clusterIconGenerator and
 * selectedClusterItem, while updateSelectedClusterItem swaps the icons of markers already shown.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.ViewCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.discounts.model.BringDiscountStoreMapMarker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.dip2pxF
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64

internal class StoreClusterRenderer(
	private val context: BringDiscountStoreFinderActivity,
	map: GoogleMap,
	clusterManager: ClusterManager<BringDiscountStoreCluster>
) : DefaultClusterRenderer<BringDiscountStoreCluster>(
	context,
	map,
	clusterManager
) {

	var mapMarker = BringDiscountStoreMapMarker()
	/**
	 * This must follow mapMarker, because updateClusterImage reads it during construction. It
	 * keeps the colours from that call until it is rebuilt.
	 */
	var clusterIconGenerator = updateClusterImage()
	var selectedClusterItem: BringDiscountStoreCluster? = null

	companion object {
		private val BITMAP_DIMENSION = 24.dip2px()
		private val BITMAP_BORDER_SIZE = 2.dip2pxF()
		private val BITMAP_SHADOW_SIZE = 5.dip2pxF()
		/**
		 * The canvas side is the icon plus a border and a shadow on each side: 24 + 2·2 + 2·5 = 38
		 * dp, converted to pixels.
		 */
		private val BITMAP_CANVAS_DIMENSION = BITMAP_DIMENSION + 2f * BITMAP_BORDER_SIZE + 2f * BITMAP_SHADOW_SIZE
	}

	/**
	 * The image is decoded and scaled again on every read, and an undecodable image falls back to
	 * the default map pin.
	 */
	val markerIcon: BitmapDescriptor
		get() = mapMarker.encodedBase64Image.createBitmapFromBase64()?.let {
			val scaledBitmap = Bitmap.createScaledBitmap(it, BITMAP_DIMENSION, BITMAP_DIMENSION, false)
			BitmapDescriptorFactory.fromBitmap(scaledBitmap)
		} ?: BitmapDescriptorFactory.defaultMarker()

	private val selectedMarkerIcon: BitmapDescriptor
		get() = mapMarker.encodedBase64Image.createBitmapFromBase64()?.let { markerIcon ->
			val scaledBitmap = Bitmap.createScaledBitmap(markerIcon, BITMAP_DIMENSION, BITMAP_DIMENSION, false)

			val canvasBitmap = Bitmap.createBitmap(BITMAP_CANVAS_DIMENSION.toInt(), BITMAP_CANVAS_DIMENSION.toInt(), Bitmap.Config.ARGB_8888)
			val canvas = Canvas(canvasBitmap)
			// The square is inset by the shadow width, leaving a band for the outer blur, which
			// draws only outside the shape.
			val outerRect = RectF(BITMAP_SHADOW_SIZE, BITMAP_SHADOW_SIZE, BITMAP_CANVAS_DIMENSION - BITMAP_SHADOW_SIZE, BITMAP_CANVAS_DIMENSION - BITMAP_SHADOW_SIZE)
			canvas.drawRect(outerRect, Paint(Paint.ANTI_ALIAS_FLAG).apply {
				color = Color.BLACK
				style = Paint.Style.FILL_AND_STROKE
				maskFilter = BlurMaskFilter(BITMAP_SHADOW_SIZE, BlurMaskFilter.Blur.OUTER)
			})
			canvas.drawRect(outerRect, Paint().apply {
				color = context.getColor(R.color.black_100)
				style = Paint.Style.FILL
			})

			// Shadow plus border (5 + 2 = 7 dp) places the 24 dp icon so it ends at 31 dp. That
			// leaves a 2 dp border on every side of the square, which ends at 33 dp.
			val offset = BITMAP_BORDER_SIZE + BITMAP_SHADOW_SIZE
			val matrix = Matrix().apply {
				postTranslate(offset, offset)
				preScale(1f, 1f)
			}
			canvas.drawBitmap(scaledBitmap, matrix, Paint().apply { isFilterBitmap = true })
			BitmapDescriptorFactory.fromBitmap(canvasBitmap)
		} ?: BitmapDescriptorFactory.defaultMarker()

	override fun onBeforeClusterItemRendered(item: BringDiscountStoreCluster, markerOptions: MarkerOptions) {
		// The when branch matches by equals against selectedClusterItem.
		when (item) {
			selectedClusterItem -> markerOptions.icon(selectedMarkerIcon)
			else -> markerOptions.icon(markerIcon)
		}
	}

	/**
	 * A reused marker gets the same icon choice, so the highlight survives re-rendering.
	 */
	override fun onClusterItemUpdated(item: BringDiscountStoreCluster, marker: Marker) {
		when (item) {
			selectedClusterItem -> marker.setIcon(selectedMarkerIcon)
			else -> marker.setIcon(markerIcon)
		}
	}

	override fun onClusterUpdated(cluster: Cluster<BringDiscountStoreCluster>, marker: Marker) {
		// Large clusters show a rounded label: a cluster of 23 falls in bucket 20 and reads "20+".
		val bucket = getBucket(cluster)
		val clusterIcon = clusterIconGenerator.makeIcon(getClusterText(bucket))
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(clusterIcon))
	}

	override fun onBeforeClusterRendered(cluster: Cluster<BringDiscountStoreCluster>, markerOptions: MarkerOptions) {
		val bucket = getBucket(cluster)
		val clusterIcon = clusterIconGenerator.makeIcon(getClusterText(bucket))
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIcon))
	}

	fun updateClusterImage(): IconGenerator {
		val inflater = LayoutInflater.from(context)
		val iconGenerator = IconGenerator(context)
		// Color.parseColor throws IllegalArgumentException on a malformed colour string.
		val backgroundColor = Color.parseColor(mapMarker.backgroundColor)

		val multiProfile = inflater.inflate(R.layout.view_store_cluster, null, false)
		val background = context.getDrawable(R.drawable.secondary_button_background_round)
		background?.setTint(backgroundColor)

		val text = multiProfile.findViewById<TextView>(R.id.amu_text)
		text.setTextColor(Color.parseColor(mapMarker.foregroundColor))
		ViewCompat.setBackgroundTintList(text, ColorStateList.valueOf(backgroundColor))

		iconGenerator.setBackground(background)
		iconGenerator.setContentView(text)

		return iconGenerator
	}

	/**
	 * The old marker is reset before the new one is highlighted, so reselecting the same item
	 * still leaves it highlighted. A missing marker, such as when nothing was selected before, is
	 * skipped.
	 */
	fun updateSelectedClusterItem(newlySelectedClusterItem: BringDiscountStoreCluster) {
		val previousSelectedClusterItem = selectedClusterItem
		getMarker(previousSelectedClusterItem)?.setIcon(markerIcon)

		getMarker(newlySelectedClusterItem)?.setIcon(selectedMarkerIcon)
		selectedClusterItem = newlySelectedClusterItem
	}
}
