package ch.evtevex.bring.featuretoggles;

public final class BuildConfig
{
	public static final boolean IS_DEVELOPMENT_FLAVOR = false;
}
