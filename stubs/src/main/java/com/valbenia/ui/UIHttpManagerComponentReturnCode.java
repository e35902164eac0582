// Stand-in for the host's UIHttpManagerComponentReturnCode: only the members this module calls.
package com.valbenia.ui;

public class UIHttpManagerComponentReturnCode
{
}
