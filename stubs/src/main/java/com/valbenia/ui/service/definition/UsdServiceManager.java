// Stand-in for the host's UsdServiceManager: only the members this module calls.
package com.valbenia.ui.service.definition;

public class UsdServiceManager
{
}
