package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.utils.extensions.Optional;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.squareup.otto.Bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Subscriptions live only while a view is attached. An optional Otto bus is registered on attach
 * and unregistered on detach.
 */
public class BringNullObjectMvpBasePresenter<V extends MvpView> extends MvpNullObjectBasePresenter<V> {
    private CompositeDisposable compositeDisposable;
    private final Optional<Bus> bus;

    protected BringNullObjectMvpBasePresenter() {
        this(null);
    }

    protected BringNullObjectMvpBasePresenter(Bus bus) {
        this.bus = Optional.fromNullable(bus);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);

        compositeDisposable = new CompositeDisposable();

        if (bus.isPresent()) {
            try {
                bus.get()
                        .register(this);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "presenter already registered---FIX THIS");
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        if (bus.isPresent()) {
            try {
                bus.get()
                        .unregister(this);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "presenter already unregistered---FIX THIS");
            }
        }

        compositeDisposable.dispose();
    }

    /**
     * This requires an earlier attachView, otherwise compositeDisposable is null.
     */
    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
