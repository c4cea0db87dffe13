package com.evrivo.quickaction;

import android.app.Activity;

import com.evrivo.core.search.SearchType;
import com.evrivo.quickaction.handler.ActionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Базовый класс для всех действий панели быстрых действий.
 * 
 *
 */
public abstract class QuickActionsBase
{
    // Обработчики действий.
    private java.util.Map handlers;

    // Типы
    private SearchType[] types;

    // Слушатель верхней кнопки.
    private ActionItemListener listener;
    protected android.app.Activity activity;



    public QuickActionsBase(Activity activity, SearchType[] types)
    {
        // Without this constructor activity stays null, so subclasses that need it must use it.
        this(types);
        this.activity = activity;
    }

    public QuickActionsBase(SearchType[] types)
    {
        this.types = types;
        // LinkedHashMap keeps insertion order, so enabled types come out in the order handlers
        // were put.
        this.handlers = new LinkedHashMap(3);
    }

    /**
     * Возвращает обработчик действий.
     * @param type Тип действий.
     * @return Обработчик или null.
     */
    public final ActionHandler getHandler(SearchType type)
    {
        // Returns null for types that have no handler.
        return (ActionHandler) handlers.get(type);
    }

    /**
     * Принцип обработки действий у каждого всплывающего окна свой.
     * Этот метод задает обработчики действий.
     */
    public abstract void populateActions();

    /**
     * Добавляет обработчик действий.
     * @param type Тип действий.
     * @param handler Обработчик.
     */
    protected final void putHandler(SearchType type, ActionHandler handler)
    {
        // Putting a type again replaces its earlier handler.
        handlers.put(type, handler);
    }

    /**
     *  Устанавливает слушатель событий быстрых действий.
     * @param listener Слушатель событий.
     */
    public final void setListener(ActionItemListener listener)
    {
        this.listener = listener;
    }

    /**
     * Возвращает тип быстрых действий.
     * @return Тип действий.
     */
    public abstract SearchType getActionType();

    /**
     * @return the listener
     */
    public final ActionItemListener getListener()
    {
        return listener;
    }

    /**
     * @return the types
     */
    public final SearchType[] getTypes()
    {
        return types;
    }

    /**
     * Метод возвращает список доступных типов.
     */
    public final ArrayList getEnabledTypes()
    {
        ArrayList enabledTypes = new ArrayList(3);
        for (Iterator iterator = handlers.keySet().iterator(); iterator.hasNext();)
        {
            SearchType type = (SearchType) iterator.next();
            ActionHandler actionHandler = (ActionHandler) handlers.get(type);

            if (actionHandler.isEnabled())
            {
                enabledTypes.add(type);
            }
        }

        return enabledTypes;
    }
}
