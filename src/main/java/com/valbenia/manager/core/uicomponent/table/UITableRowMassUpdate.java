/*
 * Renders the confirmation form for a table mass update, listing each modified field of the
 * pending change set with a checkbox and its new value so the user can pick which changes to
 * apply. The form first copies the selection paths from the mass-update context into the main
 * table context. It then renders one row per path in the selection nomenclature, which is kept in
 * a field and used to index each checkbox. Fields flagged as suspicious are shown last, under a
 * separate warning heading. A reference record is looked up once per instance and cached; it
 * supplies the value context for displaying new values and also decides whether the Apply button
 * is offered.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfnChangeSet;
import com.onwbp.adaptation.CfnChangeUnit;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.ValueContextOnCfContent;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.VlnValueState;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.ui.UIValueDisplayForNode;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UICheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UITableRowMassUpdate extends UIAbstractFormComponentInWorkspace
{
	/**
	 * Id given to the Apply button and looked up by the generated JavaScript handler, so both must
	 * come from this constant.
	 */
	private final static String	BUTTON_ID		= UICSSCatalog.globalPrefix
														+ MainEventNames.table_records_massUpdate_applyWait.getString();

	/**
	 * Name of the generated JavaScript function; it is used both where the function is declared
	 * and as each checkbox's after-change action.
	 */
	private final static String	FUNCTION_NAME	= UICSSCatalog.globalPrefix
														+ "handle"
														+ MainEventNames.table_records_massUpdate_applyWait.getString();

	/*
	 * Fields
	 */

	private Adaptation						occurrence			= null;
	/**
	 * Needed apart from the null check on the record because the lookup may legitimately yield
	 * null; without this flag a null result would rerun the lookup and its query on the next call,
	 * e.g. from getFormBottomBarSpec.
	 */
	private boolean							isOccurrenceComputed= false;
	/**
	 * Set in doResponseInWorkspaceFormContent; getIndex and displayChangeUnit read it, so they
	 * depend on that method having run first.
	 */
	private Nomenclature<String>			nomenclature;

	/*
	 * Constructors
	 */

	public UITableRowMassUpdate()
	{
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		return new UIFormLabelSpec(
			UiMessages.get_UITableEditor_Action_MassUpdate_Title());
	}

	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
	{
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		// The mass-update context supplies everything rendered below; the main context only
		// receives the selection paths.
		TableManagerContext activeTableManagerContext = managerContext.getTableManagerContextForMassUpdate();

		// Copies the selection paths from the mass update context to the table context
		tableManagerContext.setMassUpdateSelectionPaths(activeTableManagerContext.getMassUpdateSelectionPaths());
		nomenclature = activeTableManagerContext.getMassUpdateSelectionNomenclature();
		// Number of modified paths; it selects between the empty-state message and the four
		// sub-title wordings.
		int size = nomenclature.getSize();
		builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
		// With no changes, a warning is shown and the container div opened above is closed before
		// returning, so no record lookup is done.
		if(size == 0)
		{
			builder.add_cr().add("<p");
			builder.add(" class=\"").add(UICSSClasses.ICONS.WARNING).add(" ").add(UICSSClasses.TEXT.WARNING).add("\"");
			builder.add(">");
			builder.add(UiMessages.get_UITableEditor_Action_MassUpdate_NoChanges_Error());
			builder.add("</p>");
			builder.add_cr().add("</div>");
			return;
		}
		MassUpdateChangeSet massUpdateChangeSet = activeTableManagerContext.getMassUpdateChangeSet();
		Adaptation occurrence = getOccurrence(activeTableManagerContext, massUpdateChangeSet);
		// Null here means that neither the primary key stored in the change set nor the current
		// record selection yielded a record.
		if(occurrence == null)
		{
			builder.add_cr().add("<p");
			builder.add(" class=\"").add(UICSSClasses.ICONS.ERROR).add(" ").add(UICSSClasses.TEXT.ERROR).add("\"");
			builder.add(">");
			builder.add(UiMessages.get_UITableEditor_Action_MassUpdate_DeletedRecord_Error());
			builder.add("</p>");
			builder.add_cr().add("</div>");
			return;
		}
		UIComponentWriterInternal componentWriter = new UIComponentWriterInternal(
			activeTableManagerContext.getMainCfContext(),
			builder);
		UserMessage subTitle;
		// Chooses the message by whether the change count and the selected-record count equal 1;
		// e.g. 3 changes over 5 records uses the X-modifs-X-records text with "3" and "5".
		if(size == 1)
		{
			if(activeTableManagerContext.getRecordsSelection().getNumberOfSelectedRecords() == 1)
				subTitle = UiMessages.get_UITableEditor_Action_MassUpdate_NbChanges1Modif1Record();
			else
				subTitle = UiMessages.get_UITableEditor_Action_MassUpdate_NbChanges1ModifXRecords(
					"" + activeTableManagerContext.getRecordsSelection().getNumberOfSelectedRecords());
		}
		else
		{
			if(activeTableManagerContext.getRecordsSelection().getNumberOfSelectedRecords() == 1)
				subTitle = UiMessages.get_UITableEditor_Action_MassUpdate_NbChangesXModifs1Record(
					"" + size);
			else
				subTitle = UiMessages.get_UITableEditor_Action_MassUpdate_NbChangesXModifsXRecords("" + size,
					"" + activeTableManagerContext.getRecordsSelection().getNumberOfSelectedRecords());
		}
		componentWriter.add("<p class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">").add(subTitle).add("</p>");

		// Emitted once, before any checkbox that calls it; it disables the Apply button whenever
		// the value passed to it has length 0.
		componentWriter.addJS("function ").addJS(FUNCTION_NAME).addJS("(value){");
		componentWriter.addJS_setButtonDisabled("document.getElementById(\"" + BUTTON_ID + "\")",
			"value.length == 0");
		componentWriter.addJS("};");
		CfnChangeSet lastChangeSet = massUpdateChangeSet.getLastChangeSet();
		List<NomenclatureItem<String>> nomenclatureItems = nomenclature.getItems();
		// Resolves each nomenclature path to its change unit in the last change set, keeping
		// nomenclature order and noting whether any unit is suspicious, so the warning heading is
		// written only when needed.
		List<CfnChangeUnit> changeUnits = new ArrayList<CfnChangeUnit>(nomenclatureItems.size());
		boolean hasSuspiciousItems = false;
		for(NomenclatureItem<String> item : nomenclatureItems)
		{
			Path aPath = Path.parse(item.getValue());
			CfnChangeUnit changeUnit = lastChangeSet.getChangeUnit(aPath);
			if(changeUnit.isSuspicious())
				hasSuspiciousItems = true;
			changeUnits.add(changeUnit);
		}

		componentWriter.add("<br/>");
		componentWriter.add("<p class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">").add(
			UiMessages.get_UITableEditor_Action_MassUpdate_Select()).add("</p>");
		componentWriter.startTableFormRow();
		// First pass: only non-suspicious changes; the suspicious ones are rendered in the second
		// pass, below the heading.
		for(CfnChangeUnit changeUnit : changeUnits)
		{
			if(changeUnit == null)
				throw new IllegalArgumentException();
			if(changeUnit.isSuspicious())
				continue;

			displayChangeUnit(changeUnit, occurrence, activeTableManagerContext, builder, componentWriter);
		}
		if(hasSuspiciousItems)
		{
			// Heading row without a label column, used to separate the suspicious changes.
			UIFormRow formRow = componentWriter.newFormRow();
			formRow.setLabelDisplayed(false);
			componentWriter.startFormRow(formRow);
			componentWriter.add("<h4").addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT).addSafeAttribute(
				"style", "white-space:normal;").add(">");
			componentWriter.add(UiMessages.get_UITableEditor_Action_MassUpdate_SuspiciousModifications());
			componentWriter.add("</h4>");
			componentWriter.endFormRow();
			for(CfnChangeUnit changeUnit : changeUnits)
			{
				if(changeUnit == null)
					throw new IllegalArgumentException();
				if(!changeUnit.isSuspicious())
					continue;
				displayChangeUnit(changeUnit, occurrence, activeTableManagerContext, builder, componentWriter);
			}
		}
		componentWriter.endTableFormRow();
		builder.add_cr().add("</div>");
	}

	/**
	 * Returns the zero-based position of the change's modified-node path in the nomenclature by
	 * comparing formatted path strings, e.g. a match on the third item gives 2; throws
	 * IllegalArgumentException when no item matches.
	 */
	private int getIndex(CfnChangeUnit aChange)
	{
		String value = aChange.getModifiedNode().getPathInAdaptation().format();
		int index = -1;
		Iterator<NomenclatureItem<String>> ite = nomenclature.getItemsIterator();
		while(ite.hasNext())
		{
			index++;
			NomenclatureItem<String> item = ite.next();
			if(item.getValue().equals(value))
				return index;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Tries the primary key recorded in the change set first, then falls back to the first record
	 * of the current selection; the result, null included, is cached, so later calls ignore their
	 * arguments.
	 */
	private Adaptation getOccurrence(TableManagerContext tableManagerContext,
		MassUpdateChangeSet massUpdateChangeSet)
	{
		if(!isOccurrenceComputed)
		{
			Adaptation occurrence = tableManagerContext.getTable().lookupAdaptationByPrimaryKey(
				massUpdateChangeSet.getOccurrencePK());
			if(occurrence == null)
			{
				Request selectedOccurrences = tableManagerContext.getRecordsSelection().getRequestOnSelectedRecords();
				RequestResult result = selectedOccurrences.execute();
				try
				{
					// The size check guards nextAdaptation, and the finally block closes the
					// result even if reading it fails.
					if(result.isSizeGreaterOrEqual(1))
						occurrence = result.nextAdaptation();
				} finally
				{
					result.close();
				}
			}
			this.occurrence = occurrence;
			isOccurrenceComputed = true;
		}
		return occurrence;
	}

	/**
	 * Writes one form row: a label whose documentation pane shows the node's data path, a
	 * selection checkbox, then the new value.
	 */
	private void displayChangeUnit(CfnChangeUnit aChange, Adaptation occurrence,
		TableManagerContext tableManagerContext, UIBuilder builder, UIComponentWriterInternal componentWriter)
	{
		TNode aChangeTNode = aChange.getTargetNode();
		Object newValue = aChange.getSourceValue();

		// Label
		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(
			builder.getDisplayPolicy().getSchemaNodeLabelOrName(aChangeTNode));
		docPane.addBlock(CommonMessages.get_Adaptation_Node_DataPath(),
			aChangeTNode.getPathInAdaptation().format());
		UIFormLabelSpec label = new UIFormLabelSpec(docPane, builder.getDisplayPolicy()
			.getSchemaNodeLabelOrName(aChangeTNode));

		componentWriter.startFormRow(label);

		// All checkboxes share the same selection path; the index from getIndex ties each one to
		// its own nomenclature item.
		UICheckBox optionSpec = componentWriter.newCheckBox(TableManagerContext._massUpdateSelectionPaths_Path);
		optionSpec.setSpecificNomenclature(nomenclature);
		optionSpec.setIndex(getIndex(aChange));
		optionSpec.setLabelEnabled(false);
		optionSpec.setActionOnAfterValueChanged(JsFunctionCall.on(FUNCTION_NAME));
		optionSpec.setAjaxPrevalidationEnabled(false);

		componentWriter.add("<span style=\"display: inline-block; padding-right: 10px;\">");
		componentWriter.addWidget(optionSpec);
		componentWriter.add("</span>");

		// A Java null and VlnValueState.NULL both show the null-value message, INHERIT shows the
		// inherited message, and any other value is rendered in the value context of the reference
		// record.
		if(newValue == null || VlnValueState.NULL.equals(newValue))
		{
			componentWriter.add("<span class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
			componentWriter.add(CommonMessages.get_Adaptation_Node_ValueNull());
			componentWriter.add("</span>");
		}
		else if(VlnValueState.INHERIT.equals(newValue))
		{
			componentWriter.add("<span class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
			componentWriter.add(CommonMessages.get_Adaptation_Node_ValueInherited());
			componentWriter.add("</span>");
		}
		else
		{
			componentWriter.add("<span style=\"display: inline-table;\">");
			UIValueDisplayForNode displayMgr = new UIValueDisplayForNode(
				new ValueContextOnCfContent(occurrence), builder);
			displayMgr.visitValue_instance(newValue, aChangeTNode);
			componentWriter.add("</span>");
		}
		componentWriter.endFormRow();
	}

	/**
	 * Cancel is always offered; Apply only when there are changes to apply and a reference record
	 * exists, which matches the error case in the form content.
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
	{
		UIFormBottomBarSpec bottomSpec = new UIFormBottomBarSpec();
		bottomSpec.addActionBack(new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
			MainEventNames.table_records_massUpdate_cancel));
		TableManagerContext tableManagerContext = managerContext.getTableManagerContextForMassUpdate();
		MassUpdateChangeSet massUpdateChangeSet = tableManagerContext.getMassUpdateChangeSet();
		// Reuses the record cached while rendering the form content, if that has already happened.
		Adaptation occurrence = getOccurrence(tableManagerContext, massUpdateChangeSet);
		if(tableManagerContext.hasChangesToApply() && occurrence != null)
		{
			UIButtonSpecSubmit applyButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
				UiMessages.get_UICommon_Button_Apply(),
				MainEventNames.table_records_massUpdate_applyWait);
			applyButton.setConfirmationMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Apply_Confirm());
			applyButton.setDefaultButton(true);
			// The id lets the generated JavaScript handler find this button to disable it.
			applyButton.setId(BUTTON_ID);
			bottomSpec.addActionForward(applyButton);
		}
		return bottomSpec;
	}
}
