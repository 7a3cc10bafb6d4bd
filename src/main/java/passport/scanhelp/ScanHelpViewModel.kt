package passport.scanhelp

import androidx.lifecycle.ViewModel

/**
 * The view model of the passport scan help dialog.
 */
internal class ScanHelpViewModel : ViewModel()
