// Stand-in for the host's CfRepository: only the members this module calls.
package com.onwbp.adaptation;

public class CfRepository extends com.valbenia.instance.Repository
{
}
