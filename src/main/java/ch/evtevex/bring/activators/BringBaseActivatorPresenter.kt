package ch.evtevex.bring.activators

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Base class for all [MvpPresenter]s implemented on the Activators use-case.
 */
abstract class BringBaseActivatorPresenter<V : MvpView> : BringNullObjectMvpBasePresenter<V>()
