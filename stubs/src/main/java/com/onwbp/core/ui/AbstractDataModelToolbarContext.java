// Stand-in for the host's AbstractDataModelToolbarContext: only the members this module calls.
package com.onwbp.core.ui;

public class AbstractDataModelToolbarContext
{
}
