/*
 * Shows the validation messages for one form field. It scans every item in the builder's
 * validation context and keeps those whose node path equals the component's aspect path and whose
 * message is not null. Each kept message is wrapped in a div classed by severity. The outer
 * container is written whenever the context has any item, so it can be empty when none match.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIValidationMessage;
import com.onwbp.core.ui.configuration.UIValidationMessageVC;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

public final class UIValidationMessageManagerVC extends UIValidationMessageVC 
{
  @Override
	protected final void doResponse(UIValidationMessage component, UIBuilder ub)
  {
		ValidationContext vc = ub.getValidationContext();
		// Try-with-resources closes the iterator even if rendering throws.
		try (ValidationItemsIterator iter = vc.getValidationItemsIterator())
		{
			if (iter.hasNext()) 
			{
				ub.add("<div");
				ub.add(" class=\"").add(UICSSCatalog.FORM.MESSAGE_CONTAINER).add("\"");
				ub.add(">");
				while (iter.hasNext()) 
				{
					ValidationItem vi = iter.next();
					ValueWrapper vw = vi.getValidationNode();
					// Items without a validation node are skipped; the aspect path is recomputed
					// for each item.
					if (vw != null && ((Path)component.getAspectPath(ub)).equals(vw.getPath())) 
					{
						UserMessage um = vi.getMessage();
						if (um != null) 
						{
							ub.add("<div");
							ub.addSafeAttribute("class", getCSSClass(um.getSeverity()));
							ub.add(">");
							ub.addSafeInnerHTML_fullUserMessage(um);
							ub.add("</div>");
						}
					}
				}
				ub.add("</div>");
			}
		}
	}
	
	/**
	 * Error takes precedence over warning, and any other severity falls back to info; the state
	 * and icon classes are joined by a space.
	 */
	protected final String getCSSClass(Severity severity)
	{
		if (severity.isError())
		{
			return UICSSCatalog.ERROR + " " + UICSSClasses.ICONS.ERROR;
		}
		if (severity.isWarning())
		{
			return UICSSCatalog.WARNING + " " + UICSSClasses.ICONS.WARNING;
		}
		return UICSSCatalog.INFO + " " + UICSSClasses.ICONS.INFO;
	}

}
