// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
package com.facetec.sdk;

public class FaceTecCustomization {
    public FaceTecGuidanceCustomization guidanceCustomization = new FaceTecGuidanceCustomization();
    public FaceTecFrameCustomization frameCustomization = new FaceTecFrameCustomization();
    public FaceTecFeedbackCustomization feedbackCustomization = new FaceTecFeedbackCustomization();
    public FaceTecOvalCustomization ovalCustomization = new FaceTecOvalCustomization();
    public FaceTecOverlayCustomization overlayCustomization = new FaceTecOverlayCustomization();
    public FaceTecResultScreenCustomization resultScreenCustomization = new FaceTecResultScreenCustomization();
    public FaceTecCancelButtonCustomization cancelButtonCustomization = new FaceTecCancelButtonCustomization();
    public FaceTecVocalGuidanceCustomization vocalGuidanceCustomization = new FaceTecVocalGuidanceCustomization();
}
