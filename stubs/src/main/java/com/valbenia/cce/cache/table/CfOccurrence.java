// Stand-in for the host's CfOccurrence: only the members this module calls.
package com.valbenia.cce.cache.table;

public class CfOccurrence implements com.onwbp.adaptation.Adaptation, com.onwbp.adaptation.CfContent, com.onwbp.adaptation.ICfContent
{
}
