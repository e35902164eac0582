// Stand-in for the host's DdeUserProcedureToSave: only the members this module calls.
package com.valbenia.service.directory;

public class DdeUserProcedureToSave
{
}
