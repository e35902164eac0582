// Stand-in for the host's ValidationRuleBlocksCommitEnumeration: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class ValidationRuleBlocksCommitEnumeration
{
}
