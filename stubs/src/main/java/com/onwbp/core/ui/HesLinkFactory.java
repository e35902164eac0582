// Stand-in for the host's HesLinkFactory: only the members this module calls.
package com.onwbp.core.ui;

public class HesLinkFactory
{
}
