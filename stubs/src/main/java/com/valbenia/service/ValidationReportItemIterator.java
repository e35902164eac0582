// Stand-in for the host's ValidationReportItemIterator: only the members this module calls.
package com.valbenia.service;

public class ValidationReportItemIterator
{
}
