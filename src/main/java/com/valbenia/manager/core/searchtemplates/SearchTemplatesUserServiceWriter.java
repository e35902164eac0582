/*
 * Builds the search-template configuration pane for one field: an introductory paragraph, a row
 * for the default template, then an expanded group with one row per additional template, each row
 * pairing the template label with a search-strategy selector widget. writePane resolves the field
 * type's default strategy label and the label inherited from the default template, seeds the
 * selector defaults with them, then calls writeTableRows. That method switches the writer's
 * current object before each row so the widget attaches to the matching template record.
 * Additional templates and objectKeys are paired by index.
 */
package com.valbenia.manager.core.searchtemplates;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.search.extension.DmeSearchHelper;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.searchtemplates.beans.SearchTemplateValueBean;
import com.valbenia.search.strategy.SearchStrategyDeclaration;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.ArrayList;
import java.util.List;

final class SearchTemplatesUserServiceWriter
{	
	
	private final SearchTemplateValueBean defaultTemplate;
	
	
	private final List<SearchTemplateValueBean> additionalTemplates;
	
	
	private final ObjectKey defaultTemplateObjectKey;
	
	
	/**
	 * Keys paired by index with additionalTemplates; entry i becomes the writer's current object
	 * while row i is written, so it needs at least as many entries as additionalTemplates.
	 */
	private final ArrayList<ObjectKey> objectKeys;

	
	/**
	 * Only this field's primary-key flag is read here; writePane reads strategies from its own
	 * afieldNode argument instead.
	 */
	private final TNode fieldNode;
	
	/**
	 * Passed to every selector widget and also used to disable its editor when read-only.
	 */
	private final AccessPermission accessPermission;
	
	SearchTemplatesUserServiceWriter(
			SearchTemplateValueBean defaultTemplate, 
			List<SearchTemplateValueBean> additionalTemplates, 
			ObjectKey defaultTemplateObjectKey, 
			ArrayList<ObjectKey> objectKeys, 
			TNode fieldNode, 
			AccessPermission accessPermission)
	{
		this.defaultTemplate = defaultTemplate;
		this.additionalTemplates = additionalTemplates;
		this.defaultTemplateObjectKey = defaultTemplateObjectKey;
		this.objectKeys = objectKeys;
		this.fieldNode = fieldNode;
		this.accessPermission = accessPermission;
	}
	
	/**
	 * Writes templates configuration table.
	 * 	
	 * It includes a selector for default template and another selector for each additional template 
	 */
	@SuppressWarnings("deprecation")
	public final void writePane(
			final UserServicePaneWriter aWriter, 
			final TNode afieldNode)
	{	
		// The result of getDefaultStrategyOrNull is dereferenced directly, so afieldNode must have
		// a default strategy on this path.
		final UserMessage defaultStrategyForType = SearchStrategyDeclaration.forKey(
				DmeSearchHelper.getDefaultStrategyOrNull(afieldNode).getStrategyKey())
				.getUserLabel();
		// One label computed from the type default and the default template's initial strategy,
		// then shared by every row as the inherited strategy.
		final UserMessage strategyToInherit = 
				SearchTemplatesUserServiceHelper.getInheritedStrategyLabel(
				defaultStrategyForType,
				defaultTemplate.getInitialStrategyForTemplate());
		// Runs before writeTableRows creates any selector widget.
		SearchStrategySelectorWidgetFactory.initializeDefaultsValues(aWriter, 
				defaultStrategyForType,
				strategyToInherit);
		writeTableRows(aWriter, strategyToInherit);
	}
		
