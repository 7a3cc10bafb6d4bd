// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public enum FaceTecAuditTrailImagesToReturn {
    UP_TO_SIX
}
