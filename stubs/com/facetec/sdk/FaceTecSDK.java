// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
// Its initialisation is a licence check: no key passes it here, so it always reports failure.
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {
    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    private static FaceTecCustomization customization = new FaceTecCustomization();
    private static FaceTecAuditTrailImagesToReturn maxAuditTrailImages;
    private static String faceScanEncryptionKey;

    private FaceTecSDK() {
    }

    public static void setCustomization(FaceTecCustomization value) {
        customization = value;
    }

    public static void setMaxAuditTrailImages(FaceTecAuditTrailImagesToReturn value) {
        maxAuditTrailImages = value;
    }

    public static void initializeInProductionMode(Context context, String initializationLicense,
            String productionKeyText, String deviceKeyIdentifier, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    public static void setFaceScanEncryptionKey(String key) {
        faceScanEncryptionKey = key;
    }

    public static String createFaceTecAPIUserAgentString(String sessionId) {
        return "facetec|sdk|android|" + sessionId;
    }
}
