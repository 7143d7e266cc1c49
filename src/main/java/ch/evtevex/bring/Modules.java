/*
 * Builds the Dagger module list: the base application module plus the production overrides.
 */
package ch.evtevex.bring;

import ch.evtevex.bring.dagger.BringApplicationModule;

import java.util.Arrays;
import java.util.List;

public class Modules
{

    static List<Object> list(BringApplication application)
    {
	return Arrays.<Object> asList(
		new BringApplicationModule(application),
		new ProductionModule());

    }

}
