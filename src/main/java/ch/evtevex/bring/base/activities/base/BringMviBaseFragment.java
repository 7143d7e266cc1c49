/*
 * Lets a fragment act as both the Mosby MVI view and the MviDelegateCallback. One
 * FragmentMviDelegateImpl, built on the first lifecycle call and kept in a field, receives every
 * callback this class overrides. getMvpView hands the fragment itself to the delegate as V, and
 * setRestoringViewState discards the flag it is given.
 */
package ch.evtevex.bring.base.activities.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.FragmentMviDelegate;
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl;
import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Forwards each lifecycle callback to the Mosby MVI delegate. The super call always comes first,
 * as in {@link BringMviBaseActivity}.
 */
public abstract class BringMviBaseFragment<V extends MvpView, P extends MviPresenter<V, ?>> extends BringBaseFragment implements MvpView, MviDelegateCallback<V, P> {

    /**
     * This is the field injected by BringMviBaseFragment_MembersInjector.injectDummy.
     */
    @Inject
    boolean dummy;

    /**
     * Null until the first callback; afterwards every callback reaches this one instance.
     */
    private FragmentMviDelegate<V, P> mviDelegate;

    /**
     * Left empty, so the restoring flag has no effect on this fragment.
     */
    @Override
    public void setRestoringViewState(boolean restoringViewState) {
    }

    @Override
    public V getMvpView() {
        try {
            // The fragment itself is the view, so a subclass must implement V for the presenter to
            // bind to it.
            return (V) this;
        } catch (ClassCastException e) {
            // Logged before rethrowing so the cause also appears in the log output.
            Timber.e(e, "Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Fragment implements YourMviViewInterface\".");
            throw new RuntimeException("Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Fragment implements YourMviViewInterface\".", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMviDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMviDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMviDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getMviDelegate().onAttach(context);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        getMviDelegate().onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMviDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMviDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMviDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMviDelegate().onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate gets the same Bundle after super has written to it.
        getMviDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwarded separately from onDestroy, so the delegate learns of the view teardown while
        // the fragment object still lives.
        getMviDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMviDelegate().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The delegate field is not cleared here, so a later attach of the same instance reuses
        // it.
        getMviDelegate().onDetach();
    }

    /**
     * Lazily creates the delegate that receives the lifecycle calls.
     *
     * @return the delegate
     */
    private FragmentMviDelegate<V, P> getMviDelegate() {
        // Whichever callback comes first builds the delegate, so nothing depends on constructor
        // order.
        if (mviDelegate == null) {
            // This fragment is passed twice: as the fragment the delegate follows and as its
            // MviDelegateCallback.
            mviDelegate = new FragmentMviDelegateImpl<>(this, this);
        }

        return mviDelegate;
    }
}
