// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecFrameCustomization {
    public int backgroundColor;
    public int cornerRadius;
    public int borderWidth;
}
