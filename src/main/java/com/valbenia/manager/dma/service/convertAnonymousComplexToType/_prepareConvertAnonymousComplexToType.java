/*
 * Condition rule that starts the conversion dialog. It takes the record selected in the manager,
 * wraps it as a read element and hands it with both contexts to prepareAnonymousComplexConversion
 * on the data model's structure context.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _prepareConvertAnonymousComplexToType extends ManagerConditionRule
{
    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
        Adaptation selectedField = managerContext.getSelectedRecordAdaptation();
        if(selectedField == null)
        {
            context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
            return false;
        }
        DmpElement anonymousGroup = DmpFactory.newElementForRead(selectedField);
        dataModelStructureContext.prepareAnonymousComplexConversion(anonymousGroup, context, managerContext);
        // Returns true whenever a record was selected, since the preparation call gives no result
        // to check.
        return true;
    }
}
