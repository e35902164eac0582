// Stand-in for the host's PathNormalizer: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface PathNormalizer
{
}
