// Stand-in for the host's UILabelDescription: only the members this module calls.
package com.onwbp.base.text.bean;

public class UILabelDescription
{
}
