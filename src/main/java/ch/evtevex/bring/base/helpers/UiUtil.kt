package ch.evtevex.bring.base.helpers

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import ch.evtevex.bring.base.R
import ch.evtevex.bring.utils.extensions.showStatusBar
import ch.evtevex.bring.utils.isEmailValid
import java.util.Locale

/**
 * Small view helpers shared by screens: the standard margin and padding, the soft keyboard, the
 * status bar and the labels of article languages.
 */
object UiUtil {

	/**
	 * The standard screen margin in pixels.
	 */
	@JvmStatic
	fun getMarginInPx(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.bring_margin)

	/**
	 * The standard padding in pixels.
	 */
	@JvmStatic
	fun getPaddingInPx(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.bring_padding)

	/**
	 * The number of item columns; resource qualifiers decide it per screen size.
	 */
	@JvmStatic
	fun getColumnCount(context: Context): Int = context.resources.getInteger(R.integer.bring_column_count)

	@JvmStatic
	fun hideSoftKeyboard(context: Context, windowToken: IBinder?) {
		val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
	}

	/**
	 * Takes the focus from the field, so the keyboard does not come back for it.
	 */
	@JvmStatic
	fun hideSoftKeyboardForEditText(editText: EditText) {
		editText.clearFocus()
		hideSoftKeyboard(editText.context, editText.windowToken)
	}

	/**
	 * Focuses the field and opens the keyboard for it.
	 */
	@JvmStatic
	fun showKeyboard(editText: EditText, activity: Activity) {
		editText.requestFocus()
		val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
	}

	@JvmStatic
	fun hideStatusBar(activity: Activity) {
		val window = activity.window
		WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
	}

	@JvmStatic
	fun showStatusBar(activity: Activity) {
		activity.window.showStatusBar()
	}

	@JvmStatic
	fun isEmailValid(email: String?): Boolean = email.isEmailValid()

	/**
	 * The label of an article language ("de-CH" or "DE_CH") is the string COUNTRY_DE_CH. Codes
	 * without a label get the EN_US one.
	 */
	@JvmStatic
	fun getIdForStringResource(context: Context, languageCode: String?): Int {
		val name = "COUNTRY_" + (languageCode ?: "").replace('-', '_').uppercase(Locale.ROOT)
		val id = context.resources.getIdentifier(name, "string", context.packageName)
		return if (id != 0) id else R.string.COUNTRY_EN_US
	}
}
