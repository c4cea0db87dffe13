package com.evrivo.quickaction;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import com.torvibex.dictionary.Refreshable;
import com.evrivo.core.search.SearchType;
import com.evrivo.quickaction.handler.ActionHandler;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the quick action button and its popup, and tracks whether the popup is open and which type
 * is selected.
 */
public final class QuickActionController
{
    // Флаг указывающий быстрые действия открыты или закрыты.
    boolean open;
    // Выбранный тип поиска.
    SearchType selectedType;

    // Кнопка открытия быстрых действий.
    private ImageButton button;
    // Общая активность для панели.
    Activity activity;

    // Действия.
    QuickActionsBase actions;

    // Слушатель событий.
    private ActionItemListener listener;

    // Элементы для всплывающего окна.
    List items;
    // Всплывающее окно.
    QuickActionPopup popup;



    public QuickActionController(Activity activity, ImageButton button,
        QuickActionsBase actions)
    {
        this.button = button;
        this.activity = activity;
        this.actions = actions;
        open = false;
    }

    /**
     * Сборка действий и назначение обработчика кнопке.
     */
    public final void initialize(boolean animate)
    {
        Resources resources = activity.getResources();

        // По умолчанию скрываем кнопку инициализации.
        button.setVisibility(View.GONE);

        // Проверка на инициализацию.
        if (items == null)
        {
            // Items accumulate, so a second initialize call duplicates every item.
            items = new ArrayList(3);
        }

        SearchType[] types = actions.getTypes();

        // Создание выбранных типов.
        int i = 0;
        for (int length = types.length; i < length; ++i)
        {
            SearchType type = types[i];
            ActionItem item = createActionItem(resources, type);
            // A click runs the item's handler through the controller and closes the popup.
            item.setListener(new ActionItemClickListener(this, item));
            items.add(item);
        }

        // Вызов методов обратной связи.
        actions.setListener(listener);
        actions.populateActions();

        // Собственно кнопка инициализации.
        button.setOnClickListener(new ActionButtonClickListener(this, animate));

        // Always true at this point, since actions was already used above.
        if (actions != null)
        {
            // Получаем список доступных типов.
            List enabled = actions.getEnabledTypes();

            if (enabled.isEmpty())
            {
                // Нечего отображать.
                button.setVisibility(View.GONE);
            }
            else if ((enabled.size() == 1) && (enabled.get(0) == SearchType.DEFAULT))
            {
                // Если единственное действие - ДЕФОЛТ, кнопку не показываем.
                button.setVisibility(View.GONE);
            }
            else
            {
                button.setVisibility(View.VISIBLE);
            }

    		// Resets a ready pen reader whose handler is disabled.
    		if (activity instanceof Refreshable)
            {
    			Refreshable refresh = (Refreshable)activity;
    			ActionHandler handler = actions.getHandler(SearchType.PENREADER);
    			
    			if (handler != null)
    			{
    			    // Если готов, но обработчик недоступен, сбрасываем.
                    if (refresh.isReady() && !handler.isEnabled())
                    {
                        refresh.reset();
                    }
    			}
            }
        }
    }

    /**
     * Устанавливает текущий выбранный тип. 
     * @param type Текущий выбранный тип поиска.
     */
    public final void setSelectedType(SearchType type)
    {
        selectedType = type;
    }

    /**
     * Устанавливает слушатель событий быстрых действий.
     * @param listener Слушатель событий.
     */
    public final void setListener(ActionItemListener listener)
    {
        this.listener = listener;
    }

    /**
     * Создает ActionItem для всплывающего окна.
     * @param resources Используемый ресурс.
     * @param type Тип создаваемого действия.
     * @return Созданный элемент.
     */
    public static ActionItem createActionItem(Resources resources, SearchType type)
    {
        ActionItem item = new ActionItem();
        item.setType(type);

        switch (type)
        { // Для поисковых типов за основу берем кнопки нижней панели быстрых действий.
            // Search types get an inactive and an active icon but no title.
            case DEFAULT:
                item.setIcon(resources.getDrawable(
                        R.drawable.button_default_search_black));
                item.setActiveIcon(resources.getDrawable(R.drawable.button_default_search));
                break;

            case WILL_CARD:
                item.setIcon(resources.getDrawable(R.drawable.button_wild_search_grey));
                item.setActiveIcon(resources.getDrawable(R.drawable.button_wild_search));
                break;

            case FUZZY:
                item.setIcon(resources.getDrawable(R.drawable.button_fuzzy_search_grey));
                item.setActiveIcon(resources.getDrawable(R.drawable.button_fuzzy_search));
                break;

            case ANAGRAM:
                item.setIcon(resources.getDrawable(R.drawable.button_anagram_search_grey));
                item.setActiveIcon(resources.getDrawable(R.drawable.button_anagram_search));
                break;

            case FULL_TEXT:
                item.setIcon(resources.getDrawable(R.drawable.button_fulltext_search_black));
                item.setActiveIcon(resources.getDrawable(R.drawable.button_fulltext_search));
                break;

                // Для режимов ввода используем свои иконки и заголовки.
            case VOICE:
                item.setIcon(resources.getDrawable(R.drawable.ic_btn_speak));
                item.setTitle(resources.getString(R.string.qa_item_voice));
                break;

            case GOOGLES:
                item.setIcon(resources.getDrawable(R.drawable.ic_btn_googles));
                item.setTitle(resources.getString(R.string.qa_item_googles));
                break;

            case PENREADER:
                item.setIcon(resources.getDrawable(R.drawable.ic_btn_penreader));
                item.setTitle(resources.getString(R.string.qa_item_penreader));
                break;

            default:
                break;
        }

        return item;
    }

    /**
     * Проверка открыто ли окно панели быстрых действий.
     * @return true, если окно открыто, false, если окно закрыто.
     */
    public final boolean isOpen()
    {
        return open;
    }

    /**
     * Закрытие всплывающего окна действий.
     */
    public final void dismissPopup()
    {
        // The popup is dismissed only while the open flag is set; the dismiss listener clears the
        // flag.
        if (open)
        {
            popup.dismiss();
        }
    }
}
