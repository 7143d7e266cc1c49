/*
 * Contract for assisted worker factories that the injectable factory's map looks up by worker
 * class.
 */
package ch.evtevex.bring.work

import android.content.Context
import androidx.work.WorkerParameters

interface BringWorkerFactory {

	fun create(context: Context, workerParams: WorkerParameters): BringBaseRxWorker
}
