/*
 * Wraps two unrelated conversions in one class, picked by classId. With 0, the input is cast to a
 * Cursor and every row is mapped to an item detail.
 */
package ch.evtevex.bring.core.itemdetails.persistence

import android.database.Cursor

import com.google.android.datatransport.Transformer
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

import io.reactivex.functions.Function

import java.nio.charset.Charset

class CursorOrReportTransform(private val classId: Int) : Function<Any, Any>, Transformer<Any, Any?> {

	public override fun apply(input: Any): Any {
		when (classId) {
			0 -> {
				val cursor = input as Cursor
				return BringListItemDetailMapper.mapAll(cursor)
			}

			else -> {
				val report = input as CrashlyticsReport
				return CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(report)
					.toByteArray(Charset.forName("UTF-8"))
			}
		}

	}
}
