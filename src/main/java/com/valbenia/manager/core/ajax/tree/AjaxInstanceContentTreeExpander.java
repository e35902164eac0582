/*
 * Expands one line of the instance content navigation tree in answer to an Ajax request. It builds
 * a YUIInstanceContentTree under the navigation tree name and layout div, backed by the line
 * register the manager context keeps for that name, and leaves both expansion and response writing
 * to expandTreeLine.
 */
package com.valbenia.manager.core.ajax.tree;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;
import com.valbenia.manager.core.uicomponent.tree.YUIInstanceContentTree;

public class AjaxInstanceContentTreeExpander extends UIHttpXmlResponseForManager {

    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder) {
        final AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
        // The same tree name is used for the register lookup, so line indexes issued earlier under
        // that name resolve here.
        YUIAjaxTree tree = new YUIInstanceContentTree(AjaxTreeNames.NAVIGATION_TREE_NAME,
                UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE,
                context.getAjaxTreeRegister().getTreeLineRegister(AjaxTreeNames.NAVIGATION_TREE_NAME));
        tree.expandTreeLine(ajaxBuilder, context, uiBuilder);
    }

}
