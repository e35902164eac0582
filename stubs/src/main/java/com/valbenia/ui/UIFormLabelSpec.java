// Stand-in for the host's UIFormLabelSpec: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;

public class UIFormLabelSpec
{
	public static class DocumentationPane
	{
		public void setValidationMessage(com.onwbp.base.text.UserMessage userMessageRef)
		{
		}

		public void setDescription(UserMessage userMessage)
		{
		}

		public void setDescription(String string)
		{
		}

		public DocumentationPane()
		{
		}

		public DocumentationPane(com.onwbp.base.text.UserMessage userMessage)
		{
		}

		public DocumentationPane(com.onwbp.base.text.bean.Label label)
		{
		}

		public DocumentationPane(String aTitle)
		{
		}

		public Object addBlock(com.onwbp.base.text.UserMessage userMessageRef, com.onwbp.base.text.UserMessage userMessageRef2)
		{
			return null;
		}

		public void setError(Object object)
		{
		}

		public DocumentationPane(Path aPath, boolean aFlag)
		{
		}

		public void setError(com.onwbp.base.text.UserMessage aUserMessage)
		{
		}

		public Object addBlock(com.onwbp.base.text.UserMessage userMessageRef, String string)
		{
			return null;
		}

		public void addBlock(com.onwbp.base.text.UserMessage aUserMessage)
		{
		}

		public void addBlock(String aString)
		{
		}
	}

	public void setMandatoryIndicator()
	{
	}

	public UIFormLabelSpec(com.onwbp.base.text.UserMessage userMessage)
	{
	}

	public UIFormLabelSpec(java.lang.String string)
	{
	}

	public UIFormLabelSpec(com.valbenia.ui.UIFormLabelSpec.DocumentationPane documentationPane, com.onwbp.base.text.UserMessage userMessage)
	{
	}

	public UIFormLabelSpec(com.valbenia.ui.UIFormLabelSpec.DocumentationPane documentationPane, com.onwbp.base.text.bean.Label label)
	{
	}

	public UIFormLabelSpec(com.onwbp.base.text.bean.Label label)
	{
	}

	public UIFormLabelSpec(com.valbenia.ui.UIFormLabelSpec.DocumentationPane documentationPane, String aLabel)
	{
	}
}
