// Stand-in for the host's DefaultToolBarsProperties: only the members this module calls.
package com.onwbp.base.schema.view;

public class DefaultToolBarsProperties
{
}
