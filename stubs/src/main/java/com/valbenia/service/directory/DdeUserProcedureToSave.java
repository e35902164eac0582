// Stand-in for the host's DdeUserProcedureToSave: only the members this module calls.
package com.valbenia.service.directory;

public class DdeUserProcedureToSave
{

	public DdeUserProcedureToSave()
	{
	}

	public DdeUserProcedureToSave(com.valbenia.service.directory.DirectoryDefault.UserEntity a0, com.valbenia.service.directory.DirectoryDefault a1)
	{
	}
}
