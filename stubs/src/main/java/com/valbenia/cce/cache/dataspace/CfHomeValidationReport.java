// Stand-in for the host's CfHomeValidationReport: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class CfHomeValidationReport
{
}
