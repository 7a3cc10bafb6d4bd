// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the members the project calls.
// The activity that runs a FaceTec session. The screen recorder names it as a target; no session
// is started here, because the stand-in's initialisation never passes its licence check.
package com.facetec.sdk;

import android.app.Activity;
import android.content.Context;

public class FaceTecSessionActivity extends Activity {
    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor) {
        throw new IllegalStateException("FaceTec is not initialized");
    }
}
