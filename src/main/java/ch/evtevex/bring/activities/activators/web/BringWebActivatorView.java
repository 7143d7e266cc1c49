/*
 * Marker view type for the web activator; it adds nothing to BringBaseActivatorView.
 */
package ch.evtevex.bring.activities.activators.web;

import ch.evtevex.bring.activities.activators.BringBaseActivatorView;

interface BringWebActivatorView extends BringBaseActivatorView {
}
