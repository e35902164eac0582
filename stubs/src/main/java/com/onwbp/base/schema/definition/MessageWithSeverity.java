// Stand-in for the host's MessageWithSeverity: only the members this module calls.
package com.onwbp.base.schema.definition;

public class MessageWithSeverity
{
}
