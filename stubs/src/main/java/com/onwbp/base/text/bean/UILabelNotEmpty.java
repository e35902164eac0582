// Stand-in for the host's UILabelNotEmpty: only the members this module calls.
package com.onwbp.base.text.bean;

public class UILabelNotEmpty
{
}
