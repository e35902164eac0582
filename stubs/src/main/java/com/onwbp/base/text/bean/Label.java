// Stand-in for the host's Label: only the members this module calls.
package com.onwbp.base.text.bean;

public class Label
{
}
