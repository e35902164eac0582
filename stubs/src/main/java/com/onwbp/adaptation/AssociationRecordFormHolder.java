// Stand-in for the host's AssociationRecordFormHolder: only the members this module calls.
package com.onwbp.adaptation;

public class AssociationRecordFormHolder
{
}
