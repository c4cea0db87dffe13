package com.evrivo.quickaction;

/**
 * Callback for a chosen quick action item.
 */
public interface ActionItemListener
{
    /**
     * This method will be invoked when an quick action item is clicked.
     * 
     * @param item The clicked item.
     */
    void onItemSelected(ActionItem item);
}
