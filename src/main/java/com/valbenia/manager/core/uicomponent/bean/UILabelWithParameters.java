/*
 * Renders the label field of one localized documentation entry. In display mode it shows the label
 * through the schema node's display. In edit mode it writes a plain text input, except when the
 * current node sits under the predicate message path; there it writes a textarea next to a wizard
 * button. That button is configured with a tree-path helper built from the entity of the selected
 * record.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelForLocale;
import com.onwbp.base.text.bean.UILabel;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.TreePathHelper;
import com.onwbp.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.ui.UIInputTextWizardHelper;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UILabelWithParameters extends UILabel
{
	@Override
	protected void addDocumentationLabel(LabelForLocale aLocalizedDocumentation, UIResponseContext aResponse)
	{
		String label = aLocalizedDocumentation.getLabel();
		// Schema node for the label step inside the localized documentations list, used for the
		// title and the display rendering.
		SchemaNode labelNode = aResponse.getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey).add(LabelForLocale._labelStep));

		TNode currentNode = (TNode)aResponse.getNode();
		boolean isScriptingContext = false;
		// The scripting layout applies only to nodes whose path in the adaptation starts with the
		// predicate message path.
		if (currentNode.getPathInAdaptation().startsWith(PredicateEditorContext._predicate_message_Path))
		{
			isScriptingContext = true;
		}

		if (aResponse.getRenderingMode().isEdit())
		{
			// The web name depends on the entry's locale, so each localized entry gets its own
			// input name and id.
			String webName = getWebName(labelNode, aLocalizedDocumentation.getLocale(), aResponse);

			if (isScriptingContext)
			{
				aResponse.add("<table>");
				aResponse.add("<tr>");
				aResponse.add("<td>");
				aResponse.add_cr().add("<textarea");
				aResponse.add(" name=\"").add(webName).add("\"");
				aResponse.add(" id=\"").add(webName).add("\"");
				aResponse.add(" cols=\"").add("60").add("\"");
				aResponse.add(" rows=\"").add("3").add("\"");
				aResponse.add(" title=\"").add(labelNode.getLabel(getPreferredLocale(aResponse))).add("\"");
				aResponse.add(">");
				aResponse.add_cr();
				// A null label is written as empty textarea content.
				aResponse.addSafeInnerHTML(label == null ? "" : label);
				aResponse.add("</textarea>");
				aResponse.add("</td>");
				aResponse.add("<td valign=top>");
				// The selected record supplies the entity whose structure the wizard's tree-path
				// helper exposes.
				Adaptation currentAdaptation = UIContextBridge.getBuilder(aResponse).getManagerContext().getSelectedRecordAdaptation();
				TreePathHelper helper = TreePathHelperForDMATableContent.createHelper(DntHelper.getRecordEntity(currentAdaptation));
				UIBuilder builder = UIContextBridge.getBuilder(aResponse);
				// The spec is keyed to the textarea's web name, the same name later passed to
				// displayWizardsButton, with "${" and "}" set as prefix and suffix.
				TreePathHelperSpec helperSpec = new TreePathHelperSpec(webName, helper);
				helperSpec.setPrefixValue("${");
				helperSpec.setSuffixValue("}");
				List<String> classNames = new ArrayList<>();
				classNames.add(UIWizardDMAForTableField.class.getName());
				UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
				Map<String, TreePathHelperSpec> specs = new HashMap<>();
				// The wizard class name is the key that links this spec to the single wizard
				// listed in classNames.
				specs.put(UIWizardDMAForTableField.class.getName(), helperSpec);
				parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, specs);
				parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

				UIInputTextWizardHelper.displayWizardsButton(builder, classNames, parameters, webName);

				aResponse.add("</td>");
				aResponse.add("</tr>");
				aResponse.add("</table>");
			}
			else
			{
				// Standard input text when not in scripting context
				aResponse.add_cr().add("<input");
				aResponse.add(" type=\"text\"");
				aResponse.add(" name=\"").add(webName).add("\"");
				aResponse.add(" id=\"").add(webName).add("\"");
				// Unlike the textarea branch, the label is passed here without a null check.
				aResponse.add(" ").addSafeAttribute("value", label);
				aResponse.add(" title=\"").add(labelNode.getLabel(getPreferredLocale(aResponse))).add("\"");
				aResponse.add("/>");
			}
		}
		else
		{
			// Read-only rendering takes the label string and the response's value context and
			// locale.
			aResponse.add(labelNode.displayOccurrence(label, true, aResponse.getValueContext(), aResponse.getLocale()));
		}
	}

}
