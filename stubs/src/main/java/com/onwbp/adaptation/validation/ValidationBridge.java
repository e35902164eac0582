// Stand-in for the host's ValidationBridge: only the members this module calls.
package com.onwbp.adaptation.validation;

public class ValidationBridge
{
}
