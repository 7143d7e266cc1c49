/*
 * Dagger members injector that writes a Boolean from its provider into the dummy field of any
 * BringMviBaseActivity. The provider is called on every injection, and the value is unboxed when
 * passed to injectDummy, so a null Boolean throws there.
 */
package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMviBaseActivity_MembersInjector<V extends BringMvpView, P extends MviPresenter<V, ?>>
        implements MembersInjector<BringMviBaseActivity<V, P>> {
    private final Provider<Boolean> dummyProvider;

    public BringMviBaseActivity_MembersInjector(Provider<Boolean> dummyProvider) {
        this.dummyProvider = dummyProvider;
    }

    @Override
    public void injectMembers(BringMviBaseActivity<V, P> instance) {
        injectDummy(instance, dummyProvider.get());
    }

    public static <V extends BringMvpView, P extends MviPresenter<V, ?>> void injectDummy(
            BringMviBaseActivity<V, P> instance, boolean dummy) {
        instance.dummy = dummy;
    }
}
