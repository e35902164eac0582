// Stand-in for the host's LabelDescription: only the members this module calls.
package com.onwbp.base.text.bean;

public class LabelDescription
{
}
