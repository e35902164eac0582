// Stand-in for the host's WfServiceCommandHelper: only the members this module calls.
package com.valbenia.workflow.impl.ui;

public class WfServiceCommandHelper
{
}
