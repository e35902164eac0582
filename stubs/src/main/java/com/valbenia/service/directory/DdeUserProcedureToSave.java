// Stand-in for the host's DdeUserProcedureToSave: only the members this module calls.
package com.valbenia.service.directory;

public class DdeUserProcedureToSave implements com.valbenia.service.Procedure
{

	public DdeUserProcedureToSave(com.valbenia.service.directory.DirectoryDefault.UserEntity aUser, com.valbenia.service.directory.DirectoryDefault aDirectory)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
