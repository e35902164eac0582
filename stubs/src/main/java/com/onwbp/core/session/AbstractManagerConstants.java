// Stand-in for the host's AbstractManagerConstants: only the members this module calls.
package com.onwbp.core.session;

import com.valbenia.schema.Path;

public interface AbstractManagerConstants
{
	int DEFAULT_TABLE_RECORD_COLUMNS_MAX_POLICY = 0;
	Path _toolStatusPath = Path.parse("/_toolStatusPath");
	Path _toolStatusAvailabilityPath = Path.parse("/_toolStatusAvailabilityPath");
	Path _toolStatusCloseMessagePath = Path.parse("/_toolStatusCloseMessagePath");
	Path _optionsDefaultPath = Path.parse("/_optionsDefaultPath");
	Path _optionsDefaultImportExportPath = Path.parse("/_optionsDefaultImportExportPath");
	Path _optionsDefaultCSVCharsetPath = Path.parse("/_optionsDefaultCSVCharsetPath");
	Path _optionsDefaultCSVSeparatorPath = Path.parse("/_optionsDefaultCSVSeparatorPath");
	Path _optionsDefaultCSVListSeparatorPath = Path.parse("/_optionsDefaultCSVListSeparatorPath");
	Path _optionsDefaultImportModePath = Path.parse("/_optionsDefaultImportModePath");
	Path _optionsDefaultXMLMissingValuePath = Path.parse("/_optionsDefaultXMLMissingValuePath");
	Path _optionsDefaultXMLIgnoreExtraColumnsPath = Path.parse("/_optionsDefaultXMLIgnoreExtraColumnsPath");
	Path _Properties = Path.parse("/_Properties");
	Path _MenuItem = Path.parse("/_MenuItem");
	Path _Properties_PerspectiveType = Path.parse("/_Properties_PerspectiveType");
	Path _Properties_DefaultSelection = Path.parse("/_Properties_DefaultSelection");
}
