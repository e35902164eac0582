// Stand-in for the host's ProcedureImpl: only the members this module calls.
package com.valbenia.service;

public class ProcedureImpl
{
}
