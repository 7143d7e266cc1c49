package ch.evtevex.bring.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * base class for all RxWorker to inject the rx error and success logging and allow to deliver custom `onFailureReturn`
 * results
 */
abstract class BringBaseRxWorker(
		context: Context, params: WorkerParameters) : RxWorker(context, params) {

	/**
	 * Final so every worker gets start, success and error logging, and errors become a result
	 * instead of failing the chain. onFailureReturn() is called once here, when the chain is
	 * built.
	 */
	final override fun createWork(): Single<Result> = doCreateWork()
			.doOnSubscribe { Timber.i("starting work ${javaClass.simpleName}") }
			.doOnSuccess { result -> Timber.i("finished work ${javaClass.simpleName} with result $result") }
			.doOnError { throwable -> Timber.e(throwable, "failed work ${javaClass.simpleName}") }
			.onErrorReturnItem(onFailureReturn())

	open fun onFailureReturn(): Result = Result.Failure()

	/**
	 * Subclasses put the actual work here.
	 */
	abstract fun doCreateWork(): Single<Result>
}
