// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package crc6485901dbe4555b529;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class MvxAdapterWithChangedEvent extends android.widget.BaseAdapter {
    public final List<Object> itemsSource = new ArrayList<>();

    public int getCount() {
        return itemsSource.size();
    }

    public Object getItem(int position) {
        return itemsSource.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
