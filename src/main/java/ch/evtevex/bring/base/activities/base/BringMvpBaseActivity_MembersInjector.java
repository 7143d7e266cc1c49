package ch.evtevex.bring.base.activities.base;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

/**
 * Sets the dummy field of BringMvpBaseActivity directly, whatever V and P are.
 */
public final class BringMvpBaseActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
        implements MembersInjector<BringMvpBaseActivity<V, P>> {
    public static <V extends MvpView, P extends MvpPresenter<V>> void injectDummy(
            BringMvpBaseActivity<V, P> instance, boolean dummy) {
        instance.dummy = dummy;
    }
}
