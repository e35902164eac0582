// Stand-in for the host's UICSSClasses: only the members this module calls.
package com.valbenia.ui;

public class UICSSClasses
{
}
