// Stand-in for the host's ProcedureContextImpl: only the members this module calls.
package com.onwbp.adaptation;

public class ProcedureContextImpl extends com.valbenia.service.ProcedureContext
{
}
