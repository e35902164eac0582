// Stand-in for the host's ValidationItemsIterator: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationItemsIterator
{
}
