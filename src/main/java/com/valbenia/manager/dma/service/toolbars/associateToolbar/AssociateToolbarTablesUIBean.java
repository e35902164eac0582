package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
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
import com.valbenia.ui.form.widget.UIListBox;

import java.util.List;

/**
 * The UIBean that manages display of user inputs for association. Displays a list box of the tables.
 */
public final class AssociateToolbarTablesUIBean extends UIBeanEditor {

	/**
	 * Displays the best matching display.
	 *
	 * @param response The Response Context
	 */
	@Override
	public void addForDisplay(final UIResponseContext response) {

		// The empty string is passed as the second argument of the best matching display.
		response.addUIBestMatchingDisplay(Path.SELF, "");
	}

	/**
	 * Displays the best matching editor.
	 *
	 * @param response The Response Context
	 */
	@Override
	public void addForEdit(final UIResponseContext response) {

		response.addUIBestMatchingEditor(Path.SELF, "");
	}

	/**
	 * Add the list box to the widget.
	 *
	 * @param response The Response Context
	 */
	@Override
	public void addList(final UIResponseContext response) {

		// Ajax value sync keeps the server value current, so the types field can be read during
		// validation of this one.
		final UIListBox tablesComboBox = response.newListBox(Path.SELF);
		tablesComboBox.setAjaxValueSynchEnabled(true);
		// Sizes are in characters: 10 rows high, 50 wide.
		tablesComboBox.setHeight(new Size(10, Size.Unit.CHARACTER));
		tablesComboBox.setWidth(new Size(50, Size.Unit.CHARACTER));
		response.addWidget(tablesComboBox);
	}

	/**
	 * Check that tables or types have been selected.
	 *
	 * @param request The Request Context
	 */
	@Override
	public void validateInputList(final UIRequestContext request) {

		// The selected tables
		@SuppressWarnings("unchecked")
		final List<Object> selectedTables = (List<Object>)request.getValue();
		
		// At least one table is selected
		if (selectedTables != null && !selectedTables.isEmpty()) {
			// Any selected table is enough; types are then not checked.
			return;
		}
		
		// Get the context
		final DataModelToolbarContext toolbarContext = (DataModelToolbarContext)request.getValueContext().getValue(Path.PARENT);
		
		// Get the value context
		final ValueContextForInputValidation valueContext = request.getValueContext();
		
		// Check if there are some associable types
		final List<String> typesCandidateToAssociate = toolbarContext.getTypesCandidateToAssociate();
		// When types can be associated, an empty table list is only an error if the types field is
		// empty as well.
		if ((typesCandidateToAssociate != null) && (!typesCandidateToAssociate.isEmpty())) {
			
			// The selected types
			@SuppressWarnings("unchecked")
			final List<Object> selectedTypes = (List<Object>)request.getValue(Path.PARENT.add(DataModelToolbarContext._typesPath.getLastStep()));
			// The sibling types field is read relative to the parent, using the last step of the
			// types path.
			if (selectedTypes != null && !selectedTypes.isEmpty()) {
				return;
			}
			
			// Both tables and types empty
			valueContext.addMessage(DMAErrorMessages.get_Dma_Service_AssociateToolbar_UiBean_NoSelection());
			// Only the combined "no selection" message is added in this case, not the
			// mandatory-field error.
			return;
		}
		
		// No type and no table selected
		final DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(request);
		// With no types available, the tables field behaves as a plain mandatory field labelled
		// with this node's name.
		final UserMessageRef msg = UserMessages.get_Failure_025_Request_ParameterMandatory(null, displayPolicy.getSchemaNodeLabelOrName(valueContext.getNode()));
		msg.setSeverity(Severity.ERROR);
		valueContext.addMessage(msg);
	}
}
