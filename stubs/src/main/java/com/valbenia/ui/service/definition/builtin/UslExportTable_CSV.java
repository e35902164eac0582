// Stand-in for the host's UslExportTable_CSV: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public class UslExportTable_CSV extends UslAbstractImportExport
{
}
