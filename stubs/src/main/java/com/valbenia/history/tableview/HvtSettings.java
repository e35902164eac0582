// Stand-in for the host's HvtSettings: only the members this module calls.
package com.valbenia.history.tableview;

public interface HvtSettings
{
}
