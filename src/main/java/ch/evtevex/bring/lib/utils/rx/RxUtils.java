package ch.evtevex.bring.lib.utils.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

public class RxUtils {

	/**
	 * Transformer that applies both {@link Observable#throttleFirst(long, TimeUnit)} and
	 * {@link Observable#debounce(long, TimeUnit)} to the source observable and suppresses an item if it is emitted
	 * by both debounced observables. This operator results in an observable that fires as soon as any amount of data
	 * has settled for a given period.
	 *
	 * @param duration The length of the duration's for the debounce and throttleFirst operators.
	 * @param unit The duration's time unit.
	 */
	public static <T> ObservableTransformer<T, T> debounceImmediate(final int duration, final TimeUnit unit) {
		// publish shares one upstream subscription between both branches. An item that is both the
		// first and the last of a burst arrives twice, and distinctUntilChanged drops the repeat.
		return observable -> observable.publish(xs ->
				Observable.merge(xs.throttleFirst(duration, unit), xs.debounce(duration, unit)).distinctUntilChanged()
		);
	}

}
