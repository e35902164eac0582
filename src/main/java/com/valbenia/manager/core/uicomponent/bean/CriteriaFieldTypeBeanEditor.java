package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * <p>
 * A specialized {@link UIBeanEditor} displaying the best matching editor for a criterion value node.
 * Input is validated only when the node type matches the element type of the selected criterion node.
 * </p>
 */
public final class CriteriaFieldTypeBeanEditor extends UIBeanEditor {

	@Override
	public final void addForDisplay(UIResponseContext aResponse)
	{
		SchemaNode nodeInContext = aResponse.getNode();
		aResponse.addUIBestMatchingEditor(nodeInContext.getPathInAdaptation()  , "");		
	}

	/**
	 * Editing uses the same best-matching editor as display; that editor handles the input itself.
	 */
	@Override
	public void addForEdit(UIResponseContext aResponse)
	{
		addForDisplay(aResponse);
	}

	/**
	 * Validation runs only for a complete criterion: a table node is selected, it is not a
	 * formula, the operator takes a right-hand value, and this node's type equals the selected
	 * node's element type.
	 */
	@Override
	public boolean shallValidateInput(UIRequestContext aRequest) {

		UIBuilder builder = UIContextBridge.getBuilder(aRequest);
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();

        // If there is no tableNode => do not validate
		String selectedNode = aRequest.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_tableNode_Path).getName());
		if (selectedNode == null) {
            return false;
        }

        // If formula set => do not validate
		String isFormulaString = aRequest.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName());
		if(isFormulaString != null) {
			// Any text other than "true", ignoring case, parses as false, so validation continues.
			Boolean isFormula = Boolean.valueOf(isFormulaString);
			if(isFormula) {
				return false;
			}
		}

        // If operator does not need a value => do not validate
		String operator = aRequest.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_operator_Path).getName());
		if(XPoAtomic.isNoRightPartOperatorXMLExpression(operator)) {
			return false;
		}

        // Validate only when the node's type matches the element type of the selected node
		SchemaTypeName type = predicateEditorContext.getElementType(Path.parse(selectedNode));
		// An unknown element type skips validation instead of rejecting the input.
		if(type == null) {
			return false;
		}
		SchemaNode node = aRequest.getNode();
		if(node.getXsTypeName().equals(type)) {
			return true;
		}
				
		return false;
	}

	@Override
	public void validateInput(UIRequestContext aRequest) {
		super.validateInput(aRequest);
	}

}
