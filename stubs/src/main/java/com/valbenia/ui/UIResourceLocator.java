// Stand-in for the host's UIResourceLocator: only the members this module calls.
package com.valbenia.ui;

public interface UIResourceLocator
{
}
