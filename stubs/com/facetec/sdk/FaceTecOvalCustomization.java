// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecOvalCustomization {
    public int progressColor1;
    public int progressColor2;
    public int strokeColor;
    public int progressStrokeWidth;
    public int strokeWidth;
    public int progressRadialOffset;
}
