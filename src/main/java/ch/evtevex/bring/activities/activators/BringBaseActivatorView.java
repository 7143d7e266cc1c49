/*
 * View contract shared by activator screens; it declares no methods beyond MvpView.
 */
package ch.evtevex.bring.activities.activators;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BringBaseActivatorView extends MvpView {
}
