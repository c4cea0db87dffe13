/*
 * Opens the help screen from the popup's help button. It passes the action group's type name as
 * "type", and the controller's selected type name as "selected_type", or null when no type is
 * selected.
 */
package com.evrivo.quickaction;

import android.content.Intent;
import android.view.View;

import com.torvibex.dictionary.HelpActivity;

final class HelpClickListener implements View.OnClickListener
{
    final  ActionButtonClickListener parent;

    HelpClickListener(ActionButtonClickListener parent)
    {
    	this.parent = parent;
    }

    public final void onClick(View view)
    {
    	parent.controller.activity.startActivity(
            new Intent(parent.controller.activity, HelpActivity.class)
                              .putExtra("type",            
            parent.controller.actions.getActionType().name())
                              .putExtra("selected_type",
            parent.controller.selectedType == null ? null
                                                : parent.controller.selectedType.name()));
    }
}
