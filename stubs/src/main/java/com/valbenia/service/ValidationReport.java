// Stand-in for the host's ValidationReport: only the members this module calls.
package com.valbenia.service;

public interface ValidationReport
{
}
