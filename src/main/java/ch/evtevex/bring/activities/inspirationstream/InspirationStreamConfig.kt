/*
 * Singleton holding fallback colors for stream content and filters, passed to
 * InspirationStreamLoaded.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import ch.evtevex.bring.offers.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InspirationStreamConfig @Inject constructor(context: Context) {

	val defaultBackgroundColor: Int = Color.parseColor("#e4f3f1")
	/**
	 * This default is read from resources, which is why the config needs the injected Context.
	 */
	val defaultForegroundColor: Int = ContextCompat.getColor(context, R.color.bring_black)

	val defaultFilterBackgroundColor: Int = Color.parseColor("#404F56")
	val defaultFilterForegroundColor: Int = Color.WHITE
}
