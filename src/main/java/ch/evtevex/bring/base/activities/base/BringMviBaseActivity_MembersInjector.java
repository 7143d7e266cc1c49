package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;

import dagger.MembersInjector;

/**
 * Injects the dummy field on the base activity for any V and P.
 */
public final class BringMviBaseActivity_MembersInjector<V extends BringMvpView, P extends MviPresenter<V, ?>>
        implements MembersInjector<BringMviBaseActivity<V, P>> {
    public static <V extends BringMvpView, P extends MviPresenter<V, ?>> void injectDummy(
            BringMviBaseActivity<V, P> instance, boolean dummy) {
        instance.dummy = dummy;
    }
}
