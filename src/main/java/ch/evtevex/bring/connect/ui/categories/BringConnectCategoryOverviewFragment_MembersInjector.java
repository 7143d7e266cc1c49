package ch.evtevex.bring.connect.ui.categories;

import ch.evtevex.bring.connect.BringConnectTracking;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Writes straight into the fragment's fields, so they must not be private. Values are stored as
 * given, with no null checks, and replace any earlier assignment.
 */
public final class BringConnectCategoryOverviewFragment_MembersInjector implements MembersInjector<BringConnectCategoryOverviewFragment> {
    public static void injectCategoryOverviewPresenter(BringConnectCategoryOverviewFragment instance, BringConnectCategoryOverviewPresenter categoryOverviewPresenter) {
        instance.categoryOverviewPresenter = categoryOverviewPresenter;
    }

    public static void injectConnectTracking(BringConnectCategoryOverviewFragment instance, BringConnectTracking connectTracking) {
        instance.connectTracking = connectTracking;
    }

    public static void injectPicasso(BringConnectCategoryOverviewFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
