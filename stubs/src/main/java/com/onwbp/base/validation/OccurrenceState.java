// Stand-in for the host's OccurrenceState: only the members this module calls.
package com.onwbp.base.validation;

public class OccurrenceState
{
}
