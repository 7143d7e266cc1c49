package ch.evtevex.bring.base.activities.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

import javax.inject.Inject;

/**
 * Forwards each lifecycle callback to the Mosby MVP delegate, which creates the presenter through
 * {@link #createPresenter()} and attaches and detaches the view. The super call always comes first,
 * as in {@link BringMviBaseActivity}.
 */
public abstract class BringMvpBaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends BringBaseActivity implements MvpView, MvpDelegateCallback<V, P> {

    /**
     * This is the field injected by BringMvpBaseActivity_MembersInjector.injectDummy.
     */
    @Inject
    boolean dummy;

    private P mvpPresenter;

    private ActivityMvpDelegate<V, P> mvpDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    public P getPresenter() {
        return mvpPresenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mvpPresenter = presenter;
    }

    @Override
    public V getMvpView() {
        return (V) this;
    }

    /**
     * Lazily creates the delegate that receives the lifecycle calls. The presenter is not kept
     * when the Activity gets recreated.
     *
     * @return the delegate
     */
    private ActivityMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ActivityMvpDelegateImpl<>(this, this, false);
        }

        return mvpDelegate;
    }
}
