/*
 * Hides the soft keyboard and clears this view's focus, but only while the root insets report the
 * keyboard visible.
 */
package app.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.hideKeyboard() {
    val windowInsets = ViewCompat.getRootWindowInsets(this)
    // Null insets fail this test, which leaves the keyboard and focus untouched.
    if (windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
        clearFocus()
    }
}
