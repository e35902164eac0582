/*
 * Handles the record the user has picked in a table page opened from a combo box, and writes that
 * record's primary key into the combo box. execute finds the combo box in the parent session's
 * page, using the indexes stored in the local parameters. It then checks how many records are
 * selected against the combo box's mode. Next, selectArray passes the records to selectNewRecords,
 * which appends them to a multiple value, or to selectNewRecord, which sets a single value. Each
 * of those two methods wraps its change in a validation context: the change is committed only when
 * the combo box node has no errors, and otherwise the validation messages are copied into the
 * condition context.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIBuilderBridge;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class _ISSSelectRecordFromTablePage extends ManagerConditionRule {

	@Override

	public boolean execute(ConditionContext context, ManagerContext managerContext) {


		// This builder belongs to the current (table page) session; it is used only to reach the
		// parent session's builder below.
		UIBuilder originalBuilder = _rulePackageBridge.getUIBuilder(context);

		// The local parameters carry the combo box's position in the page, the index of the page
		// that holds it, and whether its action selects multiple values.
		ISSSpecificParameters comboBoxSpecificParameter = FECUtils.getISSLocalParameter(managerContext);

		// the combo box lives in the parent session's page
		UIBuilder builder = UIBuilderBridge.getUIBuilderForParentSession(originalBuilder);
		// The component is found by its index within the page and the page's index, both looked up
		// on the parent-session builder.
		UIComponent currentComponent = UserSession_FSM_Utils.getAjaxComponent(comboBoxSpecificParameter.getComboBoxIndexInPage(),comboBoxSpecificParameter.getPageIndexContainingComboBox(),builder);

		TableRecordsSelection recordsSelection = managerContext.getTableManagerContext().getRecordsSelection();

		CfOccurrence[] selectedRecords=null;

		try{
			// The array is requested at exactly the current selection count, so it should not
			// raise the size exception; if it does, that checked exception is rethrown unchecked.
			selectedRecords = recordsSelection.getSelectedRecordsArrayForExpectedSize(recordsSelection.getNumberOfSelectedRecords());
		}catch(TableRecordsSelection_InvalidNumberOfSelectedRecords e){
			throw new RuntimeException(e);
		}


		if (comboBoxSpecificParameter.getAction().isSelectingMultiple())
		{
			// With a multiple-value action, at least one record is required. A zero selection adds
			// an error and returns false before any value is touched.
			if (recordsSelection.getNumberOfSelectedRecords() < 1)
			{
				context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_OneOrMore_Error());
				return false;
			}
		}
		else
		{
			// With a single-value action, exactly one record is required. For example, two
			// selected records give the one-record error and return false.
			if (recordsSelection.getNumberOfSelectedRecords() != 1)
			{
				context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_One_Error());
				return false;
			}
		}


		// The located component must be a UIComponentChangingValue, or this cast throws
		// ClassCastException.
		this.selectArray(selectedRecords, (UIComponentChangingValue)currentComponent, managerContext,builder, context);

		// Returns false when the context holds errors, including any added by the steps above, and
		// true otherwise.
		return context.hasErrors() ? false : true;

	}

	private void selectArray(CfOccurrence[] selectedRecords, UIComponentChangingValue pCurrentComponent, ManagerContext pActionContext, UIBuilder pBuilder, ConditionContext pContext)
	{
		// A multiple-selection combo box always appends to the list, even with one record; a
		// single-value combo box has its value set through preValidate.
		if (FECUtils.getISSLocalParameter(pActionContext).getAction().isSelectingMultiple())
		{
			this.selectNewRecords(Arrays.asList(selectedRecords), pCurrentComponent, pContext, pBuilder);
		}
		else
		{
			// Index 0 exists here because execute has already checked that exactly one record is
			// selected in this mode.
			this.selectNewRecord(selectedRecords[0], pCurrentComponent, pContext, pBuilder);
		}
		// close the modal and refresh the combo box
		UIHttpManagerComponent initialRequestParameters = pActionContext.getInitialRequestParameters();
		// The redirection is set after the value change whether or not validation reported
		// messages.
		initialRequestParameters.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshNode(pCurrentComponent, pBuilder));
	}

	@SuppressWarnings("unchecked")
	private void selectNewRecords(List<CfOccurrence> records, UIComponentChangingValue pCurrentComponent, ConditionContext pContext, UIBuilder pBuilder)
	{
		// The component's aspect path is pushed on a new builder made from pBuilder, and the
		// validation context and value wrapper are then read from that builder.
		UIBuilder builder = new UIBuilder(pBuilder);

		builder.pushCurrentPath(pCurrentComponent.getBasicAspectPath());
		ValidationContext validationContext = builder.getValidationContext();
		validationContext.begin();
		try
		{
			ValueWrapper valueWrapper = builder.getValueWrapper(pCurrentComponent);

			// The current value must be a non-null ArrayList of strings. Otherwise the cast or the
			// size() call below throws.
			ArrayList<String> currentlySelectedValue = (ArrayList<String>)valueWrapper.getContextValue();

			// The array is sized to hold the old keys followed by the new ones. For example, two
			// existing keys and three records give five slots, where the new keys fill indexes 2
			// to 4.
			String[] arrayOfPK =  new String[currentlySelectedValue.size()+records.size()];

			//first add the previous selected
			int existingCount = 0;

			for (Iterator<String> iter = currentlySelectedValue.iterator(); iter.hasNext(); ) {
				String aSelectedRecord = (String) iter.next();
				arrayOfPK[existingCount] = aSelectedRecord;
				existingCount++;
			}

			//add the new selected


			for(int i = 0; i<records.size(); i++) {

				CfOccurrence cfOccurrence = records.get(i);
				// Each new key is written after the existing ones without being compared against
				// them.
				arrayOfPK[existingCount + i] = cfOccurrence.getPrimaryKey().format();
			}
			valueWrapper.preValidateArray(arrayOfPK);
		}
		finally
		{
			// This block runs even when the try block throws. Errors on the node turn into
			// messages on the condition context, and the change is committed only when there are
			// no errors.
			if (validationContext.hasErrorsOnNode())
			{
				try (ValidationItemsIterator iterator = validationContext.getValidationItemsIterator())
				{
					while (iterator.hasNext())
					{
						ValidationItem item = (ValidationItem)iterator.next();
						pContext.addMessage(item.getMessage());
					}
				}
			}
			else
			{
				validationContext.commit();
			}
		}
	}

	/**
	 * The CfOccurrence chosen by selectArray arrives here as an Adaptation. Its formatted primary
	 * key replaces the combo box value through preValidate, within the same begin/commit pattern
	 * as selectNewRecords.
	 */
	private void selectNewRecord(Adaptation pRecord, UIComponentChangingValue pCurrentComponent, ConditionContext pContext, UIBuilder pBuilder)
	{
		UIBuilder builder = new UIBuilder(pBuilder);
		builder.pushCurrentPath(pCurrentComponent.getBasicAspectPath());
		ValidationContext validationContext = builder.getValidationContext();
		validationContext.begin();
		try
		{
			ValueWrapper valueWrapper = builder.getValueWrapper(pCurrentComponent);

			String newRecordFormatedPK = pRecord.getOccurrencePrimaryKey().format();

			valueWrapper.preValidate(pCurrentComponent, newRecordFormatedPK);
		}
		finally
		{
			if (validationContext.hasErrorsOnNode())
			{
				try (ValidationItemsIterator iterator = validationContext.getValidationItemsIterator())
				{
					while (iterator.hasNext())
					{
						ValidationItem item = (ValidationItem)iterator.next();
						pContext.addMessage(item.getMessage());
					}
				}
			}
			else
			{
				validationContext.commit();
			}
		}
	}
}
