/*
 * Runs a popup item's action by looking up the handler registered for the item's type, closing the
 * popup, then passing the item to that handler. With no registered handler the click is ignored
 * and the popup stays open.
 */
package com.evrivo.quickaction;

import android.view.View;

import com.evrivo.quickaction.handler.ActionHandler;

final class ActionItemClickListener implements View.OnClickListener
{
    final QuickActionController controller;
    final ActionItem item;

    ActionItemClickListener(QuickActionController controller, ActionItem item)
    {
        this.controller = controller;
        this.item = item;
    }

    public final void onClick(View view)
    {
        // Получаем соответствующий обработчик.
        ActionHandler handler = controller.actions.getHandler(item.getType());

        if (handler != null)
        {
            // Прячем окно.
        	controller.popup.dismiss();
            // И передаем элемент обработчику.
            handler.handle(item);
        }
    }

}
