package passport.scanhelp

import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the pages of the passport scan help dialog.
 */
internal class ScanHelpPageCallback(private val dialog: PassportScanHelpDialog) : ViewPager2.OnPageChangeCallback()
