package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.utils.extensions.Optional;

import ch.evtevex.bring.base.mvp.NullObjectViews;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.squareup.otto.Bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * MVP presenter whose getView() is never null: while no view is attached it returns a view that
 * does nothing (what mosby's MvpNullObjectBasePresenter did, whose artifact is not served). An
 * optional otto bus registers the presenter while a view is attached.
 */
public class BringNullObjectMvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private CompositeDisposable compositeDisposable;
    private final Optional<Bus> bus;
    private WeakReference<V> viewReference;
    private V nullView;

    protected BringNullObjectMvpBasePresenter() {
        this(null);
    }

    @SuppressWarnings("unchecked")
    protected BringNullObjectMvpBasePresenter(Bus bus) {
        this.bus = Optional.fromNullable(bus);
        Class<?> viewClass = NullObjectViews.viewInterfaceOf(getClass());
        if (viewClass != null) {
            nullView = (V) NullObjectViews.create(viewClass);
        }
    }

    /**
     * The attached view, or a view that does nothing.
     */
    public V getView() {
        V view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            return view;
        }
        if (nullView == null) {
            throw new IllegalStateException("No view has been attached to " + getClass().getSimpleName() + " and its view type is not known");
        }
        return nullView;
    }

    public boolean isViewAttached() {
        return viewReference != null && viewReference.get() != null;
    }

    @Override
    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
        if (nullView == null) {
            nullView = NullObjectViews.createLike(view);
        }

        compositeDisposable = new CompositeDisposable();

        if (bus.isPresent()) {
            try {
                bus.get()
                        .register(this);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "presenter already registered");
            }
        }
    }

    @Override
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
        if (bus.isPresent()) {
            try {
                bus.get()
                        .unregister(this);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "presenter already unregistered");
            }
        }

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    @Deprecated
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void destroy() {
    }

    /**
     * Ends with the next detach; added while no view is attached, it is disposed at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            disposable.dispose();
        } else {
            compositeDisposable.add(disposable);
        }
    }
}
