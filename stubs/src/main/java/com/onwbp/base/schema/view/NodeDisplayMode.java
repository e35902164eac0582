// Stand-in for the host's NodeDisplayMode: only the members this module calls.
package com.onwbp.base.schema.view;

public class NodeDisplayMode
{
}
