// Stand-in for the host's ValidationReportItemSubjectTNodeAware: only the members this module calls.
package com.valbenia.service;

public class ValidationReportItemSubjectTNodeAware
{
}
