/*
 * View contract adding the two exits the rating presenter can trigger.
 */
package ch.evtevex.bring.activators.rating;

import ch.evtevex.bring.activators.BringBaseActivatorView;

interface BringRatingActivatorView extends BringBaseActivatorView {

	void routeToPlayStore();

	void sendFeedbackMail();
}
