/*
 * Leaves the workspace content empty and supplies no title; its only logic is choosing a
 * documentation link from the functional category. The categories are tested in order: data model,
 * data, dataspaces, workflow modeling, workflow, data services, then admin, and the first match
 * decides. For data, and for admin when advanced documentation is enabled, a context-specific link
 * from DocumentationContextBridge takes precedence over the fixed intro page.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.DocumentationContextBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * A component which is empty.
 */
public final class UIVoidWorkspace extends UIAbstractComponentInWorkspace {
    /**
     * Writes nothing, so the workspace content area stays blank.
     */
    @Override
    protected void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aUIBuilder) {
// Nothing.
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aUIBuilder, boolean aIsForEscaping) {
        return null;
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocumentationContext) {
        // This test runs first and returns at once, so a context that is both modeling DMA and
        // data gets the data-model intro.
        if (aDocumentationContext.getFunctionalCategory().isModelingDMA()) {
            return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_INTRO;
        }
        if (aDocumentationContext.getFunctionalCategory().isData()) {
            // A context-specific link, when one exists, replaces the general data overview.
            final LinkToDocumentation func = DocumentationContextBridge.getSpecificDocumentation(aDocumentationContext);
            if (func != null) {
                return func;
            }
            return LinksToDocumentation.USER_DATA.USERDATA_INTRO_OVERVIEW;
        } else if (aDocumentationContext.getFunctionalCategory().isDataSpaces()) {
            return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_INTRO;
        } else if (aDocumentationContext.getFunctionalCategory().isModelingWorkflow()) {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_INTRO;
        } else if (aDocumentationContext.getFunctionalCategory().isWorkflow()) {
            return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_INTRO;
        } else if (aDocumentationContext.getFunctionalCategory().isDataSpaces()) {
            return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_INTRO;
        } else if (aDocumentationContext.getFunctionalCategory().isDataServices()) {
            return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_INTRO;
        } else if (aDocumentationContext.getFunctionalCategory().isAdmin()) {
            // Admin gets a link only when advanced documentation is enabled; otherwise control
            // falls through to the null return.
            if (aDocumentationContext.isAdvancedDocumentationEnabled()) {
                final LinkToDocumentation func = DocumentationContextBridge.getSpecificDocumentation(aDocumentationContext);
                if (func != null) {
                    return func;
                }
                return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND;
            }
        }
        // Reached for admin without advanced documentation and for any category that none of the
        // tests matched.
        return null;
    }
}
