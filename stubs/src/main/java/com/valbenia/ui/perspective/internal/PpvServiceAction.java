// Stand-in for the host's PpvServiceAction: only the members this module calls.
package com.valbenia.ui.perspective.internal;

import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.ui.HesSelectionSpec;

public class PpvServiceAction extends com.valbenia.ui.perspective.internal.PpvAction implements com.valbenia.ui.perspective.internal.PerspectiveActionExtended
{
	public JBSServiceDeclarationKey getServiceDeclarationKey()
	{
		return null;
	}

	public HesSelectionSpec getSelectionSpec()
	{
		return null;
	}
}
