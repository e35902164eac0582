// Stand-in for the host's DmsUpdateMode: only the members this module calls.
package com.valbenia.cce.rdb.dms;

public class DmsUpdateMode
{
	public static final DmsUpdateMode RENAME_COLUMN = new DmsUpdateMode();

	public static final DmsUpdateMode PURGE_COLUMN = new DmsUpdateMode();

	public static final DmsUpdateMode RENAME_AUX_TABLE_FOR_HV = new DmsUpdateMode();

	public static final DmsUpdateMode RENAME_HG_TABLE = new DmsUpdateMode();

	public static final DmsUpdateMode RENAME_RM_TABLE = new DmsUpdateMode();

	public static final DmsUpdateMode PURGE_HG_TABLE = new DmsUpdateMode();

	public static final DmsUpdateMode PURGE_RM_TABLE = new DmsUpdateMode();

	public void updateMapping(com.onwbp.adaptation.Adaptation adaptation, java.lang.String string, com.valbenia.instance.Repository repository)
	{
	}

	public boolean isRenameColumn()
	{
		return false;
	}

	public boolean isForColumn()
	{
		return false;
	}

	public boolean isRenameHGTable()
	{
		return false;
	}

	public boolean isRenameAuxiliaryTableForHV()
	{
		return false;
	}

	public boolean isPurgeHGTable()
	{
		return false;
	}

	public boolean isPurgeRMTable()
	{
		return false;
	}

	public boolean isRenameMasterTable()
	{
		return false;
	}

	public boolean isPurgeColumn()
	{
		return false;
	}

	public static com.valbenia.cce.rdb.dms.DmsUpdateMode valueOf(java.lang.String string)
	{
		return null;
	}

	public Object name()
	{
		return null;
	}

	public boolean isRenameRMTable()
	{
		return false;
	}
}
