/*
 * Quick actions for search modes, reported as the ALL_SEARCH group. populateActions registers one
 * shared search handler under each configured type, so all types are enabled or disabled together.
 * The handler holds the item listener that was set before the call.
 */
package com.evrivo.quickaction;

import com.evrivo.core.search.SearchType;
import com.evrivo.quickaction.handler.SearchActionHandler;

public final class SearchQuickActions extends QuickActionsBase
{
    public SearchQuickActions(SearchType[] types)
    {
        super(types);
    }

    @Override
    public final void populateActions()
    {
        // Единый обработчик для поисковых действий.
        SearchActionHandler searchActionHandler = new SearchActionHandler();
        searchActionHandler.setListener(getListener());

        SearchType[] searchTypes = getTypes();

        int i = 0;
        for (int length = searchTypes.length; i < length; ++i)
        {
            SearchType type = searchTypes[i];
            putHandler(type, searchActionHandler);
        }
    }

    @Override
    public final SearchType getActionType()
    {
        return SearchType.ALL_SEARCH;
    }
}
