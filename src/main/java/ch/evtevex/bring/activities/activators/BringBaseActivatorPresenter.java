/*
 * Common presenter base for activator screens; it adds nothing to BringNullObjectMvpBasePresenter.
 */
package ch.evtevex.bring.activities.activators;

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class BringBaseActivatorPresenter<V extends MvpView> extends BringNullObjectMvpBasePresenter<V> {
}
