package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

/**
 * Injects the dummy field on BringMviBaseFragment for any view and presenter type.
 */
public final class BringMviBaseFragment_MembersInjector<V extends MvpView, P extends MviPresenter<V, ?>>
        implements MembersInjector<BringMviBaseFragment<V, P>> {
    public static <V extends MvpView, P extends MviPresenter<V, ?>> void injectDummy(
            BringMviBaseFragment<V, P> instance, boolean dummy) {
        instance.dummy = dummy;
    }
}
