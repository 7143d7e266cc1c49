/*
 * Base fragment for Mosby MVP screens that keeps its presenter in a field and routes every
 * lifecycle override to one delegate built on first use. The delegate stores the presenter through
 * setPresenter, reads it back through getPresenter, and gets the view from getMvpView, which is
 * this fragment cast to V. Subclasses supply createPresenter and implement V.
 */
package ch.evtevex.bring.base.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

import javax.inject.Inject;

/**
 * Forwards each lifecycle callback to the Mosby MVP delegate, which creates the presenter through
 * {@link #createPresenter()} and attaches and detaches the view. The super call always comes first.
 */
public abstract class BringMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BringBaseFragment implements MvpView, MvpDelegateCallback<V, P> {

    /**
     * This is the field injected by BringMvpFragment_MembersInjector.injectDummy.
     */
    @Inject
    boolean dummy;

    /**
     * Null until the delegate stores a presenter through setPresenter; this field is the only
     * place the presenter is kept.
     */
    private P mvpPresenter;

    /**
     * Built once by getMvpDelegate and then reused, so every lifecycle callback reaches the same
     * delegate and presenter.
     */
    private FragmentMvpDelegate<V, P> mvpDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    /**
     * Returns whatever was last stored through setPresenter and never creates a presenter itself.
     */
    @Override
    public P getPresenter() {
        return mvpPresenter;
    }

    /**
     * The delegate calls this, and the later callbacks read the presenter back through
     * getPresenter, so a presenter stored here replaces the one they reach.
     */
    @Override
    public void setPresenter(P presenter) {
        this.mvpPresenter = presenter;
    }

    @Override
    public V getMvpView() {
        // The cast is unchecked and V is erased, so nothing fails here; it holds only when the
        // concrete subclass implements V.
        return (V) this;
    }

    /**
     * Lazily creates the delegate that receives the lifecycle calls. The presenter is not kept
     * across configuration changes or on the back stack.
     *
     * @return the delegate
     */
    private FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // This fragment is passed both as the fragment and as the callback the delegate asks
            // for the presenter and the view.
            mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, false, false);
        }

        return mvpDelegate;
    }
}
