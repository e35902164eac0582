// Stand-in for the host's MdwDatasetSelector: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDatasetSelector
{
}
