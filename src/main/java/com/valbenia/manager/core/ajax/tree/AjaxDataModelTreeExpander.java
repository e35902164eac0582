/*
 * Answers Ajax requests on the data model navigation tree. A collapse event marks the matching
 * registered line as closed and replies with a small XML document. Any other event is passed to
 * the tree to expand a line. The tree is built over the line register kept by the manager context
 * for the data model tree name, so the open or closed state set here is seen by later requests. A
 * collapse resolves the line index parameter to a navigation node and then to a registered line,
 * and each failed step sends an error document and stops.
 */
package com.valbenia.manager.core.ajax.tree;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.navigation.DntRoot;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.core.uicomponent.tree.YUIDMANavigationTree;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;

public final class AjaxDataModelTreeExpander extends UIHttpXmlResponseForManager {

    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder) {
        YUIDMANavigationTree tree =
            new YUIDMANavigationTree(AjaxTreeNames.DATAMODEL_TREE_NAME,
                UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE,
                context.getAjaxTreeRegister().getTreeLineRegister(AjaxTreeNames.DATAMODEL_TREE_NAME));

        final AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();

        // Only the collapse event takes this branch; every other incoming event falls through to
        // expansion.
        if (ModelingEventNames.DMA.dmaTree_collapse.equals(uiBuilder.getIncomingEvent().getEventName())) {
            final String lineIndex =
                uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
            // A missing or empty index gets a localized error before any tree lookup.
            if (StringUtils.isEmpty(lineIndex)) {
                ajaxBuilder.setErrorDocument(uiBuilder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()),
                    uiBuilder.getUserSession());
                uiBuilder.add(ajaxBuilder.getDocumentAsString());
                return;
            }

            final DntRoot rootTree = context.getDataModelContext().getDataModelNavigationTree().getRoot();
            // The line index is used directly as the key into the navigation tree's root; null
            // means no node has that key.
            final DntNode nodeForIndex = rootTree.getNodeForKey(lineIndex);
            if (nodeForIndex == null) {
                ajaxBuilder.setErrorDocument(uiBuilder.getMessageLocalized(UiMessages.get_Instance_Node_NotFound()),
                    false, uiBuilder.getUserSession());
                uiBuilder.add(ajaxBuilder.getDocumentAsString());
                return;
            }

            // The node is mapped back to its registered line; if none is found, a plain error
            // naming the index is built and still sent below.
            final AjaxTreeRegisteredLine registeredTreeLineAtIndex = tree.getAjaxRegisteredLineForNode(nodeForIndex);
            if (registeredTreeLineAtIndex == null) {
                ajaxBuilder
                    .setErrorDocument("Line not found for index [" + lineIndex + "]", true, uiBuilder.getUserSession());
            } else {
                // Only the open flag changes; the line stays registered, so its index keeps
                // working for a later expand.
                registeredTreeLineAtIndex.setIsOpen(false);
                ajaxBuilder.setStandardRequestResponseDocument("OK");
            }
            uiBuilder.add(ajaxBuilder.getDocumentAsString());
        } else {
            // This branch adds nothing to uiBuilder itself and leaves the response to the tree's
            // expandTreeLine.
            tree.expandTreeLine(ajaxBuilder, context, uiBuilder);
        }
    }
}
