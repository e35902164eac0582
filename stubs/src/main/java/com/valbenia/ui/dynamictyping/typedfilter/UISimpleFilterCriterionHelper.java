// Stand-in for the host's UISimpleFilterCriterionHelper: only the members this module calls.
package com.valbenia.ui.dynamictyping.typedfilter;

public class UISimpleFilterCriterionHelper
{
}
