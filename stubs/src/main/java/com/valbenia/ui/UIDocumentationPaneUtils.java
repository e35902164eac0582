// Stand-in for the host's UIDocumentationPaneUtils: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.schema.definition.TNode;

public class UIDocumentationPaneUtils
{
	public static void addInternalDevelopmentInformation(TNode tNode, UIFormLabelSpec.DocumentationPane documentationPane)
	{
	}
}
