/*
 * Value editor that differs from QSAValueWidget only in registering its input with the client
 * script as a time widget instead of a generic one.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.javascript.JS;

public final class QSATimeWidget
	extends QSAValueWidget
{

	@Override
	protected void registerWidget(UIResponseContext aResponse, String lineId, String id)
	{
		aResponse.addJS(JS.AdvancedSearchComponents.registerTimeWidget(lineId, aResponse
			.getPrefixedPath(Path.SELF), id));
	}
}
