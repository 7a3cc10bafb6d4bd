// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecResultScreenCustomization {
    public int activityIndicatorColor;
    public int foregroundColor;
    public int resultAnimationBackgroundColor;
    public int uploadProgressFillColor;
    public int resultAnimationForegroundColor;
    public int uploadProgressTrackColor;
}
