// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecGuidanceCustomization {
    public int backgroundColors;
    public int buttonBackgroundNormalColor;
    public int buttonBackgroundHighlightColor;
    public int buttonBackgroundDisabledColor;
    public int readyScreenTextBackgroundColor;
    public int readyScreenOvalFillColor;
    public int foregroundColor;
}
