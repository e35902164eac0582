// Stand-in for the host's VlnValueState: only the members this module calls.
package com.onwbp.base.validation;

public class VlnValueState
{
}
