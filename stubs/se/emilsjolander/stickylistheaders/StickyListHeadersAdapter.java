/* Stand-in for the StickyListHeaders library's adapter type (the library is not served here):
   a ListAdapter that also gives each row a section header and the id of that section. */
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    /** Rows next to each other with the same id share one header. */
    long getHeaderId(int position);
}
