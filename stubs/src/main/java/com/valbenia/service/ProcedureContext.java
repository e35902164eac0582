// Stand-in for the host's ProcedureContext: only the members this module calls.
package com.valbenia.service;

public class ProcedureContext
{
}
