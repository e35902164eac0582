// Stand-in for the host's DisplayableBeanContext: only the members this module calls.
package com.onwbp.base.text.bean;

public class DisplayableBeanContext
{
}
