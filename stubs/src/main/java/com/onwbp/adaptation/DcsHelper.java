// Stand-in for the host's DcsHelper: only the members this module calls.
package com.onwbp.adaptation;

public class DcsHelper
{
}
