package adapter;

import android.content.Context;
import android.view.View;

/**
 * Supplies the rows a TextViewSwitcher flips through: how many there are and the view for each.
 */
public abstract class ViewAdapter {

    public abstract int getCount();

    /**
     * @param convertView the view currently shown, which may be reused
     */
    public abstract View getView(Context context, View convertView, int position);
}
