// Stand-in for the host's ProcedureSupportingLongTransactionCheck: only the members this module calls.
package com.valbenia.service;

public interface ProcedureSupportingLongTransactionCheck
{
}
