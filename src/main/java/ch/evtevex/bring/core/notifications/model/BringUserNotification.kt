package ch.evtevex.bring.core.notifications.model

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.SafeText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber

/**
 * A user notification to show: its kind, title and message.
 */
data class BringUserNotification(
    val type: BringUserNotificationType,
    val title: SafeText,
    val message: SafeText,
) {

    companion object {

        /**
         * Reads the JSON encoded arguments of a translated title or message, e.g. ["Anna", "3"].
         */
        @JvmStatic
        val jsonAdapter: JsonAdapter<List<String>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, String::class.java))

        /**
         * The string resource named [textKey], formatted with [arguments]; null when the app has no
         * string of that name.
         */
        @JvmStatic
        fun getSafeTextFromKey(textKey: String, arguments: List<String>): SafeText? {
            return try {
                val resId = R.string::class.java.getField(textKey).getInt(null)
                AndroidResourcePreferredText(resId = resId, arguments = arguments)
            } catch (e: ReflectiveOperationException) {
                Timber.e(e, "no string resource named $textKey")
                null
            }
        }
    }
}
