/*
 * Shows toasts built from a custom layout that holds a text and an icon, with a success icon or an
 * error icon. Each public helper resolves its text, from a string resource where needed, and
 * passes it with an icon to makeToastWithImage. That function inflates the layout, fills in the
 * text and image, and hands the view to showToast. The Context receivers forward to the same
 * top-level functions. A null context is accepted everywhere and results in no toast.
 */
package ch.evtevex.bring.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import ch.evtevex.bring.base.R

@JvmOverloads
fun showSuccessToast(context: Context?, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
	makeToastWithImage(context, text, duration, R.drawable.success)
}

fun showSuccessToast(context: Context?, @StringRes stringId: Int) {
	// With a null context the text falls back to an empty string, but makeToastWithImage then
	// shows nothing anyway.
	makeToastWithImage(context, context?.getString(stringId) ?: "", image = R.drawable.success)
}

fun showGenericSuccessToast(context: Context?) {
	// getText keeps any styling spans of the resource, unlike the getString calls used by the
	// other helpers.
	makeToastWithImage(context, context?.getText(ch.evtevex.bring.ui.R.string.OK_GREAT) ?: "", image = R.drawable.success)
}

fun showErrorToast(context: Context?, text: CharSequence) {
	makeToastWithImage(context, text, image = R.drawable.error)
}

fun showErrorToast(context: Context?, @StringRes stringId: Int) {
	makeToastWithImage(context, context?.getString(stringId) ?: "", image = R.drawable.error)
}

fun showGenericErrorToast(context: Context?) {
	makeToastWithImage(context, context?.getString(ch.evtevex.bring.base.R.string.ERROR) ?: "", image = R.drawable.error)
}

fun showOfflineToast(context: Context?) {
	makeToastWithImage(context, context?.getString(ch.evtevex.bring.ui.R.string.ERROR_NETWORK) ?: "", image = R.drawable.error)
}

/*
 * The same toasts as extensions of the context that shows them (activity.showErrorToast(...)).
 */

@JvmName("showSuccessToastOn")
fun Context?.showSuccessToast(text: CharSequence) = showSuccessToast(this, text)

/**
 * Each extension compiles to a static method with the same JVM signature as its top-level
 * counterpart, for example (Context, Int), so a distinct JvmName is needed to avoid a clash while
 * Kotlin callers keep one name.
 */
@JvmName("showSuccessToastOn")
fun Context?.showSuccessToast(@StringRes stringId: Int) = showSuccessToast(this, stringId)

@JvmName("showGenericSuccessToastOn")
fun Context?.showGenericSuccessToast() = showGenericSuccessToast(this)

@JvmName("showErrorToastOn")
fun Context?.showErrorToast(text: CharSequence) = showErrorToast(this, text)

@JvmName("showErrorToastOn")
fun Context?.showErrorToast(@StringRes stringId: Int) = showErrorToast(this, stringId)

@JvmName("showGenericErrorToastOn")
fun Context?.showGenericErrorToast() = showGenericErrorToast(this)

@JvmName("showOfflineToastOn")
fun Context?.showOfflineToast() = showOfflineToast(this)

/**
 * duration comes before image, and image has no default, so Kotlin callers that skip duration must
 * pass image by name, as the helpers above do.
 */
fun makeToastWithImage(context: Context?, text: CharSequence, duration: Int = Toast.LENGTH_SHORT, @DrawableRes image: Int) {
	context?.let { context ->
		val view = getToastView(context, R.layout.bring_toast_with_image)

		(view.findViewById<View>(R.id.text) as TextView).text = text
		(view.findViewById<View>(R.id.image) as ImageView).setImageResource(image)
		showToast(context, duration, view)
	}
}

/**
 * Inflating with a null root is acceptable here because the view becomes the toast's own view,
 * which is why the lint warning is suppressed.
 */
@SuppressLint("InflateParams")
private fun getToastView(context: Context, @LayoutRes layout: Int): View {
	val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
	return inflater.inflate(layout, null)
}

private fun showToast(context: Context, duration: Int = Toast.LENGTH_SHORT, view: View) {
	Toast(context).apply {
		// Centers the toast vertically with no x or y offset.
		setGravity(Gravity.CENTER_VERTICAL, 0, 0)
		this.duration = duration
		this.view = view
		show()
	}
}
