/*
 * Prepares dataset duplication by copying the current dataset's localized documentation into the
 * creation context, prefixing each label with "(copy) " while keeping each description as it is.
 */
package com.valbenia.manager.data.rules.action;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

import java.util.Iterator;
import java.util.Locale;

public final class _prepareDataSetDuplication extends ManagerActionRule
{
	@Override
	public void execute(ActionContext context,ManagerContext managerContext)
	{
		DataSetCreationContext dataSetCreationContext=managerContext.getDataSetCreationContext();
		Adaptation sourceInstance=managerContext.getCurrentInstance();
		LabelDescription sourceDoc=AdaptationBridge.getDataset(sourceInstance).getDocumentation();
		// A source without documentation sets nothing, so the creation context keeps whatever
		// documentation it already held.
		if (sourceDoc!=null)
		{
			LabelDescription newDoc=new LabelDescription();
			Iterator<LabelDescriptionForLocale> iter=sourceDoc.getLocalizedDocumentations().iterator();
			while (iter.hasNext())
			{
				LabelDescriptionForLocale sourceDocForLocale=iter.next();
				Locale locale=sourceDocForLocale.getLocale();
				String label=sourceDocForLocale.getLabel();
				// Null labels stay null rather than becoming "(copy) null"; for example a label
				// "Clients" becomes "(copy) Clients".
				if (label!=null)
				{
					label="(copy) "+label;
				}
				// Each source locale is passed on with its own label and description.
				newDoc.setLocalizedDocumentations(locale,label,sourceDocForLocale.getDescription());
			}
			dataSetCreationContext.metaSet(DataSetCreationContext._documentationKey,newDoc);
		}
	}
}
