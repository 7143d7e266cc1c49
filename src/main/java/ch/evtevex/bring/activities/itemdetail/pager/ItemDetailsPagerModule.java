/*
 * Empty Dagger module with no provider methods; its adapter lists what it injects.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import dagger.Module;

@Module
public class ItemDetailsPagerModule {
}
