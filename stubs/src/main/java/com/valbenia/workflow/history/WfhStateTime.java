// Stand-in for the host's WfhStateTime: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhStateTime
{
}
