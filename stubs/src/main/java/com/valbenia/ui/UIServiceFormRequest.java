// Stand-in for the host's UIServiceFormRequest: only the members this module calls.
package com.valbenia.ui;

public interface UIServiceFormRequest
{
}
