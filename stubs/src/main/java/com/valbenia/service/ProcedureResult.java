// Stand-in for the host's ProcedureResult: only the members this module calls.
package com.valbenia.service;

public class ProcedureResult
{
}
