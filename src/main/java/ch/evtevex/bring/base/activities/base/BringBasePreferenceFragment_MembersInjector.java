/*
 * Dagger members injector for BringBasePreferenceFragment that sets a
 * DispatchingAndroidInjector<Object> and a screen tracker; this fragment type gets no crash
 * reporting. injectMembers resolves the android injector first, then the tracker, anew on every
 * call, and each value goes through a static setter. The setters assign the fields as given and
 * can be called separately.
 */
package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class BringBasePreferenceFragment_MembersInjector
        implements MembersInjector<BringBasePreferenceFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<BringScreenTracker> screenTrackerProvider;

    public BringBasePreferenceFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<BringScreenTracker> screenTrackerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.screenTrackerProvider = screenTrackerProvider;
    }

    @Override
    public void injectMembers(BringBasePreferenceFragment instance) {
        injectAndroidInjector(instance, androidInjectorProvider.get());
        injectScreenTracker(instance, screenTrackerProvider.get());
    }

    public static void injectAndroidInjector(
            BringBasePreferenceFragment instance,
            DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectScreenTracker(
            BringBasePreferenceFragment instance, BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }
}
