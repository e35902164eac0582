package com.valbenia.manager.core.searchtemplates.beans;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.search.extension.DmeSearchHelper;
import com.onwbp.base.schema.search.extension.DmeSearchSchemaDefinition;
import com.onwbp.base.text.UserMessage;

/**
 * Strategy configured for one field and template, plus an optional override that takes precedence
 * once set.
 */
public final class InitialStrategyForTemplate 
{
	
	private final boolean isOverridden;
	
	
	private final Adaptation fieldConfiguredInExtension;
	
	
	/**
	 * Null means no override, and the configured strategy is used instead.
	 */
	private String overriddenStrategyName;

	public InitialStrategyForTemplate(boolean isOverridden, Adaptation fieldConfiguredInExtension)
	{
		this.isOverridden = isOverridden;
		this.fieldConfiguredInExtension = fieldConfiguredInExtension;
	}
	
	
	public boolean isOverridden()
	{
		return this.isOverridden;
	}

	
	public Adaptation getFieldConfiguredInExtension()
	{
		return this.fieldConfiguredInExtension;
	}
	
	/**
	 * Gets the configured or defined strategy for the current field and template 
	 * @return the current initial strategy for field and template
	 */
	private String getInitialStrategyOrNull()
	{
		// No configured field means no strategy at all.
		if (this.fieldConfiguredInExtension == null) {
			return null;
		}
		
		Object strategyName = fieldConfiguredInExtension.get(DmeSearchSchemaDefinition._association_searchStrategyPath);
		
		// A stored value that is a valid strategy key is returned as it stands.
		if(strategyName != null && DmeSearchHelper.isValidStrategyKey(strategyName.toString())){ //string type
			return strategyName.toString();
		}
		//it can also be a reference to a search strategy record.
		Adaptation searchstrategyRecord = DmeSearchHelper.getStrategyRecordOrNull(this.fieldConfiguredInExtension);

		// Otherwise a referenced strategy record supplies the name.
		if(searchstrategyRecord != null) {
			return searchstrategyRecord.getString(DmeSearchSchemaDefinition._searchStrategy_namePath);
		}

		// Neither case matched: the raw text of the value, or null.
		return strategyName == null ? null : strategyName.toString();
	}
	
	/**
	 * <b>Getter for strategyKey attribute.</b>
	 * @return return the common strategyKey for all strategiesForField in this initial strategy | null if from defined cross strategies for this field
	 */
	public String getCurrentStrategyOrNull()
	{
		if(this.overriddenStrategyName == null)
			return getInitialStrategyOrNull();
		return this.overriddenStrategyName;
	}
	
	/**
	 * <b>Getter for strategyLabel attribute.</b>
	 * @return return the strategy label for this initial 
	 *         strategy | null if no field is configured in the extension
	 */
	public UserMessage getStrategyLabelOrNull()
	{
		// Returns null without a configured field even when an override is set.
		if (this.fieldConfiguredInExtension == null) {
			return null;
		}
		return DmeSearchHelper.computeStrategyLabel(
				DmeSearchHelper.getStrategyRecordOrNull(this.fieldConfiguredInExtension),
				getCurrentStrategyOrNull());
	}
	
	
	public void setOverriddenStrategy(final String strategy)
	{
		this.overriddenStrategyName = strategy;
		return;
	}
}
