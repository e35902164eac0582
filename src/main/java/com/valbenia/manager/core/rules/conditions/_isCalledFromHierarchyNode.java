/*
 * True only when the optional import/export call-mode request parameter names the HIERARCHY_NODE
 * call mode. A missing parameter gives false without parsing.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

public final class _isCalledFromHierarchyNode extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext ruleContext, ManagerContext aContext) {
        final String mode = ruleContext.getOptionalRequestParameterValue(UslAbstractImportExport.IMPORTEXPORT_CALL_MODE.getName());
        if (mode == null) {
            return false;
        }

        // Enum valueOf throws IllegalArgumentException for a text that is not an exact constant
        // name.
        final UsdServiceCallMode aServiceMode = UsdServiceCallMode.valueOf(mode);

        return UsdServiceCallMode.HIERARCHY_NODE.equals(aServiceMode);
    }

}
