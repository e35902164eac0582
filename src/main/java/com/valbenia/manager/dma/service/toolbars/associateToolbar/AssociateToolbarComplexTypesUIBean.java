/*
 * Custom editor for choosing toolbar types. Display and edit use the best matching standard
 * widgets. addList renders a list box, and validateInputList checks that something is selected,
 * counting the sibling tables field when tables are also offered.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.internal.MdwListBox;

import java.util.List;
import java.util.Map;

/***************************************************
 * Class : AssociateToolbarComplexTypesUIBean
 *
 * UI Bean for type to associate to toolbar action.
 */
public final class AssociateToolbarComplexTypesUIBean extends UIBeanEditor {

	public void addForDisplay(UIResponseContext aResponse) {
		aResponse.addUIBestMatchingDisplay(Path.SELF, "");
	}

	/**
	 * Path.SELF targets the node this bean is attached to; the empty string is passed as the
	 * second argument.
	 */
	public void addForEdit(UIResponseContext aResponse) {
		aResponse.addUIBestMatchingEditor(Path.SELF, "");
	}

	public void addList(UIResponseContext anUiContext) {		
		// The cast to MdwListBox assumes newListBox returns that widget type; the setters below
		// need it.
		MdwListBox tableComboBox = (MdwListBox)anUiContext.newListBox(Path.SELF);
		tableComboBox.setAjaxValueSynchEnabled(true);
		// The box is 10 characters high and 50 characters wide.
		tableComboBox.setHeight(new Size(10, Size.Unit.CHARACTER));
		tableComboBox.setWidth(new Size(50, Size.Unit.CHARACTER));
		anUiContext.addWidget(tableComboBox);
	}

	public void validateInputList(UIRequestContext aContext) {
		
		// A non-empty type selection passes at once. The unchecked cast assumes the value is a
		// list of id strings.
		List<String> typesOIDs = (List<String>)aContext.getValue() ;
		if(typesOIDs != null && !typesOIDs.isEmpty()) {
			return;
		}
		DataModelToolbarContext toolbarContext = (DataModelToolbarContext) aContext.getValueContext().getValue(Path.PARENT);
		ValueContextForInputValidation vc = aContext.getValueContext();
		DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(aContext);
		Map<String, DntElementInternal> tablesCandidateToAssociate = toolbarContext.getTablesCandidateToAssociate();
		// When candidate tables exist, the method checks the sibling tables field named by the
		// last step of _tablesPath under the same parent. The no-selection message is added only
		// if that field is also empty, and the method returns here in either case.
		if(tablesCandidateToAssociate != null && !tablesCandidateToAssociate.isEmpty()) {
			List<String> tableslOIDs = (List<String>) aContext.getValue(Path.PARENT.add(DataModelToolbarContext._tablesPath.getLastStep()));
			if(tableslOIDs == null || tableslOIDs.isEmpty()) {
				vc.addMessage(DMAErrorMessages.get_Dma_Service_AssociateToolbar_UiBean_NoSelection());
			}return;
			
		}

		// Reached only when there are no candidate tables. An empty type list then gets the
		// mandatory-parameter message, labelled with the node's label or name, at ERROR severity.
		UserMessageRef msg = UserMessages.get_Failure_025_Request_ParameterMandatory(null, displayPolicy.getSchemaNodeLabelOrName(vc.getNode()));
		msg.setSeverity(Severity.ERROR);
		vc.addMessage(msg);
		
	}


}
