/*
 * Empty Dagger module with no provider methods; its adapter lists what it injects.
 */
package ch.evtevex.bring.activities.itemdetail;

import dagger.Module;

@Module
class BringItemDetailModule {
}
