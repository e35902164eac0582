// Stand-in for the host's DMAComputationRule: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class DMAComputationRule
{
}
