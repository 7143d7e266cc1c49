/*
 * Provides the shared screen flow for activator screens. onCreate inflates the layout the subclass
 * picks, and onStart hands the primary button to the subclass, wires close and skip taps to record
 * a skip and close the screen, and then reports the start. Each resume reports an impression.
 * Subclasses supply the layout and the handlers, and this class fixes when each one is called.
 */
package ch.evtevex.bring.activities.activators;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

public abstract class BringBaseActivatorActivity<V extends BringBaseActivatorView, P extends BringBaseActivatorPresenter<V>> extends BringMvpBaseActivity<V, P> implements BringBaseActivatorView {

	@BindView(ch.evtevex.bring.wallet.R.id.btnClose)
	ImageButton btnClose;

	@Nullable
	@BindView(R.id.btnActivatorPrimary)
	Button btnActivatorPrimary;

	@Nullable
	@BindView(R.id.btnSkip)
	TextView btnSkip;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Pressing back also counts as a skip, recorded after the superclass back handling has
		// run.
		handleSkip();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handleImpression();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getActivatorLayout());
	}

	@Override
	protected void onStart() {
		super.onStart();

		bindPrimaryButton(btnActivatorPrimary);

		// btnSkip may be absent from the layout, so its taps are merged in only when it exists;
		// btnClose is required and always feeds the stream.
		Observable<Object> closeClicksOrSkipClicks = btnSkip != null
				? Observable.merge(RxView.clicks(btnSkip), RxView.clicks(btnClose))
				: RxView.clicks(btnClose);

		// The skip is recorded in doOnNext, before the subscriber calls finish. An error or
		// completion also closes the screen.
		addDisposable(
				closeClicksOrSkipClicks
						.doOnNext(o -> handleSkip())
						.subscribe(
								o -> finish(),
								e -> finish(),
								() -> finish()
						));

		handleStarted();
	}

	protected abstract int getActivatorLayout();

	protected abstract void bindPrimaryButton(@Nullable Button primaryButton);

	protected abstract void handleStarted();

	protected abstract void handleImpression();

	protected abstract void handleSkip();
}
