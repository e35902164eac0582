// Stand-in for the host's UIComponentWriterImpl: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormRow;

public class UIComponentWriterImpl implements com.valbenia.ui.UIComponentWriter
{
	private final com.onwbp.core.ui.UIBuilder builder;

	public UIComponentWriterImpl(com.onwbp.core.ui.UIBuilder aBuilder)
	{
		this.builder = aBuilder;
	}

	public static class LabelStateProperties
	{
		private final UIFormLabelSpec.DocumentationPane documentationPane;
		private final boolean mandatoryDisplayed;

		public LabelStateProperties(UIFormLabelSpec.DocumentationPane aDocumentationPane, boolean isMandatoryDisplayed)
		{
			this.documentationPane = aDocumentationPane;
			this.mandatoryDisplayed = isMandatoryDisplayed;
		}
	}

	public static com.onwbp.base.schema.path.ParameterName getParameterNameForResolvedPath(Path aPath)
	{
		return null;
	}

	public static com.onwbp.base.schema.path.ParameterName getParameterNameForResolvedPath(com.onwbp.base.validation.ValueWrapper aValueWrapper)
	{
		return null;
	}

	public com.onwbp.core.ui.UIBuilder getBuilder()
	{
		return this.builder;
	}

	@Override
	public UIComponentWriter add(String aText)
	{
		this.builder.add(aText);
		return this;
	}

	@Override
	public UIComponentWriter add(int aValue)
	{
		this.builder.add(aValue);
		return this;
	}

	@Override
	public UIComponentWriter add(com.onwbp.base.text.UserMessage aMessage)
	{
		this.builder.add(aMessage);
		return this;
	}

	@Override
	public UIComponentWriter add_cr()
	{
		this.builder.add_cr();
		return this;
	}

	@Override
	public UIComponentWriter add_cr(String aText)
	{
		this.builder.add_cr().add(aText);
		return this;
	}

	@Override
	public UIComponentWriter addJS(String aScript)
	{
		this.builder.addJS(aScript);
		return this;
	}

	@Override
	public UIComponentWriter addJS_cr()
	{
		this.builder.addJS_cr();
		return this;
	}

	@Override
	public UIComponentWriter addJS_cr(String aScript)
	{
		this.builder.addJS_cr(aScript);
		return this;
	}

	@Override
	public UIComponentWriter addSafeAttribute(String aName, String aValue)
	{
		this.builder.addSafeAttribute(aName, aValue);
		return this;
	}

	@Override
	public UIComponentWriter addSafeAttribute(String aName, com.onwbp.base.text.UserMessage aValue)
	{
		this.builder.addSafeAttribute(aName, aValue);
		return this;
	}

	@Override
	public UIComponentWriter addSafeInnerHTML(String aText)
	{
		this.builder.addSafeInnerHTML(aText);
		return this;
	}

	@Override
	public UIComponentWriter addSafeInnerHTML(com.onwbp.base.text.UserMessage aMessage)
	{
		this.builder.addSafeInnerHTML(aMessage);
		return this;
	}

	@Override
	public void addJavaScriptDependency(String anURL)
	{
		this.builder.addJavaScriptDependency(anURL);
	}

	public void addButtonInternal(UIButtonSpec aButton)
	{
		this.builder.addButton(aButton);
	}

	public void endFormGroup()
	{
	}

	public com.valbenia.ui.UIButtonSpecNavigation newActionButton(com.onwbp.base.text.UserMessageString userMessageString, com.valbenia.userservice.UserServiceEvent userServiceEvent)
	{
		return null;
	}
	protected boolean isFormRowIconDisplayed(com.valbenia.ui.form.UIFormRow a)
	{
		return false;
	}
	protected void addFormRowLabel(com.valbenia.ui.form.UIFormRow a)
	{
	}
	public void startExpandCollapseBlock(com.onwbp.base.text.UserMessage a, boolean b)
	{
	}
	public void addSafeInnerHTML_fullUserMessage(com.onwbp.base.text.UserMessage a)
	{
	}
	public void checkLastCanContainAnyHTML()
	{
	}
	public void endExpandCollapseBlock()
	{
	}
	public void startBorder(boolean a, com.onwbp.base.text.UserMessage b)
	{
	}

	public void addJS_setButtonDisabled(String aButtonReference, String aDisabledCondition)
	{
	}
}
