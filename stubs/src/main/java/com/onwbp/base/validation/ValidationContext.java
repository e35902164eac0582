// Stand-in for the host's ValidationContext: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationContext extends com.onwbp.base.schema.instance.Context implements com.valbenia.instance.ValueContextForValidation
{
}
