// Stand-in for the host's RtaPurgeHistoryBean: only the members this module calls.
package com.onwbp.adaptation;

public class RtaPurgeHistoryBean
{
}
