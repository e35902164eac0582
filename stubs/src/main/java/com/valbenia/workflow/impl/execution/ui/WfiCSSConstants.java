// Stand-in for the host's WfiCSSConstants: only the members this module calls.
package com.valbenia.workflow.impl.execution.ui;

public class WfiCSSConstants
{
}
