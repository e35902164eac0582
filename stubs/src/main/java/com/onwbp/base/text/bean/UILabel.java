// Stand-in for the host's UILabel: only the members this module calls.
package com.onwbp.base.text.bean;

public class UILabel
{
}
