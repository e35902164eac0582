// Stand-in for the host's Procedure_Restoration: only the members this module calls.
package com.valbenia.history;

public class Procedure_Restoration
{
}
