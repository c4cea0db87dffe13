package com.evrivo.quickaction;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evrivo.core.search.SearchType;

/**
 * Describes one button of the quick action popup: icons, title, click handler and the search type
 * it stands for.
 */
public final class ActionItem
{
    // Фон неактивной кнопки.
    private Drawable icon;

    // Фон активной кнопки.
    private Drawable activeIcon;

    // Тайтл действия.
    private String title;

    // Обработчик нажатий.
    private View.OnClickListener listener;

    // Тип действия.
    private SearchType type;

    /**
     * May be null; the popup then hides the title text.
     */
    public final String getTitle()
    {
        return title;
    }

    /**
     * Sets icon of this {@link ActionItem}
     * 
     * @param icon Icon to set
     */
    public final void setIcon(Drawable icon)
    {
        this.icon = icon;
    }

    /**
     * Set on click listener for this {@link ActionItem}, which will be invoked
     * when user press on this item
     * 
     * @param listener Listener invoked
     */
    public final void setListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Set type of this {@link ActionItem}
     * 
     * @param type Type of this {@link ActionItem}
     */
    public final void setType(SearchType type)
    {
        this.type = type;
    }

    /**
     * Set title for this {@link ActionItem}
     * 
     * @param title Title
     */
    public final void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return the activeIcon
     */
    public final Drawable getActiveIcon()
    {
        return activeIcon;
    }

    /**
     * @param activeIcon the activeIcon to set
     */
    public final void setActiveIcon(Drawable activeIcon)
    {
        this.activeIcon = activeIcon;
    }

    /**
     * @return the icon
     */
    public final Drawable getIcon()
    {
        return icon;
    }

    /**
     * @return the listener
     */
    public final View.OnClickListener getListener()
    {
        return listener;
    }

    /**
     * @return the type
     */
    public final SearchType getType()
    {
        return type;
    }

}
