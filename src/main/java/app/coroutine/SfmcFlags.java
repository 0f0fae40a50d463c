/*
 * Defines two boolean flags, both defaulting to true, built once in the static initializer by one
 * FlagFactory over FlagUris.contentUri().
 */
package app.coroutine;

public final class SfmcFlags implements FeatureFlags {
    public static final FlagValue CLIENT_ENABLED;
    public static final FlagValue SERVICE_ENABLED;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.contentUri(), true, true);
        CLIENT_ENABLED = factory.createBoolean("measurement.sfmc.client", true);
        SERVICE_ENABLED = factory.createBoolean("measurement.sfmc.service", true);
    }
}
