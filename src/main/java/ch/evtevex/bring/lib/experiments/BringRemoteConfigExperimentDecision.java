/*
 * Pairs a user setting key with the experiment decision string chosen for it.
 */
package ch.evtevex.bring.lib.experiments;

public interface BringRemoteConfigExperimentDecision {

	public String getUserSettingKey();

	public String getExperimentDecision();


}
