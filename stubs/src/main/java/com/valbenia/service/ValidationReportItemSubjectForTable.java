// Stand-in for the host's ValidationReportItemSubjectForTable: only the members this module calls.
package com.valbenia.service;

public interface ValidationReportItemSubjectForTable
{
}
