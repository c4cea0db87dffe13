package com.evrivo.core.ui.list;

import android.content.Context;
import android.view.View;

/**
 * Base of a list entry: subclasses build a row view, fill it in bindView, and react to a tap in
 * open(). The context given here is kept for all three.
 */
public abstract class BaseListItem {

    private Context context;

    public BaseListItem(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract void bindView(View view);

    public abstract void open();

    /**
     * Returns context from which this ListItem was created.
     *
     * @return context from which this ListItem was created
     */
    protected final Context getContext() {
        return context;
    }
}
