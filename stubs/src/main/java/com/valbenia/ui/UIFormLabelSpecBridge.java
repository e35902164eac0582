// Stand-in for the host's UIFormLabelSpecBridge: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicy;

public class UIFormLabelSpecBridge
{
	public static UIFormLabelSpec getFormLabelSpec(TNode aTNode, DisplayPolicy aDisplayPolicy)
	{
		return null;
	}

	public static void setHref(UIFormLabelSpec aUIFormLabelSpec, String aString)
	{
	}

	public static java.lang.String getLabel(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec, com.onwbp.base.text.DisplayPolicyImpl displayPolicyImpl)
	{
		return null;
	}

	public static javax.json.JsonObject toJsonObject(com.onwbp.core.ui.UIBuilder uIBuilder, com.valbenia.ui.UIFormLabelSpec.DocumentationPane documentationPane)
	{
		return null;
	}

	public static Object setPermalink(com.valbenia.ui.UIFormLabelSpec.DocumentationPane documentationPane, String string, com.valbenia.service.SessionSelection sessionSelection)
	{
		return null;
	}

	public static boolean hasHref(com.valbenia.ui.UIFormLabelSpec aLabel)
	{
		return false;
	}
	public static boolean hasOnlyATitleAndIsNotAjax(com.valbenia.ui.UIFormLabelSpec.DocumentationPane a)
	{
		return false;
	}
	public static void setLabelForId(com.valbenia.ui.UIFormLabelSpec a, String b)
	{
	}

	public static UIFormLabelSpec.DocumentationPane getDocumentationPane(UIFormLabelSpec anUIFormLabelSpec)
	{
		return null;
	}

	public static String getHref(com.valbenia.ui.UIFormLabelSpec aUIFormLabelSpec)
	{
		return null;
	}

	public static String getId(com.valbenia.ui.UIFormLabelSpec aUIFormLabelSpec)
	{
		return null;
	}

	public static String getLabelForId(com.valbenia.ui.UIFormLabelSpec aUIFormLabelSpec)
	{
		return null;
	}

	public static boolean hasMandatoryIndicator(com.valbenia.ui.UIFormLabelSpec aUIFormLabelSpec)
	{
		return false;
	}

	public static boolean shouldDisplayThisDocPane(com.valbenia.ui.UIFormLabelSpec.DocumentationPane aDocumentationPane, com.onwbp.base.text.DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return false;
	}

	public static com.valbenia.ui.UIFormLabelSpec.DocumentationPane createDocumentationPane(com.valbenia.instance.HomeKey aHomeKey, com.onwbp.adaptation.AdaptationName anAdaptationName, com.onwbp.adaptation.CfContentType aContentType, String aTableName, com.valbenia.schema.Path aPathInSchema, boolean aBoolean)
	{
		return null;
	}

	public static com.valbenia.ui.UIFormLabelSpec.DocumentationPane createDocumentationPane(com.valbenia.instance.HomeKey aHomeKey, Object anAdaptationName, boolean aBoolean)
	{
		return null;
	}

	public static boolean isLabelTooltipNeeded(com.valbenia.ui.UIFormLabelSpec aUIFormLabelSpec)
	{
		return false;
	}

	public static com.valbenia.ui.UIFormLabelSpec.DocumentationPane createMultipartTitleDocumentationPane(String[] aStrings)
	{
		return null;
	}

	public static com.valbenia.ui.UIFormLabelSpec createMultipartLabelSpec(com.valbenia.ui.UIFormLabelSpec.DocumentationPane aDocumentationPane, String[] aStrings)
	{
		return null;
	}

	public static com.valbenia.ui.UIFormLabelSpec getFormLabelSpecOrNull(com.valbenia.schema.Path aPath, com.onwbp.base.validation.ValidationContext aValidationContext, com.onwbp.base.text.DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public static javax.json.JsonObject toJsonObject(com.onwbp.core.ui.UIBuilder aBuilder, com.valbenia.ui.UIFormLabelSpec aLabel)
	{
		return null;
	}
}
