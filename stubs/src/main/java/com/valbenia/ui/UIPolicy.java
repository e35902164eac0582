// Stand-in for the host's UIPolicy: only the members this module calls.
package com.valbenia.ui;

public interface UIPolicy
{
}
