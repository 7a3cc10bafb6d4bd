// Stand-in for Google Maps (play-services-maps), which the registries here do not serve: the types
// the app's Application implements.
package com.google.android.gms.maps;

public final class MapsInitializer {
    public enum Renderer {
        LATEST,
        LEGACY
    }

    private MapsInitializer() {
    }
}
