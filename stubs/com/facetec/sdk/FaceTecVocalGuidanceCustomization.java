// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecVocalGuidanceCustomization {
    public enum VocalGuidanceMode {
        NO_VOCAL_GUIDANCE
    }

    public VocalGuidanceMode mode;
}
