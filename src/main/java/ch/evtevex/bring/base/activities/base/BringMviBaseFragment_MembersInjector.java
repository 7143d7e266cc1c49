/*
 * Dagger members injector that sets the dummy field of a BringMviBaseFragment from a
 * Provider<Boolean>, resolved once per injection. Here V only needs to be an MvpView. The Boolean
 * is unboxed on its way to injectDummy, so a null value throws.
 */
package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMviBaseFragment_MembersInjector<V extends MvpView, P extends MviPresenter<V, ?>>
        implements MembersInjector<BringMviBaseFragment<V, P>> {
    private final Provider<Boolean> dummyProvider;

    public BringMviBaseFragment_MembersInjector(Provider<Boolean> dummyProvider) {
        this.dummyProvider = dummyProvider;
    }

    @Override
    public void injectMembers(BringMviBaseFragment<V, P> instance) {
        injectDummy(instance, dummyProvider.get());
    }

    public static <V extends MvpView, P extends MviPresenter<V, ?>> void injectDummy(
            BringMviBaseFragment<V, P> instance, boolean dummy) {
        instance.dummy = dummy;
    }
}
