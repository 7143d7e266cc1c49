/*
 * Marker view type for the web activator screen, adding nothing to BringBaseActivatorView.
 */
package ch.evtevex.bring.activators.web;

import ch.evtevex.bring.activators.BringBaseActivatorView;

interface BringWebActivatorView extends BringBaseActivatorView {
}
