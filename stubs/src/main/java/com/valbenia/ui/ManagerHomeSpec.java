// Stand-in for the host's ManagerHomeSpec: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.repository.Module;

public class ManagerHomeSpec
{
	private final String name;

	private ManagerHomeSpec(String name)
	{
		this.name = name;
	}

	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static boolean isInstance(CfContent cfContent)
	{
		return false;
	}

	public static final ManagerHomeSpec MODULE_NAME = null;

	public Module resolve()
	{
		return null;
	}

	public static final com.valbenia.ui.ManagerHomeSpec INSTANCE = new ManagerHomeSpec("INSTANCE");

	public static final com.onwbp.base.schema.definition.SchemaName SCHEMA_NAME = null;

	public String getStringName()
	{
		return this.name;
	}
}
