// Stand-in for the host's DataModelExtensionContext: only the members this module calls.
package com.valbenia.modeling.extensions;

public class DataModelExtensionContext
{
}
