/*
 * Date-time search value widget whose only override registers it through the date-time script
 * call, passing the line id, its prefixed path and the element id.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.javascript.JS;

public final class QSADateTimeWidget extends QSAValueWidget {



	@Override
	protected void registerWidget(UIResponseContext aResponse,  String lineId, String id) {

		aResponse.addJS(JS.AdvancedSearchComponents.registerDateTimeWidget(lineId, aResponse.getPrefixedPath(Path.SELF), id));
	}
	
}
