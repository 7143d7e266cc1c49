/*
 * Runs the web-activator screen on top of BringBaseActivatorActivity, passing the start,
 * impression and skip hooks to the presenter together with the launchedFromBringMenu flag. The
 * primary button either opens registration or requests a magic link, and in both cases closes the
 * screen afterwards. A deep link can also open the screen, through a task stack built by a helper.
 */
package ch.evtevex.bring.activities.activators.web;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import ch.evtevex.bring.activities.activators.BringBaseActivatorActivity;
import ch.evtevex.bring.activities.login.BringRegistrationActivity;
import ch.evtevex.bring.base.R;
import ch.evtevex.bring.base.helpers.BringDeeplinkStackBuilderHelperKt;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.f2prateek.dart.InjectExtra;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.view.RxView;

import dagger.Module;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class BringWebActivatorActivity extends BringBaseActivatorActivity<BringWebActivatorView, BringWebActivatorPresenter> implements BringWebActivatorView {

	@InjectExtra
	boolean launchedFromBringMenu = false;

	@DeepLink("bring://deeplink.nordadex.com/view/webactivator")
	public static TaskStackBuilder intentForDeepLinkMethod(Context context) {
		return BringDeeplinkStackBuilderHelperKt.buildTaskStackForDeeplink(context, BringWebActivatorActivity.class);
	}

	@Inject
	BringWebActivatorPresenter presenter;
	@Inject
	BringGoogleAnalyticsTracker googleAnalyticsTracker;

	@NonNull
	@Override
	public BringWebActivatorPresenter createPresenter() {
		// Hands the injected singleton presenter to the MVP base; it returns null if field
		// injection has not run yet.
		return this.presenter;
	}

	@Override
	protected void handleStarted() {
		this.presenter.dismissWebActivatorMessage();
	}

	@Override
	protected void handleImpression() {
		this.presenter.trackImpression(this.launchedFromBringMenu);
	}

	@Override
	protected void handleSkip() {
		this.presenter.skip(this.launchedFromBringMenu);
	}

	@Override
	protected void bindPrimaryButton(Button button) {
		// The branch is chosen once, when the button is bound: an anonymous user gets the
		// registration flow and any other user gets the magic-link flow. A later change of user
		// state does not switch branches.
		if (this.presenter.shouldStartRegistration()) {
			final BringWebActivatorActivity activity = this;
			// launchedFromBringMenu is read through this at click time, not captured when the
			// button is bound.
			addDisposable(RxView.clicks(button).subscribe(o -> {
				activity.presenter.trackStartRegistration(this.launchedFromBringMenu);
				activity.startActivity(new Intent(activity, BringRegistrationActivity.class));
				activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
				activity.finish();
			}));
		}
		else {
			final BringWebActivatorActivity activity = this;
			// Each click sends a request. On success, a toast shows on the main thread, then a 500
			// ms pause runs on the computation scheduler, and the screen finishes on the main
			// thread. On error, a toast and a log entry come before finish, and the subscription
			// ends.
			addDisposable(RxView.clicks(button)
					.flatMap(o -> activity.presenter.sendMagicLink(this.launchedFromBringMenu))
					.observeOn(AndroidSchedulers.mainThread())
					.doOnNext(b -> BringToastKt.showGenericSuccessToast(activity))
					.observeOn(Schedulers.computation())
					.delay(500, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(b -> activity.finish(), e -> {
						BringToastKt.showGenericErrorToast(activity);
						Timber.e(e, "failed to send magic link");
						activity.finish();
					}));
		}
	}

	protected List<Object> getModulesForScope() {
		return Lists.<Object>newArrayList(new BringWebActivatorModule());
	}

	@Override
	@LayoutRes
	protected int getActivatorLayout() {
		return R.layout.activity_activator_web;
	}

	@Override
	protected String getScreenTrackingName() {
		return "/WebActivator";
	}

	@Module
	static class BringWebActivatorModule {

	}
}
