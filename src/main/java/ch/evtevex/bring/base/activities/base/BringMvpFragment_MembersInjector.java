/*
 * Dagger members injector that sets the dummy field of a BringMvpFragment to a Boolean from its
 * provider, resolved on each injection. injectDummy takes a primitive, so a null from the provider
 * throws while unboxing.
 */
package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMvpFragment_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
        implements MembersInjector<BringMvpFragment<V, P>> {
    private final Provider<Boolean> dummyProvider;

    public BringMvpFragment_MembersInjector(Provider<Boolean> dummyProvider) {
        this.dummyProvider = dummyProvider;
    }

    @Override
    public void injectMembers(BringMvpFragment<V, P> instance) {
        injectDummy(instance, dummyProvider.get());
    }

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectDummy(BringMvpFragment<V, P> instance,
            boolean dummy) {
        instance.dummy = dummy;
    }
}
