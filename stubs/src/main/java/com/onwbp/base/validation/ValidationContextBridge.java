// Stand-in for the host's ValidationContextBridge: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationContextBridge
{
}
