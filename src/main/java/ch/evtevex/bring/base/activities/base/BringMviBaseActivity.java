/*
 * Abstract activity base that hands each lifecycle callback to a mosby ActivityMviDelegate after
 * the superclass has run it. The delegate connects the MVI presenter of type P to the view of type
 * V. It is built lazily on first use, with this activity as both the callback and the view host,
 * and keepPresenterInstance() decides whether the presenter survives recreation. The retained
 * non-configuration object comes only from the delegate, and that override is final so subclasses
 * cannot replace it. Subclasses supply the presenter through MviDelegateCallback and must
 * implement V themselves, because getMvpView returns the activity cast to V.
 */
package ch.evtevex.bring.base.activities.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.ActivityMviDelegate;
import com.hannesdorfmann.mosby3.ActivityMviDelegateImpl;
import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BringMviBaseActivity<V extends BringMvpView, P extends MviPresenter<V, ?>> extends BringBaseActivity implements MvpView, MviDelegateCallback<V, P> {

    /**
     * Set by BringMviBaseActivity_MembersInjector.injectDummy from a Provider<Boolean>.
     */
    @Inject
    boolean dummy;

    private ActivityMviDelegate<V, P> mviDelegate;

    /**
     * Left empty, so the delegate's signal that a view state is being restored is dropped here.
     */
    @Override
    public void setRestoringViewState(boolean restoringViewState) {
    }

    @Override
    public V getMvpView() {
        try {
            return (V) this;
        } catch (ClassCastException e) {
            Timber.e(e, "Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Activity implements YourMviViewInterface\".");
            throw new RuntimeException("Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Activity implements YourMviViewInterface\".", e);
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        return getMviDelegate().onRetainCustomNonConfigurationInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMviDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMviDelegate().onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created in whichever callback first calls getMviDelegate, so
        // keepPresenterInstance() is read at that moment and never again.
        getMviDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMviDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMviDelegate().onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMviDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMviDelegate().onRestart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMviDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMviDelegate().onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getMviDelegate().onContentChanged();
    }

    /**
     * Whether the presenter is kept when the Activity gets recreated.
     *
     * @return true by default
     */
    protected Boolean keepPresenterInstance() {
        // This is a boxed Boolean that is unboxed when handed to the delegate, so an override
        // returning null throws a NullPointerException there.
        return true;
    }

    /**
     * Lazily creates the delegate that receives the lifecycle calls.
     *
     * @return the delegate
     */
    private ActivityMviDelegate<V, P> getMviDelegate() {
        if (mviDelegate == null) {
            // Passes this twice: once as the activity the delegate drives, and once as the
            // MviDelegateCallback that creates the presenter and returns the view.
            mviDelegate = new ActivityMviDelegateImpl<>(this, this, keepPresenterInstance());
        }

        return mviDelegate;
    }
}
