// Stand-in for the FaceTec SDK (a vendor AAR that no registry serves): the activity that runs a
// FaceTec session. The screen recorder names it as a target; no session is ever started here,
// because the stand-in's initialisation never passes its licence check.
package com.facetec.sdk;

import android.app.Activity;

public class FaceTecSessionActivity extends Activity {
}
