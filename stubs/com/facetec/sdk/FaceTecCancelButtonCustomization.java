// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecCancelButtonCustomization {
    public enum ButtonLocation {
        DISABLED
    }

    public int customImage;
    private ButtonLocation location;

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }
}
