// Stand-in for the host's UIButtonSpec: only the members this module calls.
package com.valbenia.ui;

public interface UIButtonSpec
{
}
