/*
 * Observable operator that forwards every signal to the downstream observer unchanged and runs a
 * side action on each item after the downstream has handled it.
 */
package ch.evtevex.bring.lib.utils.rx;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OperatorDoAfterOnNext2<T> implements ObservableOperator<T, T> {

	private Consumer<T> action;

	public OperatorDoAfterOnNext2(Consumer<T> action) {
		this.action = action;
	}

	@Override
	public Observer<? super T> apply(Observer<? super T> child) throws Exception {
		return new Observer<T>() {
			@Override
			public void onSubscribe(Disposable d) {
				child.onSubscribe(d);
			}

			@Override
			public void onNext(T t) {
				child.onNext(t);
				// The action runs only after child.onNext returns; a checked exception from it is
				// rethrown from onNext wrapped in a RuntimeException.
				try {
					action.accept(t);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onError(Throwable e) {
				child.onError(e);
			}

			@Override
			public void onComplete() {
				child.onComplete();
			}
		};
	}

}
