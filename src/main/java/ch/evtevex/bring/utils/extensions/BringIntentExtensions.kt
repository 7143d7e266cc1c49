package ch.evtevex.bring.utils.extensions

import android.content.Intent
import android.net.Uri

/** Add flags to start new task and clear task before. */
fun Intent.addNewAndClearTaskFlags() {
	addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	// CLEAR_TASK takes effect only together with NEW_TASK.
	addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
}

fun String.toViewIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(this))

/**
 * The enum constant stored under [key] with putExtra, or null when there is none.
 */
inline fun <reified T : Enum<T>> Intent.getEnum(key: String): T? = getSerializableExtra(key) as T?

/**
 * The enum constant stored under [key] with putExtra; throws when there is none.
 */
inline fun <reified T : Enum<T>> Intent.requireEnum(key: String): T =
	requireNotNull(getEnum<T>(key)) { "Intent extra $key of type ${T::class.java.simpleName} is missing" }
