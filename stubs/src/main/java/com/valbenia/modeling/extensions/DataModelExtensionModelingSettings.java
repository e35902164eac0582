// Stand-in for the host's DataModelExtensionModelingSettings: only the members this module calls.
package com.valbenia.modeling.extensions;

public class DataModelExtensionModelingSettings
{
}
