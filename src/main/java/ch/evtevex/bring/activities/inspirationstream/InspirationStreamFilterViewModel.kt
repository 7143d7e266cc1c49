/*
 * Display data for one filter; reducers switch it by copying with a new isActive.
 */
package ch.evtevex.bring.activities.inspirationstream

import androidx.annotation.ColorInt

data class InspirationStreamFilterViewModel(
	val id: String,
	val name: String,
	val tag: List<String>,
	val isActive: Boolean,
	@ColorInt val backgroundColor: Int,
	@ColorInt val foregroundColor: Int,
	val imageUrl: String?)
