// Stand-in for the host's Procedure_BuiltIn: only the members this module calls.
package com.valbenia.service;

public interface Procedure_BuiltIn extends com.valbenia.service.Procedure
{
	com.valbenia.service.ActionType getBuiltInActionName();

	default void setTimestampsAtReadTime(com.onwbp.adaptation.CfSlotTimestamps timestamps)
	{
	}
}
