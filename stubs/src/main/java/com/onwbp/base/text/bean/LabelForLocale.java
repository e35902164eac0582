// Stand-in for the host's LabelForLocale: only the members this module calls.
package com.onwbp.base.text.bean;

public class LabelForLocale
{
}
