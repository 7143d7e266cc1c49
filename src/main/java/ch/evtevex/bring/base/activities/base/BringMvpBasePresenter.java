/*
 * Base MVP presenter that gives each view attachment its own CompositeDisposable and disposes it
 * on detach. If it holds an otto Bus, it also registers itself on that bus for the same span.
 * Subclasses call addDisposable only while a view is attached.
 */
package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.utils.extensions.Optional;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.squareup.otto.Bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BringMvpBasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
    private CompositeDisposable disposables;
    private final Optional<Bus> bus;

    protected BringMvpBasePresenter() {
        this(null);
    }

    private BringMvpBasePresenter(Bus bus) {
        this.bus = Optional.fromNullable(bus);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);

        // A fresh composite is made on each attach, since the one disposed at the last detach
        // would dispose anything added to it at once.
        disposables = new CompositeDisposable();

        if (bus.isPresent()) {
            bus.get()
                    .register(this);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        if (bus.isPresent()) {
            bus.get()
                    .unregister(this);
        }

        disposables.dispose();
    }

    /**
     * Needs a prior attachView: before the first attach the field is null and this throws a
     * NullPointerException.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs action with the view if one is attached. Mosby's own ifViewAttached is protected; this
     * one serves the presenter's helpers outside the class too.
     */
    public void ifViewAttached(kotlin.jvm.functions.Function1<? super V, kotlin.Unit> action) {
        // Passing false makes mosby skip the action when no view is attached instead of throwing.
        ifViewAttached(false, view -> action.invoke(view));
    }

}
