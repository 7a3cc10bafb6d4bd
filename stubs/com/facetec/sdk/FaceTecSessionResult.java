// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
// A session's result: only a FaceTec session makes one, and none runs here.
package com.facetec.sdk;

public interface FaceTecSessionResult {
    FaceTecSessionStatus getStatus();

    String getSessionId();

    String getFaceScanBase64();

    String[] getAuditTrailCompressedBase64();

    String[] getLowQualityAuditTrailCompressedBase64();
}
