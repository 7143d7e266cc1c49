package ch.evtevex.bring.base;

public final class BuildConfig {
    public static final boolean IS_DEVELOPMENT_FLAVOR;

    static {
        IS_DEVELOPMENT_FLAVOR = false;
    }
}
