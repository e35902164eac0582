/*
 * Renders the message step of a rule editor: a severity radio group, an optional blocks-commit row
 * and a localized message field, all inside a form-rows container after the subclass subtitle. The
 * blocks-commit row appears only for a validation rule that is not a constraint on null and whose
 * current element is simple. In that case generated client script hides the row whenever the
 * chosen severity is not ERROR and shows it for ERROR. The row object is built before the severity
 * group so the script written for the radio change can refer to it.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.PredicateDMAValidationRuleContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UIWidget;

public abstract class UIRuleMessage extends UIAbstractFormComponentInWorkspace
{
	protected abstract void addSubTitle(UIBuilder aBuilder);
	
	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder)
	{
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		addSubTitle(aBuilder);
		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");		
					
		UIComponentWriterInternal writer 						= new UIComponentWriterInternal(aContext, aBuilder);
		
		PredicateEditorContext predicateEditorContext 			= aContext.getPredicateEditorContext();

		// Display blockCommit policy.
		boolean displayBlockCommitPolicy 						= predicateEditorContext.isValidationRuleContext() && ! predicateEditorContext.isConstraintOnNull() && ((PredicateDMAValidationRuleContext)predicateEditorContext.getCurrentPredicateContext()).getCurrentElement().isSimple();
		UIFormRow blocksComitFormRow 							= writer.newFormRow(PredicateEditorContext._predicate_validation__blocksCommit_Path);
		// The row id comes from the formatted path, giving the generated hide and show script a
		// fixed id for this row.
		blocksComitFormRow.setRowId(PredicateEditorContext._predicate_validation__blocksCommit_Path.format());

		// Add error message,
		writer.startFormRow(PredicateEditorContext._predicate_message_severity_Path);
		UIRadioButtonGroup severityRadioButton 					= writer.newRadioButtonGroup(PredicateEditorContext._predicate_message_severity_Path);

		if(displayBlockCommitPolicy)
		{
			// The function name passed here must match the one declared in the script just below.
			severityRadioButton.setActionOnAfterValueChanged(JsFunctionCall.on("on_dma_switch_blocksCommit"));
			writer.addJS("function on_dma_switch_blocksCommit(value)");
			writer.addJS("{");
				// The radio value is compared as a string with the ERROR label, so any other
				// severity takes the hide branch.
				writer.addJS("\t\tif(value != '" + Severity.ERROR.getLabel() + "')");
				writer.addJS("\t\t{");
					UIFormRowBridge.addJsHiddingFormRow(blocksComitFormRow, writer);
				writer.addJS("\t\t}");
				writer.addJS("\t\telse");
				writer.addJS("\t\t{");
					UIFormRowBridge.addJsDisplayingFormRow(blocksComitFormRow, writer);
				writer.addJS("\t\t}");
			writer.addJS("}");
		}
		
			
		writer.addWidget(severityRadioButton);
		writer.endFormRow();
		
		// Same flag as above, so the row is written only when the script that toggles it was
		// written too.
		if(displayBlockCommitPolicy)
		{
			writer.startFormRow(blocksComitFormRow);
			UIWidget blocksCommitWidget = writer.newBestMatching(PredicateEditorContext._predicate_validation__blocksCommit_Path);
			writer.addWidget(blocksCommitWidget);
			writer.endFormRow();
			
			// If constraint type already exist, and is not an ERROR, hide policy component. 
			MessageWithSeverity predicateMessage 	= predicateEditorContext.getPredicateMessage();
			// The script toggles only on change, so an existing message whose severity is not
			// ERROR needs the row hidden at render time; a null message leaves it shown.
			if(predicateMessage != null && ! Severity.ERROR.getLabel().equals(predicateMessage.getSeverity()))
				UIFormRowBridge.addJsHiddingFormRow(blocksComitFormRow, writer);
		}
			
		// Add error message text field.
		writer.addFormRow(PredicateEditorContext._predicate_message_localized_Path);
		aBuilder.add_cr().add("</div>");
	}//end doResponseInWorkspaceFormContent
	
	@Override
	protected LinkToDocumentation getLinkToDocumentation(
			DocumentationContext aDocumentationContext) 
	{
		// Same documentation link as the documentation step.
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES;
	}
	
}

/* * 
* FILE="UIRuleMessage.java" COMPONENT="modeling" 
*/
