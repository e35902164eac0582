// Stand-in for the host's AddonsCSSClasses: only the members this module calls.
package com.valbenia.ui;

public class AddonsCSSClasses
{
}
