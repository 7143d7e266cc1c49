/*
 * Holds one pair of schedulers, set for the whole process through with2, and builds transformers
 * for Observable, Single and Maybe. Each transformer subscribes upstream work on the first
 * scheduler and delivers results on the second.
 */
package ch.evtevex.bring.lib.utils.rx;

import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

public class ApplySchedulers {
	private static Scheduler ioScheduler2;
	private static Scheduler uiScheduler2;

	public static void with2(Scheduler ioScheduler, Scheduler uiScheduler) {
		ApplySchedulers.ioScheduler2 = ioScheduler;
		ApplySchedulers.uiScheduler2 = uiScheduler;
	}

	/**
	 * The static fields are read when the returned transformer is applied, not when this factory
	 * is called, so with2 must run before compose; a later with2 call affects only chains composed
	 * after it.
	 */
	public static <T> ObservableTransformer<T, T> applySchedulers2() {
		return observable -> observable
				.subscribeOn(ApplySchedulers.ioScheduler2)
				.observeOn(ApplySchedulers.uiScheduler2);
	}

	public static <T> SingleTransformer<T, T> applySchedulersSingle2() {
		return single -> single
				.subscribeOn(ApplySchedulers.ioScheduler2)
				.observeOn(ApplySchedulers.uiScheduler2);
	}

	public static <T> MaybeTransformer<T, T> applySchedulersMaybe2() {
		return maybe -> maybe
				.subscribeOn(ApplySchedulers.ioScheduler2)
				.observeOn(ApplySchedulers.uiScheduler2);
	}
}
