/*
 * An empty Dagger module; its adapter supplies the injectable action classes to the graph.
 */
package ch.evtevex.bring.activities.actions;

import dagger.Module;

@Module
public class BringActionsModule {
}
