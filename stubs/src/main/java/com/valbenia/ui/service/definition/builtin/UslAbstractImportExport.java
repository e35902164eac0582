// Stand-in for the host's UslAbstractImportExport: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

import com.onwbp.base.schema.path.ParameterName;

public class UslAbstractImportExport
{
	public static final EventName table_export = EventName.forName("table_export");

	public static final ParameterName IMPORTEXPORT_TYPE = ParameterName.forName("IMPORTEXPORT_TYPE");

	public static final String FILE_TYPE_CSV = "FILE_TYPE_CSV";

	public static final ParameterName IMPORTEXPORT_CALL_MODE = ParameterName.forName("IMPORTEXPORT_CALL_MODE");

	public static final EventName table_import = EventName.forName("table_import");

	public static final String FILE_TYPE_XML = "FILE_TYPE_XML";
}
