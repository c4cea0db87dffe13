/*
 * Opens the quick action popup when the controller's button is tapped. Each tap creates a fresh
 * popup on the tapped view and adds the controller's items whose type has an enabled handler,
 * leaving out the selected type. It wires help and dismiss listeners that reach the controller
 * through this object. It then shows the popup, marks the controller open and notifies the
 * activity, which must be a DictionaryActivity.
 */
package com.evrivo.quickaction;

import android.view.View;

import com.torvibex.dictionary.DictionaryActivity;

import java.util.Iterator;
import java.util.List;

final class ActionButtonClickListener implements View.OnClickListener
{
    final QuickActionController controller;
    /**
     * Only controls whether the popup title is hidden.
     */
    final boolean animate;

    ActionButtonClickListener(QuickActionController controller, boolean animate)
    {
        this.controller = controller;
        this.animate = animate;
    }

    /**
     * Создает и показывает всплывающее окно у нажатой кнопки.
     */
    public final void onClick(View view)
    {
        // Создаем нужное нам окошко!
        controller.popup = new QuickActionPopup(view);
        // Берем список доступных типов.
        List list = controller.actions.getEnabledTypes();

        // Добавляем доступные элементы, кроме выбранного типа.
        for (Iterator iterator = controller.items.iterator(); iterator.hasNext();)
        {
            ActionItem action = (ActionItem) iterator.next();
            if (list.contains(action.getType()) &&
                   ((controller.selectedType == null) ||
                   (action.getType() != controller.selectedType)))
            {
                controller.popup.addItem(action);
            }
        }

        // Sets the placement for which showPopup picks no animation style.
        controller.popup.setAlternatePlacement();

        // Слушатель кнопки справки.
        controller.popup.setEditClickListener(new HelpClickListener(this));

        // Слушатель закрытия окна.
        controller.popup.setOnDismissListener(new PopupDismissListener(this));

        if (animate)
        {
        	controller.popup.hideTitle();
        }

        // Показываем окно.
        controller.popup.showPopup();
        controller.open = true;
        ((DictionaryActivity) controller.activity).onQuickActionsShown();
    }
}
