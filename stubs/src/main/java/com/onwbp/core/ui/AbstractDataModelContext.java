// Stand-in for the host's AbstractDataModelContext: only the members this module calls.
package com.onwbp.core.ui;

public class AbstractDataModelContext
{
}
