/*
 * Renders a form section with two computed-value editors, the conditional one first and then the
 * default one. Each is resolved from a fixed predicate path through the builder's validation
 * context and the UI policy, then written straight into the same builder. Subclasses supply the
 * subtitle, drawn first inside the form-rows container, and the button line, drawn after that
 * container closes, so call order sets where each piece lands in the markup.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;

public abstract class UIRuleComputedValue extends UIAbstractFormComponentInWorkspace 
{
	protected abstract void addButtonLine(ManagerContext aContext, UIBuilder aBuilder);
	protected abstract void addSubTitle(UIBuilder aBuilder); 
			
	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder)
	{
		// The container opened here is closed only after both editors have written, so their
		// markup sits inside it.
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
		addSubTitle(aBuilder);
		aBuilder.add_cr().add("<br>");
		
		// Conditional computation.
		ParameterName conditionalComputedValuePName 							= ParameterName.forPath(PredicateEditorContext._predicate_computationRules_conditionalComputedValue_Path);
		// The node is looked up through the builder's validation context, and the cast assumes
		// this path resolves to a TNode.
		TNode conditionalComputedValueNode 										= (TNode) aBuilder.getValidationContext().getNode(PredicateEditorContext._predicate_computationRules_conditionalComputedValue_Path);
		
		// One path drives the node, the parameter name and the editor lookup, keeping all three
		// tied to the same field; an empty string and null go in as the remaining editor
		// arguments.
		UIComponentChangingValue conditionalComputedComponent 					= aContext.getUIPolicy().getUIEditor(conditionalComputedValueNode, conditionalComputedValuePName, PredicateEditorContext._predicate_computationRules_conditionalComputedValue_Path, "", null, aBuilder);
		conditionalComputedComponent.doResponse(aBuilder);
		
		// Default computation.
		ParameterName defaultComputedValuePName 								= ParameterName.forPath(PredicateEditorContext._predicate_computationRules_defaultComputedValue_Path);
		TNode defaultComputedValueNode 											= (TNode) aBuilder.getValidationContext().getNode(PredicateEditorContext._predicate_computationRules_defaultComputedValue_Path);
		UIComponentChangingValue defaultComputedComponent 						= aContext.getUIPolicy().getUIEditor(defaultComputedValueNode, defaultComputedValuePName, PredicateEditorContext._predicate_computationRules_defaultComputedValue_Path, "", null, aBuilder);
		defaultComputedComponent.doResponse(aBuilder);
		aBuilder.add_cr().add("</div>");
		
		// Runs after the closing div, so the button line renders outside the form-rows container.
		addButtonLine(aContext, aBuilder);
	}// end--doResponseInWorkspaceFormContent
}

/* * 
* FILE="UIRuleComputedValue.java" COMPONENT="modeling" 
*/
