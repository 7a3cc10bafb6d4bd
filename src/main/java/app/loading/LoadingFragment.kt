package app.loading

import androidx.fragment.app.Fragment
import com.teldabex.sdk.R

/**
 * The default loading screen: a progress indicator.
 */
internal class LoadingFragment : Fragment(R.layout.teldabex_fragment_loading)
