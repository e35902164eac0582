// Stand-in for the host's BeforeTransactionCancelContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class BeforeTransactionCancelContext
{
}
