package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Assigns the fields directly. They stay null until these methods are called, so they must stay
 * non-private.
 */
public final class BringBasePreferenceFragment_MembersInjector
        implements MembersInjector<BringBasePreferenceFragment> {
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
