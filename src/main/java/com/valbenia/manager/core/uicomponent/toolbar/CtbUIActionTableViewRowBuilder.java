/*
 * Record builder for a row in a table view; the only change is that every service reports
 * TABLE_VIEW_ROW as its call mode.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

public abstract class CtbUIActionTableViewRowBuilder extends CtbUIActionRecordBuilder
{

    public CtbUIActionTableViewRowBuilder()
    {
        super();
    }

    @Override
    protected UsdServiceCallMode getServiceMode(UsdService aService)
    {
        return UsdServiceCallMode.TABLE_VIEW_ROW;
    }

}
