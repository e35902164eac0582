// Stand-in for the host's ValidationItem: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationItem extends com.valbenia.service.ValidationReportItem
{
}
