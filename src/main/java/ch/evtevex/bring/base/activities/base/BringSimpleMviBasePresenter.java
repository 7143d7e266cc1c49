/*
 * Base MVI presenter that keeps a CompositeDisposable alive from attach to detach and logs attach,
 * detach and intent unbinding through Timber. Otherwise it leaves the flow to mosby's
 * MviBasePresenter.
 */
package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public abstract class BringSimpleMviBasePresenter<V extends MvpView, VS> extends MviBasePresenter<V, VS> {
    private CompositeDisposable disposables;

    protected BringSimpleMviBasePresenter() {
    }

    @Override
    public void attachView(V view) {
        Timber.v("attachView() called with: view = [" + view + "] (" + getClass().getSimpleName() + ")");

        // The composite is created before super.attachView because mosby calls bindIntents from
        // there on the first attach, and subclasses may add disposables inside it.
        disposables = new CompositeDisposable();

        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        Timber.d("detachView() called with:  (" + getClass().getSimpleName() + ")");

        // Disposed after mosby's own detach. A disposable added after this is disposed at once by
        // the composite, and one added before the first attach throws a NullPointerException.
        disposables.dispose();
    }

    @Override
    protected void unbindIntents() {
        Timber.v("unbindIntents() called (" + getClass().getSimpleName() + ")");
        super.unbindIntents();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
