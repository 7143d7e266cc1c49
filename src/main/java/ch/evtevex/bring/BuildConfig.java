package ch.evtevex.bring;

/**
 * The app module's build constants (what the Android build generates for the production flavor;
 * the inlined values elsewhere in the code read "production").
 */
public final class BuildConfig {
	public static final String FLAVOR = "production";
	public static final boolean IS_DEVELOPMENT_FLAVOR = false;
}
