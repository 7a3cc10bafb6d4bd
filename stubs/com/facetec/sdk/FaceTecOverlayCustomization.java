// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecOverlayCustomization {
    public boolean showBrandingImage;
    public int backgroundColor;
}
