// Stand-in for the host's DataModelExtensionContextThreadLocalHelper: only the members this module calls.
package com.valbenia.modeling.extensions;

public class DataModelExtensionContextThreadLocalHelper
{
}
