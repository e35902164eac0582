/*
 * Renders the predicate step of a rule form in a workspace. The step holds a subtitle written by
 * subclasses, a tree editor for the current predicate, a read-only text area showing that
 * predicate as an XPath expression and, for validation rules on simple elements, an editor for the
 * constraint-on-null field. Everything is read from the predicate editor context held by the
 * manager context. The static methods rebuild the text area's content as JavaScript after the tree
 * changes over AJAX, so they depend on the element id that the form output sets. Subclasses supply
 * the title, the subtitle and the bottom bar.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.predicateeditor.UIASFTree;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.PredicateDMAValidationRuleContext;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

public abstract class UIRulePredicate extends UIAbstractFormComponentInWorkspace
{
	/**
	 * Id of the raw XPath text area. The form writes it and the refresh script looks the element
	 * up by it, so both sides must keep using this one constant.
	 */
	private static final String PREDICATE_EDITOR_RULE_RAW_XPATH = UICSSCatalog.globalPrefix + "PredicateEditorRuleRawXPATH";

	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
	{
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();

		builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		addSubTitle(builder);
		builder.add("</div>");

		builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");

		// Parent div for the tree
		builder.add("<div ");
		builder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_PREDICATE_EDITOR);
		// While a filter is being moved, the container gets an extra class. The id stays the same,
		// so the tree below still targets this div.
		if(predicateEditorContext.isMovingFilter())
		{
			builder.addSafeAttribute("class", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_PREDICATE_EDITOR_MOVING);
		}
		builder.add(" style=\"margin-top: 1em; width: auto; margin-left: 3em; margin-right: 3em;\">");
		// The tree is given the id of the div opened just above, so its AJAX handler
		// "onAjax_predicateEditorTree" renders into that container.
		UIASFTree ruleEditorTree =
			new UIASFTree("onAjax_predicateEditorTree", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_PREDICATE_EDITOR, managerContext);
		ruleEditorTree.doResponse(managerContext, builder);
		builder.add("</div>");

		// XPATH raw predicate
		builder.add_cr().add("<div class=\"ebx_predicateExpression\">");
		// The text area is disabled, so it only displays the predicate. Its content is replaced
		// later by the script from getJavascriptForRefreshingRawPredicateView, which finds it by
		// this id.
		builder.add("<textArea style=\"width: 100%; height:auto; color: black;\" disabled id=\"" + PREDICATE_EDITOR_RULE_RAW_XPATH + "\">");
		builder.add_cr();
		XPsSpec rootPredicate = predicateEditorContext.getCurrentPredicate();
		if(rootPredicate != null)
		{
			// Any failure while converting the predicate leaves the text area empty on first
			// render. The AJAX refresh path shows an error message instead.
			try
			{
				builder.addSafeInnerHTML(rootPredicate.toXPathExpression());
			}
			catch(Exception ex)
			{
				// Do nothing
			}
		}
		builder.add("</textArea>");

		// Validation rules : constraint on null
		if(predicateEditorContext.isValidationRuleContext())
		{
			PredicateContext predicateContext = predicateEditorContext.getCurrentPredicateContext();
			// The cast requires that a validation-rule context always holds a
			// PredicateDMAValidationRuleContext; any other type throws ClassCastException here.
			DmpElement currentElement = ((PredicateDMAValidationRuleContext) predicateContext).getCurrentElement();
			// Only simple elements get the constraint-on-null row; other elements show just the
			// tree and the XPath text.
			if(currentElement.isSimple())
			{
				// The node is looked up by a fixed path in the builder's validation context. Both
				// the label and the editor below are built from it.
				TNode constraintOnNullNode = (TNode) builder.getValidationContext().getNode(PredicateEditorContext._predicate_constraintOnNull_Path);

				builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.FIELD + "\">");
				builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.LABEL + "\">");
				new UILabel(constraintOnNullNode.getPathInAdaptation(), builder.getValidationContext(), true).doResponse(builder);
				builder.add("</div>");
				builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.INPUT + "\">");
				ParameterName documentationPName = ParameterName.forPath(PredicateEditorContext._predicate_constraintOnNull_Path);
				// The UI policy builds the editor for that node. Its parameter name is derived
				// from the same path, so the submitted value is tied to the constraint-on-null
				// field.
				UIComponentChangingValue documentationComponent =
					managerContext.getUIPolicy().getUIEditor(constraintOnNullNode, documentationPName, PredicateEditorContext._predicate_constraintOnNull_Path, "", null, builder);
				documentationComponent.doResponse(builder);
				builder.add_cr().add("</div>");
			}
		}
		builder.add("</div>");

		builder.add_cr().add("</div>");
	}

	/**
	 * Writes the step's heading inside the text container opened just before the call.
	 */
	protected abstract void addSubTitle(UIBuilder b);

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
	{
		LinkToDocumentation linkToDocumentation;

		// Configuring a computed rule links to the computation-rules page; every other case links
		// to the validation-rules page.
		if(documentationContext.isConfiguringComputedRule())
		{
			linkToDocumentation = LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_COMPUTATIONRULES;
		}
		else
		{
			linkToDocumentation = LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES;
		}

		return linkToDocumentation;
	}
	
	/**
	 * Sends the refresh script with the AJAX response only when StringUtils.isEmpty reports
	 * content. Outside computed-rule and validation-rule contexts the builder returns null.
	 */
	public static void refreshRuleRawPredicateViewOnAJAXTreeModification(ManagerContext managerContext, AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder, UIBuilder builder)
	{
		String js = getJavascriptForRefreshingRawPredicateView(false, managerContext, builder);
		if(StringUtils.isEmpty(js))
		{
			return;
		}

		ajaxResponseDocumentBuilder.addJavascript(js);
	}

	/**
	 * Builds one JavaScript statement that finds the raw XPath text area and replaces its
	 * innerHTML with the predicate's XPath or with an error message. It returns null outside rule
	 * contexts. With no current predicate the text stays "", which clears the area.
	 */
	public static String getJavascriptForRefreshingRawPredicateView(boolean isInPane, ManagerContext managerContext, UIBuilder b)
	{
		PredicateEditorContext scriptContext = managerContext.getPredicateEditorContext();
		if(!scriptContext.isComputedRuleContext() && !scriptContext.isValidationRuleContext())
		{
			return null;
		}

		String rawPredicate = "";
		XPsSpec rootPredicate = scriptContext.getCurrentPredicate();
		if(rootPredicate != null)
		{
			try
			{
				rawPredicate = rootPredicate.toXPathExpression();
			}
			catch (MalformedXPathPredicateException ex)
			{
				// A malformed predicate shows its own localized message. If that message formats
				// to an empty string, rawPredicate stays "" and the area is cleared.
				UserMessage userMessage = ex.getUserMessage();
				if(userMessage != null)
				{
					String localizedError = userMessage.formatMessage(b.getLocale());
					if(!com.onwbp.base.misc.StringUtils.isEmpty(localizedError))
					{
						rawPredicate = localizedError;
					}
				}
				else
				{
					// A malformed-predicate exception that carries no user message falls back to
					// the generic invalid-XPath message.
					rawPredicate = UiMessages.get_UIPredicateEditor_Xpath_Invalid().formatMessage(b.getLocale());
				}
			}
			catch(Exception ex)
			{
				// Any other conversion failure also shows the generic invalid-XPath message, in
				// the builder's locale.
				rawPredicate = UiMessages.get_UIPredicateEditor_Xpath_Invalid().formatMessage(b.getLocale());
			}
		}

		String rawPredicateViewObject;
		if(isInPane)
		{
			// When isInPane is true the script runs in a child frame, so it reads the element from
			// the parent document.
			rawPredicateViewObject = "var rawPredicate = parent.document.getElementById('" + PREDICATE_EDITOR_RULE_RAW_XPATH + "');";
		}
		else
		{
			rawPredicateViewObject = "var rawPredicate = document.getElementById('" + PREDICATE_EDITOR_RULE_RAW_XPATH + "');";
		}

		// The text is escaped for a double-quoted JavaScript literal. A predicate such as ./a =
		// "x" therefore cannot end the string early, and the if guard skips pages that lack the
		// text area.
		String js =
			rawPredicateViewObject +
			" if(rawPredicate){rawPredicate.innerHTML=\"" + ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(rawPredicate) + "\";}";
		return js;
	}
}
