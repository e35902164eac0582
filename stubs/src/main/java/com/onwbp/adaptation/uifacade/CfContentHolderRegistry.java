// Stand-in for the host's CfContentHolderRegistry: only the members this module calls.
package com.onwbp.adaptation.uifacade;

import com.valbenia.cce.cache.table.CfOccurrence;
import java.util.Collection;

public class CfContentHolderRegistry
{
	public CfContentHolderForUpdate getRecordContentHolder(CfOccurrence cfOccurrence)
	{
		return null;
	}

	public CfContentHolderForUpdate getRecordContentHolderThreadLocal(CfOccurrence cfOccurrence)
	{
		return null;
	}

	public Collection<String> getConcurrencyConflictingContentHolders()
	{
		return new java.util.ArrayList<>();
	}

	public com.onwbp.adaptation.uifacade.CfContentHolder addDataSetContentHolderForUpdate(com.onwbp.adaptation.CfContent cfContent)
	{
		return null;
	}

	public com.onwbp.adaptation.uifacade.CfContentHolder addRecordContentHolderForUpdate(com.valbenia.cce.cache.table.CfOccurrence cfOccurrence)
	{
		return null;
	}

	public com.onwbp.adaptation.uifacade.CfContentHolder addRecordContentHolderForCreate(com.onwbp.adaptation.AdaptationTable adaptationTable, com.valbenia.cce.cache.table.CfOccurrence cfOccurrence, boolean aBoolean, boolean aBoolean2, com.valbenia.manager.core.context.PrepareRecordTrigger prepareRecordTrigger)
	{
		return null;
	}

	public void refreshContentHolder(java.lang.String string)
	{
	}

	public void replaceRecordContentHolderForCreate(java.lang.String string, com.valbenia.cce.cache.table.CfOccurrence cfOccurrence)
	{
	}

	public com.onwbp.adaptation.uifacade.CfContentHolder getContentHolder(java.lang.String string)
	{
		return null;
	}

	public com.onwbp.adaptation.CfSlotTimestamps getTimestamps(java.lang.String string)
	{
		return null;
	}

	public com.onwbp.adaptation.uifacade.CfContentHolderForUpdate addDefaultDataSetContentHolderForUpdate(com.onwbp.adaptation.CfContent instance)
	{
		return null;
	}

	public boolean isSchemaObsolete()
	{
		return false;
	}

	public CfContentHolderForUpdate addDefaultRecordContentHolderForUpdate(com.valbenia.cce.cache.table.CfOccurrence record)
	{
		return null;
	}

	public void clear()
	{
	}

	public void resetDefaultContentHolderTimestamps()
	{
	}

	public void refreshDefaultRecordContentHolder()
	{
	}

	public com.onwbp.adaptation.uifacade.CfContentHolder addDefaultRecordContentHolderForCreate(com.valbenia.cce.cache.table.TblTable table, com.valbenia.cce.cache.table.CfOccurrence rowToCopy, boolean isTriggerActivation, boolean isAutoIncrementActivation, com.valbenia.schema.trigger.NewContextSessionTrigger contextSessionTrigger)
	{
		return null;
	}

	public com.onwbp.adaptation.uifacade.CfContentHolder addDefaultRecordContentHolderForCreate(com.valbenia.cce.cache.table.TblTable table, com.valbenia.cce.cache.table.CfOccurrence rowToCopy, boolean isTriggerActivation, boolean isAutoIncrementActivation, com.valbenia.schema.trigger.NewContextSessionTrigger contextSessionTrigger, java.util.function.Consumer<com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful.CfContentHolderBuilder> additionalSetup)
	{
		return null;
	}

	public void removeContentHolder(java.lang.String string)
	{
	}

	public void resetContentHolder(String aString)
	{
	}

	public CfContentHolderRegistry()
	{
	}

	public CfContentHolderRegistry(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext context)
	{
	}
}
