// Stand-in for the host's LabelDescriptionForLocale: only the members this module calls.
package com.onwbp.base.text.bean;

public class LabelDescriptionForLocale
{
}
