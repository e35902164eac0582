// Stand-in for the host's DisplayPolicyHelper: only the members this module calls.
package com.onwbp.base.text;

import com.onwbp.base.repository.Module;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.misc.LocaleComparator;

public class DisplayPolicyHelper
{
	public static List<Locale> getAllLocalesForModule(Module module, Comparator comparator)
	{
		return null;
	}

	public static boolean isSchemaLocalesManageable(SchemaName aSchemaName)
	{
		return false;
	}

	public static Locale getPreferredLocaleForSchema(SessionImpl aSessionImpl, Schema aSchema)
	{
		return null;
	}

	public static List<Locale> getAllLocalesForModuleAndSession(Module module, LocaleComparator localeComparator)
	{
		return new java.util.ArrayList<>();
	}
}
