// Stand-in for the host's DataModelBuilder: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public class DataModelBuilder
{
}
