// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package mvvmcross.droidx.recyclerview;

import android.view.View;

public class MvxRecyclerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public MvxRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
