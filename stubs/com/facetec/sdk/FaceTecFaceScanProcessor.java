// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public interface FaceTecFaceScanProcessor {
    void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult result, FaceTecFaceScanResultCallback callback);
}
