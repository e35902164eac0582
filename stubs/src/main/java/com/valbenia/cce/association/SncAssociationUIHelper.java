// Stand-in for the host's SncAssociationUIHelper: only the members this module calls.
package com.valbenia.cce.association;

public class SncAssociationUIHelper
{
}
