// Stand-in for the host's ValueWrapper: only the members this module calls.
package com.onwbp.base.validation;

public class ValueWrapper
{
}
