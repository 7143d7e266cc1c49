package ch.evtevex.bring.activators

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Base interface for all activator views.
 */
interface BringBaseActivatorView : MvpView
