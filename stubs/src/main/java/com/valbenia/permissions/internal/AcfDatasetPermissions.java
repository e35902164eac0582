// Stand-in for the host's AcfDatasetPermissions: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfDatasetPermissions
{
}
