/*
 * Rules-browsing screen that shows either the computation rules or the constraints of the current
 * element in a tree. The predicate editor context's computed-rule flag picks the title, the
 * subtitle and, through the same context given to the tree, its content. The footer offers a
 * single Close. The documentation link always points to the validation-rules page, whatever the
 * context.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.base.schema.scripting.ScriptingEventNames;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIRulesBrowsing extends UIAbstractFormComponentInWorkspace
{
	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
	{
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();

		builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		builder.add_cr().add("<h3>");
		// The computed-rule flag chooses the computation-rules subtitle; every other context shows
		// the constraints subtitle.
		if(predicateEditorContext.isComputedRuleContext())
		{
			builder.add(ModelingMessages.get_Service_CreateScript_ComputationRules_Subtitle());
		}
		else
		{
			builder.add(ModelingMessages.get_Service_CreateScript_Constraints_Subtitle());
		}
		builder.add("</h3>");
		builder.add_cr().add("</div>");

		// Parent div for the tree
		builder.add("<div id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SCRIPTS_CONSTRAINTS).add("\">");
		// The tree is tied to the AJAX handler "onAjax_RulesTree" and renders its first state
		// directly into the builder.
		YUIRulesTree scriptEditorTree =
			new YUIRulesTree("onAjax_RulesTree", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SCRIPTS_CONSTRAINTS, managerContext);
		scriptEditorTree.doResponse(managerContext, builder);
		builder.add("</div>");
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder b)
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		// Close fires cancelScriptCreation, the same event the predicate steps use for Cancel.
		UIButtonSpecSubmit close =
			UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Close(), ScriptingEventNames.cancelScriptCreation);
		footer.addActionBack(close);

		return footer;
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder b, boolean doEscapeHTML)
	{
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();

		if(predicateEditorContext.isComputedRuleContext())
		{
			return new UIFormLabelSpec(ModelingMessages.get_Service_CreateScript_ComputationRules_Title());
		}
		return new UIFormLabelSpec(ModelingMessages.get_Service_CreateScript_Constraints_Title());
	}

	/**
	 * Writes the same title choice as getTitle straight into the builder instead of wrapping it in
	 * a label spec.
	 */
	protected void addTitle(ManagerContext mContext, UIBuilder b)
	{
		PredicateEditorContext predicateEditorContext = mContext.getPredicateEditorContext();

		if(predicateEditorContext.isComputedRuleContext())
		{
			b.add(ModelingMessages.get_Service_CreateScript_ComputationRules_Title());
		}
		else
		{
			b.add(ModelingMessages.get_Service_CreateScript_Constraints_Title());
		}
	}

	/**
	 * Unlike the predicate step, this link does not switch to computation rules in a computed-rule
	 * context.
	 */
	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
	{
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES;
	}
}
