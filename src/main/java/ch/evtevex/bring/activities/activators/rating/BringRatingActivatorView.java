/*
 * Actions the presenter asks the rating screen to perform after the user taps its primary button.
 */
package ch.evtevex.bring.activities.activators.rating;

import ch.evtevex.bring.activities.activators.BringBaseActivatorView;

interface BringRatingActivatorView extends BringBaseActivatorView {
	void routeToPlayStore();

	void sendFeedbackMail();
}
