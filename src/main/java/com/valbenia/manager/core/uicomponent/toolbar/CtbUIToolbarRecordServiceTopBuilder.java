package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;

/**
 * Builds the top toolbar of a record service.
 */
public final class CtbUIToolbarRecordServiceTopBuilder extends CtbUIToolbarRecordTopBuilder
{
	/**
	 * All arguments go unchanged to the record top builder.
	 */
	public CtbUIToolbarRecordServiceTopBuilder(CtbBeanAbstract toolbarDefinition, boolean addLink, String prevURL, String nextURL, Adaptation record, FunctionalCategory functionalCategory, UIBuilder builder)
	{
		super(toolbarDefinition, addLink, prevURL, nextURL, record, functionalCategory, builder);
	}


	/**
	 * Unlike the parent builder, only the bean definition's tools are added. The definition must
	 * be a CtbBeanToolbar or the cast fails.
	 */
	@Override
	public CtbUIToolbar build(CtbUIToolbar uiToolbar)
	{
		// Build bean definition toolbars
		buildInstrumentation((CtbBeanToolbar)this.getToolbarDefinition(), uiToolbar);

		// Add the bean definition to the left of the toolbar
		addDefinitionToLeft(this.getToolbarDefinition(), uiToolbar);
		
		return uiToolbar;
	}

	/**
	 * A null redirect URL means the service has no default redirect.
	 */
	@Override
	protected String getDefaultWebComponentRedirectUrl()
	{
		// No default redirect URL
		return null;
	}

}
