// Stand-in for the host's StyleSheetModel: only the members this module calls.
package com.onwbp.core.ui;

public class StyleSheetModel
{
}
