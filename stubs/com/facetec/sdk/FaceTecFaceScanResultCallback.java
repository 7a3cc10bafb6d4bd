// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public interface FaceTecFaceScanResultCallback {
    void succeed();

    void retry();

    void cancel();
}
