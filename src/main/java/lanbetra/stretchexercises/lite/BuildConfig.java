package lanbetra.stretchexercises.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
