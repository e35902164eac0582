// Stand-in for the host's MtvViewer: only the members this module calls.
package com.onwbp.adaptation.perspective.mtv;

public class MtvViewer
{
	public static final com.onwbp.adaptation.AdaptationName DATA_SET_REF = null;
}
