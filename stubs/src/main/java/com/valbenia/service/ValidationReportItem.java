// Stand-in for the host's ValidationReportItem: only the members this module calls.
package com.valbenia.service;

public class ValidationReportItem
{
}
