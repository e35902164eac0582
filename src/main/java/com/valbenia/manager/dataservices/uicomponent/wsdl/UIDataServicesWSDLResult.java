/*
 * Gives the shared export-result popup the fixed values it asks for when a WSDL download finishes:
 * a title, a documentation link, a task ID and the event that shows the result. Each override
 * returns a constant and reads nothing from its arguments.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.services.UIAbstractExportResult;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Result popup of the WSDL download.
 *
 */
public final class UIDataServicesWSDLResult extends UIAbstractExportResult {
    /** task ID */
    private static final String TASK_ID = UICSSCatalog.globalPrefix + "DataServicesWSDLResultPopupTask";

    /**
     * The escapeHTML flag is ignored, so the same button message is the title either way.
     */
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean escapeHTML) {
        return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Button_GetWSDL());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context) {
        return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_ACTIONS;
    }

    /**
     * TASK_ID is built once from the global CSS prefix, so every instance returns the same string.
     */
    @Override
    protected String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected EventName getResultEvent() {
        return DataServicesEventNames.dataServices_WSDL_resultInPane;
    }
}
