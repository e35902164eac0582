/*
 * Renders the documentation step of a rule editor: a text block holding the subclass subtitle,
 * then a form-rows container with one field for the predicate documentation path. That field's
 * label cell is left empty and its input cell holds the editor obtained from the UI policy, with
 * the same path used for node lookup and parameter name. The subclasses shown here share this body
 * and the documentation link, and differ only in title, subtitle and footer buttons.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

public abstract class UIRuleDocumentation extends UIAbstractFormComponentInWorkspace {

	protected abstract void addSubTitle(UIBuilder aBuilder);
	
	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext aContext,
			UIBuilder aBuilder) {
		
		// Open div + add title
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		addSubTitle(aBuilder);
		// The subtitle block is closed before the form rows open, so the two containers are
		// siblings, not nested.
		aBuilder.add_cr().add("</div>");

		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
		
		TNode descriptionNode 													= (TNode) aBuilder.getValidationContext().getNode(PredicateEditorContext._predicate_documentation_Path);
		
		aBuilder.add_cr().add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
		// The label cell is opened and closed with nothing inside, so the editor has no visible
		// label beside it.
		aBuilder.add_cr().add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
		aBuilder.add("</div>");	
		aBuilder.add_cr().add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
		
		ParameterName documentationPName 										= ParameterName.forPath(PredicateEditorContext._predicate_documentation_Path);
		UIComponentChangingValue documentationComponent 						= aContext.getUIPolicy().getUIEditor(descriptionNode, documentationPName, PredicateEditorContext._predicate_documentation_Path, "", null, aBuilder);
		documentationComponent.doResponse(aBuilder);

		// Closes the input cell, then the field, and below that the form-rows container, matching
		// the three opens above in reverse order.
		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("</div>");
		
		aBuilder.add_cr().add("</div>");
	}
	
	@Override
	protected LinkToDocumentation getLinkToDocumentation(
			DocumentationContext aDocumentationContext) {
		// Same documentation link as the message step.
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES;
	}
}

/* * 
* FILE="UIRuleDocumentation.java" COMPONENT="modeling" 
*/