	/**
	 * Write a form row of the template configuration table
	 * -----------------------------------------------------
	 * | label of the template | search strategy combo-box |
	 * -----------------------------------------------------
	 */
	private void writeInnerTableRow(
			final UserServicePaneWriter aWriter,
			final SearchTemplateValueBean currentTemplate,
			final boolean isDefaultTemplate,
			final UserMessage inheritedStrategyKeyLabel) 
	{
		final UIFormLabelSpec labelSpec = DmeSearchHelper.getTemplateLabelSpec(
					currentTemplate.getSearchTemplate(), 
					UIComponentWriterBridge.getBuilder(aWriter));
		
		final UIFormRow row = aWriter.newFormRow(SearchTemplatesUserServiceHelper.GROUP_PATH);
		row.setLabel(labelSpec);
		row.setLabelDisplayed(true);

		// A fresh factory per row carries that row's flags: the default-template marker, this
		// template's override state, the shared inherited label, the field's primary-key flag and
		// the permission.
		final SearchStrategySelectorWidgetFactory aFactory = new SearchStrategySelectorWidgetFactory();
		aFactory.setIsDefaultTemplate(isDefaultTemplate);
		aFactory.setIsOverwritten(currentTemplate.isOverridden());
		aFactory.setInheritedStrategyKeyLabel(inheritedStrategyKeyLabel);
		aFactory.setIsPrimaryKey(fieldNode.isPrimaryKey());
		aFactory.setAccessPermission(accessPermission);
		SearchStrategySelectorWidget custom = (SearchStrategySelectorWidget) aWriter.newCustomWidget(SearchTemplatesUserServiceHelper.GROUP_PATH, aFactory);
		// Read-only permission keeps the selector visible but not editable.
		custom.setEditorDisabled(accessPermission.isReadOnly());
		// The row is opened only after the widget exists, then filled and closed.
		aWriter.startFormRow(row);
		aWriter.addWidget(custom);
		aWriter.endFormRow();
	}
		
	/**
	 * Add a paragraph describing the purpose of search strategy based on template.
	 *  
	 * @param aWriter Writer associated with the template table
	 */
	@SuppressWarnings("deprecation")
	private void addIntroductionToTemplates(final UserServicePaneWriter aWriter)
	{
		aWriter.add("<div");
		aWriter.addSafeAttribute("class", "ebx-search-extension-info");
		aWriter.add(">");
		// Singular text when there is no additional template, plural otherwise.
		aWriter.addSafeInnerHTML(
				(this.additionalTemplates.isEmpty()) 
					? UiMessages.get_ExtensionSearch_IntroductionToTemplates_Singular() 
					: UiMessages.get_ExtensionSearch_IntroductionToTemplates_Plural());
		aWriter.add("</div>");
	}
		
	
	/**
	 * Configure writer and rows
	 * Templates rows are organized as follows:
	 * | default template row          |
	 * |-------------------------------|
	 * | additional templates group    |
	 * |   | template 1 row |          |
	 * |   |----------------|          |
	 * |   | template n row |          |
	 * |-------------------------------|
	 * @param aWriter writer of the table template
	 */
	private void writeTableRows(
			final UserServicePaneWriter aWriter,
			final UserMessage inheritedStrategyKeyLabel)
	{	
		// The default template's key is set first so the introduction and the first row attach to
		// it.
		aWriter.setCurrentObject(this.defaultTemplateObjectKey);
		
		addIntroductionToTemplates(aWriter);
		
		aWriter.startTableFormRow();
		writeInnerTableRow(aWriter, defaultTemplate, true, inheritedStrategyKeyLabel);
		
		// With no additional templates no group is written and the table holds only the default
		// row.
		if(!this.additionalTemplates.isEmpty()) {
			final UIFormGroup additionalTemplatesGroup = aWriter.newFormGroup(new UIFormLabelSpec(UiMessages.get_ExtensionSearch_AdditionalTemplates_Label()));
			additionalTemplatesGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
			aWriter.startFormGroup(additionalTemplatesGroup);
			for(int i=0 ; i<this.additionalTemplates.size() ; i++) {
				final SearchTemplateValueBean currentTemplate = this.additionalTemplates.get(i);
				// Index i pairs template i with key i; a shorter key list makes ArrayList.get
				// throw IndexOutOfBoundsException.
				aWriter.setCurrentObject(objectKeys.get(i));
				writeInnerTableRow(aWriter, currentTemplate, false, inheritedStrategyKeyLabel);
			}
			aWriter.endFormGroup();
		}
		// Closes the table row opened before the default row, which also encloses the group.
		aWriter.endTableFormRow();
	}
	
}
