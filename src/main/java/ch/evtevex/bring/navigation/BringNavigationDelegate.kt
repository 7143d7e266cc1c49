/*
 * An empty class the injector can build without any arguments.
 */
package ch.evtevex.bring.navigation

import javax.inject.Inject

class BringNavigationDelegate @Inject constructor()
