/*
 * Shows a dialog with three pages of scanning help, each pairing an animation with a description.
 * When the view is created it wires a ViewPager2 to a ScanHelpAdapter whose arrow callbacks move
 * the pager one page back or forward. It then links a TabLayout to the pager and fills the adapter
 * with a fixed page list. The close icon dismisses the dialog, and the caller's callback runs in
 * onDestroy before the base class teardown.
 */
package passport.scanhelp

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.teldabex.sdk.R

internal class PassportScanHelpDialog : BaseDialogFragment(R.layout.teldabex_dialog_passport_scan_help) {

    /**
     * Set by newInstance or by direct assignment; until then it does nothing.
     */
    var onDestroyCallback: () -> Unit = DefaultDismissAction

    private val viewModel: ScanHelpViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScanHelpViewModel>()
    }

    override fun clearCache() {
        // Views are looked up directly, so there is no view cache to clear.
    }

    override fun onDestroy() {
        // Runs ahead of super.onDestroy, so the callback fires while the base teardown has not yet
        // happened.
        onDestroyCallback()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.teldabex_nfc_scan_help_pager)
        // Both lambdas move exactly one page with no smooth scroll, and the adapter gives them to
        // every view holder's arrows; from page 0 a left step asks for -1, which ViewPager2 clamps
        // to 0.
        val adapter = ScanHelpAdapter(
            { viewPager.setCurrentItem(viewPager.currentItem - 1, false) },
            { viewPager.setCurrentItem(viewPager.currentItem + 1, false)
        })
        viewPager.adapter = adapter
        // The pager's first child is its internal RecyclerView, and turning off its overscroll
        // removes the edge glow at the first and last page.
        viewPager.registerOnPageChangeCallback(ScanHelpPageCallback(this))
        (viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER

        val tabLayout = requireView().findViewById<TabLayout>(R.id.teldabex_nfc_scan_help_tab_layout)
        // Tabs get no text or icon, so once attached the tab row only mirrors the pager position,
        // one tab per page.
        val tabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()

        // Resolves the injected view model before the pages are set up.
        viewModel

        // The arrow flags hide the left arrow on the first page and the right arrow on the last,
        // so the step lambdas are only reachable where a neighbouring page exists.
        val viewDataItems = listOf(
            ScanHelpPage(
                showRightArrow = true,
                showLeftArrow = false,
                animationRes = R.raw.passport_scanning_back_animation,
                descriptionRes = R.string.teldabex_passport_scan_help_step1,
            ),
            ScanHelpPage(
                showRightArrow = true,
                showLeftArrow = true,
                animationRes = R.raw.passport_scanning_front_page_animation,
                descriptionRes = R.string.teldabex_passport_scan_help_step2,
            ),
            ScanHelpPage(
                showRightArrow = false,
                showLeftArrow = true,
                animationRes = R.raw.passport_scanning_cover_animation,
                descriptionRes = R.string.teldabex_passport_scan_help_step3,
            ),
        )
        // The adapter's list is replaced in place and a full change is reported, because the
        // adapter does no diffing of its own.
        adapter.items.clear()
        adapter.items.addAll(viewDataItems)
        adapter.notifyDataSetChanged()
        // A null lookup skips the close handler, so a layout without the icon can only be closed
        // by other means.
        requireView().findViewById<View>(R.id.teldabex_passport_scan_help_close_icon)?.let {
            it.setOnClick {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Returns a fresh dialog with the given destroy callback already set.
         */
        fun newInstance(onDestroy: () -> Unit): PassportScanHelpDialog =
            PassportScanHelpDialog().apply { onDestroyCallback = onDestroy }
    }
}
